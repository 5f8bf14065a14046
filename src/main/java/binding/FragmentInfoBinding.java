/*
 * Holds the views of the inflated route-map layout. It looks nothing up itself, and getRoot
 * returns the outer LinearLayout that becomes the fragment's view.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.obdelix.lib.widget.radio.GDRadioGroup;

/** View binding of layout fragment_info (the route map); InfoFragment looks its views up. */
public final class FragmentInfoBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * The banner view is stored here; loading ads is up to the screen.
     */
    public final BannerAdView adFrame;
    /**
     * A MapView draws its map only when its owner forwards the lifecycle calls, such as onCreate
     * and onResume, to it.
     */
    public final MapView favoriteMap;
    public final GDRadioGroup layoutBusType;
    public final TextView tvBusInfo;
    public final TextView tvBusInfoTitle;
    public final Toolbar toolbar;
    public final LinearLayout layoutRouteType;
    public final TextView tvStationNm;

    /**
     * The fields are final and set once here, so every newly inflated layout needs its own
     * binding.
     */
    public FragmentInfoBinding(LinearLayout root, BannerAdView adFrame, MapView favoriteMap, GDRadioGroup layoutBusType,
            TextView tvBusInfo, TextView tvBusInfoTitle, Toolbar toolbar, LinearLayout layoutRouteType,
            TextView tvStationNm) {
        this.root = root;
        this.adFrame = adFrame;
        this.favoriteMap = favoriteMap;
        this.layoutBusType = layoutBusType;
        this.tvBusInfo = tvBusInfo;
        this.tvBusInfoTitle = tvBusInfoTitle;
        this.toolbar = toolbar;
        this.layoutRouteType = layoutRouteType;
        this.tvStationNm = tvStationNm;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the outer layout, the root passed to the constructor.
        return root;
    }
}
