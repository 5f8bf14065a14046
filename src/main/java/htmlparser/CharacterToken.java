/*
 * reset clears data to null so the one shared token can be reused for the next run of text.
 */
package htmlparser;

import token.Token;

/** The text token the tokeniser shares (package-private in jsoup); data is the text it carries. */
public final class CharacterToken extends Token {
    public String data;

    public CharacterToken() {
        super(5);
    }

    @Override
    public void reset() {
        this.data = null;
    }
}
