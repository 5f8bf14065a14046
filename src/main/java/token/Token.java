/*
 * Carries only the token type. reset does nothing here, and the final type is never changed.
 */
package token;

/** A token of htmlparser's tokeniser (jsoup keeps its Token package-private); type 6 is the end of input. */
public class Token {
    public final int type;

    public Token(int type) {
        this.type = type;
    }

    /** Clears what the token carries, so the shared instance can be used again. */
    public void reset() {
    }
}
