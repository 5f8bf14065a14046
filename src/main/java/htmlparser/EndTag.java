/*
 * Adds nothing to Tag except its fixed type code, which it passes to Token.
 */
package htmlparser;

/** An end tag token (package-private in jsoup). */
public final class EndTag extends Tag {
    public EndTag() {
        super(3);
    }
}
