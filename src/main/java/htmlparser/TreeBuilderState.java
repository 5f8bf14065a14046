package htmlparser;

/** A state of the tree builder (package-private in jsoup); a parse starts in the one its settings name. */
public interface TreeBuilderState {
}
