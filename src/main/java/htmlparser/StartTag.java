/*
 * Adds nothing to Tag except its fixed type code, which it passes to Token.
 */
package htmlparser;

/** A start tag token (package-private in jsoup). */
public final class StartTag extends Tag {
    public StartTag() {
        super(2);
    }
}
