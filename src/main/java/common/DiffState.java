/*
 * Groups the inputs of one diff. Both lists and the config are final, set once and held by
 * reference rather than copied, so later edits to a list are seen here too.
 */
package common;

import androidx.recyclerview.widget.AsyncDifferConfig;

import java.util.List;

/**
 * What AsyncListDiffer's background diff compares: the old and new lists and the differ's config,
 * whose item callback decides sameness. AsyncListDiffer keeps its config package-private, so the
 * config itself is held here.
 */
public final class DiffState {
    public final List oldList;
    public final List newList;
    public final AsyncDifferConfig config;

    public DiffState(List oldList, List newList, AsyncDifferConfig config) {
        this.oldList = oldList;
        this.newList = newList;
        this.config = config;
    }
}
