/*
 * Inflates mise and finds its views, wrapping two included cards in MiseCardBinding and two
 * included maps in MiseMapBinding. Each included layout is first found as a required view under
 * the root, then bound by its own class with its own required lookups.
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

/** View binding of layout mise: the Incheon air-quality screen. */
public final class MiseBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SafeBannerKakaoAdView bannerView;
    public final ProgressBar dustLoading;
    public final MiseCardBinding dustInfo;
    public final Button gpsButton;
    public final TextView networkNotice;
    public final MiseMapBinding pm10Map;
    public final MiseMapBinding pm25Map;
    public final Button refreshButton;
    public final Button settingsButton;
    public final Toolbar toolbar;
    public final MiseCardBinding weatherInfo;

    /**
     * The first missing id, here or inside an included layout, throws NullPointerException, so no
     * partly filled binding is returned.
     */
    private MiseBinding(View root) {
        rootView = (LinearLayout) root;
        bannerView = RequiredViews.find(root, R.id.banner_view);
        dustLoading = RequiredViews.find(root, R.id.dust_loading);
        // dustInfo and weatherInfo are two instances of the same card layout, told apart only by
        // the id they are found under.
        dustInfo = MiseCardBinding.bind(RequiredViews.find(root, R.id.dust_info));
        gpsButton = RequiredViews.find(root, R.id.gps_button);
        networkNotice = RequiredViews.find(root, R.id.network_notice);
        // The same holds for pm10Map and pm25Map: one map layout, two ids.
        pm10Map = MiseMapBinding.bind(RequiredViews.find(root, R.id.pm10_map));
        pm25Map = MiseMapBinding.bind(RequiredViews.find(root, R.id.pm25_map));
        refreshButton = RequiredViews.find(root, R.id.refresh_button);
        settingsButton = RequiredViews.find(root, R.id.settings_button);
        toolbar = RequiredViews.find(root, R.id.toolbar);
        weatherInfo = MiseCardBinding.bind(RequiredViews.find(root, R.id.weather_info));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * As with the other inflate methods here, attachToParent true hands the parent to the
     * constructor.
     */
    public static MiseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MiseBinding(inflater.inflate(R.layout.mise, parent, attachToParent));
    }
}
