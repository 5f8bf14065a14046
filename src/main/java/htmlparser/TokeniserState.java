/*
 * Both the tokeniser and its reader are passed in, so a state needs no fields of its own.
 */
package htmlparser;

/** A state of the tokeniser (package-private in jsoup): read consumes input and may emit a token. */
public interface TokeniserState {
    void read(Tokeniser tokeniser, CharacterReader reader);
}
