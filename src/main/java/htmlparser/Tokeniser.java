/*
 * Holds the reader, the error list and the current state. It also holds one reusable text token
 * and one end-of-input token per tokeniser. Pending text collects in charBuilder or charsPending,
 * and state stays null until a caller sets it.
 */
package htmlparser;

import org.jsoup.parser.ParseErrorList;

import token.Token;

/** The part of jsoup's tokeniser (package-private in jsoup) that TreeBuilder reads and writes. */
public final class Tokeniser {
    public final CharacterReader reader;
    public final ParseErrorList errors;
    public TokeniserState state;
    public boolean emitPending;
    public final StringBuilder charBuilder = new StringBuilder(1024);
    public String charsPending;
    public final CharacterToken dataToken = new CharacterToken();
    public final Token eofToken = new Token(6);

    public Tokeniser(CharacterReader reader, ParseErrorList errors) {
        this.reader = reader;
        this.errors = errors;
    }
}
