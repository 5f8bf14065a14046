/*
 * name sets the tag name and returns the same token for chaining. reset goes through resetTag and
 * clears the name to null before the token is reused.
 */
package htmlparser;

import token.Token;

/** A start or end tag token (package-private in jsoup), as TreeBuilder reuses it. */
public abstract class Tag extends Token {
    public String tagName;

    public Tag(int type) {
        super(type);
    }

    public final Tag name(String name) {
        this.tagName = name;
        return this;
    }

    public final void resetTag() {
        this.tagName = null;
    }

    @Override
    public void reset() {
        this.resetTag();
    }
}
