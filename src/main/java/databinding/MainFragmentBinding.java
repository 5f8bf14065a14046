/*
 * Inflates or wraps main_fragment and finds its twenty-four named views in one pass, each through
 * RequiredViews.find. inflate only inflates and hands the result to bind, and bind only calls the
 * private constructor, so every binding, however it is made, gets the same lookups. A binding is
 * returned only when every id is found; the first missing id throws, and no partial binding
 * escapes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obdelix.app.R;
import com.obdelix.lib.widget.MultiLandscapeSwipeRefreshLayout;
import com.obdelix.lib.widget.SafeBannerKakaoAdView;
import com.skydoves.androidveil.VeilLayout;

/** View binding of layout main_fragment. */
public final class MainFragmentBinding implements ViewBinding {
    /**
     * Private: callers reach the root only through getRoot, which narrows the type to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final FrameLayout adContainer;
    public final TextView busNumText;
    public final ImageButton favoriteButton;
    public final LinearLayout favoriteContainer;
    public final HorizontalScrollView favoriteScrollView;
    public final Button favoriteSecondButton;
    public final LinearLayout guideLayout;
    /**
     * Found separately from adContainer; both ids are required.
     */
    public final SafeBannerKakaoAdView kakaoBannerView;
    public final CardView mainCardView;
    public final RecyclerView mainList;
    public final LottieAnimationView mainStartLoadingView;
    public final ProgressBar progressBar;
    public final Button refreshButton;
    public final TextView refreshCountText;
    public final TextView routeTypeText;
    public final TextView searchText;
    public final FrameLayout stationBusContainer;
    public final Button stationButton;
    public final RecyclerView stationList;
    public final TextView stationNameText;
    public final RecyclerView subStationList;
    public final MultiLandscapeSwipeRefreshLayout swipeRefreshLayout;
    public final Toolbar toolbar;
    public final VeilLayout veilLayout;

    /**
     * Lookups run in field order; any id absent from root throws NullPointerException with the
     * resource name, and a view of another type throws ClassCastException at its assignment,
     * because the generic return of find is checked only there.
     */
    private MainFragmentBinding(View root) {
        // The root itself must be a LinearLayout, or this cast fails before any lookup runs.
        rootView = (LinearLayout) root;
        adContainer = RequiredViews.find(root, R.id.ad_container);
        busNumText = RequiredViews.find(root, R.id.bus_num_text);
        favoriteButton = RequiredViews.find(root, R.id.favorite_button);
        favoriteContainer = RequiredViews.find(root, R.id.favorite_container);
        favoriteScrollView = RequiredViews.find(root, R.id.favorite_scroll_view);
        favoriteSecondButton = RequiredViews.find(root, R.id.favorite_second_button);
        guideLayout = RequiredViews.find(root, R.id.guide_layout);
        kakaoBannerView = RequiredViews.find(root, R.id.kakao_banner_view);
        mainCardView = RequiredViews.find(root, R.id.main_card_view);
        mainList = RequiredViews.find(root, R.id.main_list);
        mainStartLoadingView = RequiredViews.find(root, R.id.main_start_loading_view);
        progressBar = RequiredViews.find(root, R.id.progress_bar);
        refreshButton = RequiredViews.find(root, R.id.refresh_button);
        refreshCountText = RequiredViews.find(root, R.id.refresh_count_text);
        routeTypeText = RequiredViews.find(root, R.id.route_type_text);
        searchText = RequiredViews.find(root, R.id.search_text);
        stationBusContainer = RequiredViews.find(root, R.id.station_bus_container);
        stationButton = RequiredViews.find(root, R.id.station_button);
        stationList = RequiredViews.find(root, R.id.station_list);
        stationNameText = RequiredViews.find(root, R.id.station_name_text);
        subStationList = RequiredViews.find(root, R.id.sub_station_list);
        swipeRefreshLayout = RequiredViews.find(root, R.id.swipe_refresh_layout);
        toolbar = RequiredViews.find(root, R.id.toolbar);
        // Last lookup; getting past it means all twenty-four views were found.
        veilLayout = RequiredViews.find(root, R.id.veil_layout);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true and a non-null parent, LayoutInflater returns the parent rather
     * than the new layout, so the root cast and lookups then apply to the parent.
     */
    public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.main_fragment, parent, attachToParent));
    }

    /**
     * Takes a view that is already inflated and runs exactly the same checks as inflate.
     */
    public static MainFragmentBinding bind(View root) {
        return new MainFragmentBinding(root);
    }
}
