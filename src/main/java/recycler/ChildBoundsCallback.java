/*
 * Exposes the parent's start and end edges, the children by index, and each child's start and end
 * edges. A caller compares these values to find which children lie within the parent.
 */
package recycler;

import android.view.View;

/**
 * The child-bounds callback a RecyclerView.LayoutManager gives its ViewBoundsCheck: the parent's
 * start and end and each child's edges with margins. androidx.recyclerview's own
 * ViewBoundsCheck.Callback is package-private, so this interface stands in for it.
 */
public interface ChildBoundsCallback {
    View getChildAt(int index);

    int getParentStart();

    int getChildEnd(View view);

    int getChildStart(View view);

    int getParentEnd();
}
