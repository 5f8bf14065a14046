/*
 * Holds the button of link_one and its root, both passed in already found; the root is exposed
 * only through getRoot.
 */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/** View binding of layout link_one; NoticeLinkFragment looks its button up and builds it. */
public final class LinkOneBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;
    public final AppCompatButton button;

    /**
     * Arguments are stored as given, without a null check.
     */
    public LinkOneBinding(LinearLayoutCompat rootView, AppCompatButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
