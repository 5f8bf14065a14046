/*
 * Static helpers with no state. getCharsetFromContentType finds the charset parameter with a regex
 * and hands the name to validateCharset, which tries the name as written and then upper-cased.
 * htmlEl finds the root html element or creates it. BUFFER_SIZE is 32 × 1024.
 */
package htmlhelper;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The charset rules StationSearchTask's page parse uses, which jsoup keeps to itself: the default
 * charset and buffer size, the charset named in a content type, and the check that a name is a
 * charset this runtime supports.
 */
public final class HttpUtil {
    public static final String DEFAULT_CHARSET_NAME = "UTF-8";
    public static final Charset DEFAULT_CHARSET = Charset.forName(DEFAULT_CHARSET_NAME);
    public static final int BUFFER_SIZE = 32768;

    /**
     * Case-insensitive. The value may open with one quote, and it stops at whitespace, a comma, a
     * semicolon or a quote, so charset='utf-8' captures utf-8.
     */
    private static final Pattern CHARSET = Pattern.compile("(?i)\\bcharset=\\s*(?:[\"'])?([^\\s,;\"']*)");

    /** "text/html; charset=EUC-KR" gives EUC-KR. No charset, or one not supported here, gives null. */
    public static String getCharsetFromContentType(String contentType) {
        if (contentType == null) {
            return null;
        }
        Matcher m = CHARSET.matcher(contentType);
        if (m.find()) {
            // The replace strips a repeated parameter name: in charset=charset=UTF-8 the group
            // captures charset=UTF-8, which becomes UTF-8.
            return validateCharset(m.group(1).trim().replace("charset=", ""));
        }
        return null;
    }

    /** The trimmed name, or its upper-case form, when the runtime supports it; otherwise null. */
    public static String validateCharset(String cs) {
        if (cs == null || cs.length() == 0) {
            return null;
        }
        // Quotes anywhere in the name are removed before the support check.
        cs = cs.trim().replaceAll("[\"']", "");
        try {
            // isSupported throws IllegalCharsetNameException for a malformed name, and the catch
            // below turns that into null.
            if (Charset.isSupported(cs)) {
                return cs;
            }
            cs = cs.toUpperCase(Locale.ENGLISH);
            if (Charset.isSupported(cs)) {
                return cs;
            }
        } catch (IllegalCharsetNameException e) {
            // a name that is not a charset is treated as none
        }
        return null;
    }

    /** The document's html element; one is appended when the document has none. */
    public static Element htmlEl(Document doc) {
        // Only direct children are searched, so an html element nested deeper is not found and a
        // new one is appended.
        for (Element el : doc.children()) {
            if (el.normalName().equals("html")) {
                return el;
            }
        }
        return doc.appendElement("html");
    }
}
