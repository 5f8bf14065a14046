/*
 * The constructor sets all three fields: a buffer of the caller's size and a fixed 512-slot string
 * cache, both empty until a parse fills them.
 */
package htmlparser;

import java.io.Reader;

/** The input of a parse as TreeBuilder holds it (jsoup's CharacterReader keeps these fields private). */
public final class CharacterReader {
    public Reader reader;
    public char[] buffer;
    public String[] cache;

    public CharacterReader(Reader input, int size) {
        this.reader = input;
        this.buffer = new char[size];
        this.cache = new String[512];
    }
}
