/*
 * An immutable pair set once in the constructor. When hasBom is false, no leading bytes are
 * skipped.
 */
package htmlhelper;

/** A charset found from a byte order mark, and whether that mark is to be skipped before parsing. */
public final class CharsetDetect {
    public final String charsetName;
    public final boolean hasBom;

    public CharsetDetect(String charsetName, boolean hasBom) {
        this.charsetName = charsetName;
        this.hasBom = hasBom;
    }
}
