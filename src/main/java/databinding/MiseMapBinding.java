/*
 * Wraps an inflated mise_map view and finds its single image, reached only through bind.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.obdelix.app.R;

/** View binding of layout mise_map: the image the Incheon district map is drawn in. */
public final class MiseMapBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView mapImage;

    private MiseMapBinding(View root) {
        // The root must be a FrameLayout; otherwise this cast throws before map_image is looked
        // up.
        rootView = (FrameLayout) root;
        mapImage = RequiredViews.find(root, R.id.map_image);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Used by MiseBinding for both maps.
     */
    public static MiseMapBinding bind(View root) {
        return new MiseMapBinding(root);
    }
}
