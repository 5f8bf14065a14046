/*
 * Wraps an inflated mise_sv_map view and finds its one image, reached only through bind.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.obdelix.app.R;

/** View binding of layout mise_sv_map: the image the Seoul district map is drawn in. */
public final class MiseSvMapBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView map;

    private MiseSvMapBinding(View root) {
        // A root that is not a FrameLayout makes this cast throw before map is looked up.
        rootView = (FrameLayout) root;
        map = RequiredViews.find(root, R.id.map);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Used for both maps of MiseSvBinding.
     */
    public static MiseSvMapBinding bind(View root) {
        return new MiseSvMapBinding(root);
    }
}
