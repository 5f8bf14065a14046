/*
 * Wraps an inflated mise_card view and finds its three text views through bind.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obdelix.app.R;

/** View binding of layout mise_card: a reading, its detail and its grade. */
public final class MiseCardBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView detailText;
    public final TextView statusText;
    public final TextView valueText;

    private MiseCardBinding(View root) {
        // The root given must be a LinearLayout, or this cast throws before any lookup.
        rootView = (LinearLayout) root;
        detailText = RequiredViews.find(root, R.id.detail_text);
        statusText = RequiredViews.find(root, R.id.status_text);
        valueText = RequiredViews.find(root, R.id.value_text);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * MiseBinding calls this per included card, so a card missing any id fails its whole binding.
     */
    public static MiseCardBinding bind(View root) {
        return new MiseCardBinding(root);
    }
}
