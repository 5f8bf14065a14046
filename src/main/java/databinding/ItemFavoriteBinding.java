/*
 * Inflates item_favorite and finds its text view; the private constructor leaves inflate as the
 * only way in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obdelix.app.R;

/** View binding of layout item_favorite: one saved favourite. */
public final class ItemFavoriteBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView favoriteText;

    private ItemFavoriteBinding(LinearLayout root) {
        this.root = root;
        // Throws NullPointerException naming the id if favorite_text is missing under root.
        this.favoriteText = RequiredViews.find(root, R.id.favorite_text);
    }

    public static ItemFavoriteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a parent given, the inflater returns the parent, so the
        // cast and lookup then act on the parent.
        return new ItemFavoriteBinding((LinearLayout) inflater.inflate(R.layout.item_favorite, parent, attachToParent));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
