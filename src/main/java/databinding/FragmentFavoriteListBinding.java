/*
 * Holds the four views the caller has already found, as final public fields set once in the
 * constructor.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout fragment_favorite_list: the edit toggle, its button and the list. */
public final class FragmentFavoriteListBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatCheckBox checkEdit;
    public final ImageButton buttonClose;
    public final RecyclerView recycler;

    /**
     * Stores the arguments as given, with no lookup or null check, so a wrong or null view
     * surfaces only when the field is used.
     */
    public FragmentFavoriteListBinding(LinearLayout root, AppCompatCheckBox checkEdit, ImageButton buttonClose, RecyclerView recycler) {
        this.root = root;
        this.checkEdit = checkEdit;
        this.buttonClose = buttonClose;
        this.recycler = recycler;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
