/*
 * Inflates mise_sv and finds its views, wrapping one included dust summary in MiseSvDustBinding
 * and two included maps in MiseSvMapBinding; each is found first under the root and then bound
 * with its own required lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.obdelix.app.R;
import com.obdelix.lib.widget.SafeBannerKakaoAdView;

/** View binding of layout mise_sv: the Seoul district air-quality screen. */
public final class MiseSvBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SafeBannerKakaoAdView bannerView;
    /**
     * bar and progressBar are two distinct ProgressBars found under different ids.
     */
    public final ProgressBar bar;
    public final MiseSvDustBinding dustInfo;
    public final TextView dustTitle;
    public final MiseSvMapBinding mapLeft;
    public final MiseSvMapBinding mapRight;
    public final Button menuButton;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;

    /**
     * Any missing id, in this layout or in an included one, throws NullPointerException before a
     * binding is returned.
     */
    private MiseSvBinding(View root) {
        rootView = (LinearLayout) root;
        bannerView = RequiredViews.find(root, R.id.banner_view);
        bar = RequiredViews.find(root, R.id.bar);
        dustInfo = MiseSvDustBinding.bind(RequiredViews.find(root, R.id.dust_info));
        dustTitle = RequiredViews.find(root, R.id.dust_title);
        // mapLeft and mapRight share one layout and differ only by the id they are found under.
        mapLeft = MiseSvMapBinding.bind(RequiredViews.find(root, R.id.map_left));
        mapRight = MiseSvMapBinding.bind(RequiredViews.find(root, R.id.map_right));
        menuButton = RequiredViews.find(root, R.id.menu_button);
        progressBar = RequiredViews.find(root, R.id.progress_bar);
        toolbar = RequiredViews.find(root, R.id.toolbar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true with a parent makes the inflater return the parent, which the cast then
     * receives.
     */
    public static MiseSvBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MiseSvBinding(inflater.inflate(R.layout.mise_sv, parent, attachToParent));
    }
}
