/*
 * Base for parsers that turn a character stream into a Document. parse calls initParser to set up
 * the reader, tokeniser and element stack. It then drives the tokeniser's state machine and feeds
 * each emitted token to the subclass's processToken. Subclasses supply the initial state and the
 * token handling, and work against the stack of open elements. After parse returns, the reader,
 * tokeniser and stack are null, so helpers that read them, such as currentElement, work only while
 * a parse is running.
 */
package htmlparser;

import org.jsoup.helper.Validate;

import config.ParseSettings;

import dom.Document;
import org.jsoup.nodes.Element;

import token.Token;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

public abstract class TreeBuilder {
    public Document document;
    public Tokeniser tokeniser;
    /**
     * Open elements; currentElement treats the last entry as the top.
     */
    public ArrayList<Element> stack;
    public String baseUri;
    public Token currentToken;
    public ParseSettings settings;
    public CharacterReader reader;

    public TreeBuilderState state;

    /**
     * Reusable tag tokens for processStartTag and processEndTag, created once so repeated
     * synthetic tags avoid allocation.
     */
    public final StartTag start0;
    public final EndTag end0;

    public TreeBuilder() {
        this.end0 = new EndTag();
        this.start0 = new StartTag();
    }

    public abstract TreeBuilderState initialState();

    public void initParser(Reader input, String baseUri, ParseSettings settings) {
        Validate.notNull(baseUri, "BaseURI must not be null");
        Validate.notNull(settings);
        Document doc = new Document(baseUri);
        this.document = doc;
        doc.settings = settings;
        this.settings = settings;
        this.state = settings.treeBuilderState;
        // The reader buffers input in blocks of 32768 chars, and the stack below starts with room
        // for 32 elements.
        this.reader = new CharacterReader(input, 32768);
        this.currentToken = null;
        this.tokeniser = new Tokeniser(this.reader, settings.parseError);
        this.stack = new ArrayList<>(32);
        this.baseUri = baseUri;
    }

    public final Document parse(Reader input, String baseUri, ParseSettings settings) {
        this.initParser(input, baseUri, settings);

        Tokeniser tokeniser = this.tokeniser;

        while (true) {
            // While nothing is pending, each pass lets the current tokeniser state read more
            // input, which can change state or set emitPending.
            if (!tokeniser.emitPending) {
                tokeniser.state.read(tokeniser, tokeniser.reader);
                continue;
            }

            Token token;
            StringBuilder sb = tokeniser.charBuilder;
            CharacterToken dataToken = tokeniser.dataToken;
            token = dataToken;
            // Buffered characters take priority over charsPending. With neither, emitPending is
            // cleared and the tokeniser's EOF token is used.
            if (sb.length() != 0) {
                String str = sb.toString();
                sb.delete(0, sb.length());
                tokeniser.charsPending = null;
                dataToken.data = str;
            } else if (tokeniser.charsPending != null) {
                String pending = tokeniser.charsPending;
                dataToken.data = pending;
                tokeniser.charsPending = null;
            } else {
                tokeniser.emitPending = false;
                token = tokeniser.eofToken;
            }

            this.processToken(token);
            // Resetting after processing lets the same token object be reused, so a handler that
            // needs its contents must copy them during processToken.
            token.reset();
            // A processed token of type 6 ends the loop and triggers cleanup.
            if (token.type == 6) {
                CharacterReader reader = this.reader;
                Reader source = reader.reader;
                if (source != null) {
                    try {
                        source.close();
                    } catch (IOException ignored) {
                        // a failure while closing the input is ignored
                    } finally {
                        // The finally drops the buffers even when close fails, so their memory can
                        // be reclaimed.
                        reader.reader = null;
                        reader.buffer = null;
                        reader.cache = null;
                    }
                }

                // Releasing the parser state leaves only the document reachable through the
                // builder.
                this.reader = null;
                this.tokeniser = null;
                this.stack = null;
                return this.document;
            }
        }
    }

    public abstract boolean processToken(Token token);

    public final boolean processStartTag(String name) {
        // If start0 is the token currently being processed, a fresh StartTag is made so the
        // synthetic tag does not overwrite it; otherwise start0 is cleared and reused.
        if (this.currentToken == this.start0) {
            Tag start = new StartTag();
            start.name(name);
            return this.processToken(start);
        } else {
            Tag start = this.start0;
            start.resetTag();
            start.name(name);
            return this.processToken(start);
        }
    }

    public final void processEndTag(String name) {
        // Follows the same reuse rule as processStartTag, but the result of processToken is
        // dropped.
        if (this.currentToken == this.end0) {
            Tag end = new EndTag();
            end.name(name);
            this.processToken(end);
        } else {
            EndTag end = this.end0;
            end.resetTag();
            end.name(name);
            this.processToken(end);
        }
    }

    public final Element currentElement() {
        int size = this.stack.size();
        // Returns null when the stack is empty.
        return size > 0 ? this.stack.get(size - 1) : null;
    }
}
