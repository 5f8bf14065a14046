/*
 * Holds the seven views of the map screen as final public fields, passed in already found; getRoot
 * hands back the root LinearLayout.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.kakao.adfit.ads.ba.BannerAdView;

/** View binding of layout fragment_location (the nearby-stops map); LocationFragment looks its views up. */
public final class FragmentLocationBinding implements ViewBinding {
    public final LinearLayout root;
    public final BannerAdView adView;
    public final ImageButton searchButton;
    public final EditText searchInput;
    public final ProgressBar progressBar;
    /**
     * Only held here; forwarding lifecycle calls to it, which the Maps library requires, stays
     * with the code that owns this binding.
     */
    public final MapView mapView;
    public final Toolbar toolbar;

    /**
     * No lookup or null check happens here; a null argument surfaces only when its field is first
     * used.
     */
    public FragmentLocationBinding(LinearLayout root, BannerAdView adView, ImageButton searchButton, EditText searchInput,
            ProgressBar progressBar, MapView mapView, Toolbar toolbar) {
        this.root = root;
        this.adView = adView;
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.progressBar = progressBar;
        this.mapView = mapView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
