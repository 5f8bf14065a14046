/*
 * Plain mutable holder: both public fields start null and are set directly, with no checks.
 */
package config;

import htmlparser.TreeBuilderState;

import org.jsoup.parser.ParseErrorList;

/** What htmlparser.TreeBuilder reads to start a parse: the tree builder's first state and the list parse errors go to. */
public class ParseSettings {
    public TreeBuilderState treeBuilderState;
    public ParseErrorList parseError;
}
