/*
 * Adds one public field, which stays null until the tree builder sets it; the base URI passes
 * straight to jsoup.
 */
package dom;

/** The document htmlparser.TreeBuilder builds: jsoup's Document, with the parse settings it was built with. */
public class Document extends org.jsoup.nodes.Document {
    public config.ParseSettings settings;

    public Document(String baseUri) {
        super(baseUri);
    }
}
