/*
 * Loads a banner ad into a fragment's ad view after layout has happened, so that the container's
 * measured width can size an adaptive banner. The type value picks the fragment that owner is cast
 * to. Type 0 uses the main screen's ad view and unit id, and every other value uses the settings
 * screen's. Each branch sets a per-fragment flag before it does any work. It sets the ad unit id,
 * then the size, and calls loadAd last.
 */
package app.bus.ui;

import android.os.Build;
import android.view.ViewTreeObserver;

import base.BaseFragment;
import com.obdelix.app.ui.MainFragment;
import com.obdelix.app.ui.SettingFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obdelix.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class AdSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Selects the branch in onGlobalLayout; owner must be an instance of the class that branch
     * casts to, or the cast throws ClassCastException.
     */
    public final int type;
    public final BaseFragment owner;

    public AdSizeLayoutListener(BaseFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        switch (type) {

            case 0: {
                MainFragment fragment = (MainFragment) owner;
                // The flag is set first, so while it stays true the later global layout passes,
                // which fire on every relayout, skip the load entirely.
                if (!fragment.isReloadPending) {
                    fragment.isReloadPending = true;
                    AdView adView = fragment.adView;
                    if (adView == null) {
                        // A null field means the late-initialised ad view was read before it was
                        // assigned; this call throws, so the following throw null is never
                        // reached.
                        Intrinsics.throwUninitializedPropertyAccessException("adView");
                        throw null;
                    }
                    adView.setAdUnitId(fragment.getString(R.string.admob_main_banner_id));
                    AdView adView2 = fragment.adView;
                    if (adView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adView");
                        throw null;
                    }
                    AdSize adSize;
                    // Adaptive sizing relies on WindowMetrics, available from API level 30; older
                    // devices fall back to the fixed 320x50 BANNER size.
                    if (Build.VERSION.SDK_INT >= 30) {
                        // Throws if the binding is null, for example once the fragment's view has
                        // been torn down.
                        Intrinsics.checkNotNull(fragment.viewBinding);
                        // Width is in pixels and is 0 while the container is still unmeasured, in
                        // which case the whole window width is used instead.
                        float width = fragment.viewBinding.adContainer.getWidth();
                        // Pixels are divided by screen density to get the dp value the adaptive
                        // API expects; e.g. 1080 px at density 2.625 gives 411.43, truncated to
                        // 411 dp.
                        int adWidth = (int) ((width == 0.0F
                                ? fragment.requireActivity().getWindowManager().getCurrentWindowMetrics().getBounds().width() : width)
                                / fragment.getResources().getDisplayMetrics().density);
                        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.requireContext(), adWidth);
                    } else {
                        adSize = AdSize.BANNER;
                    }
                    adView2.setAdSize(adSize);
                    AdView adView3 = fragment.adView;
                    if (adView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adView");
                        throw null;
                    }
                    adView3.loadAd(new AdRequest.Builder().build());
                }
                break;
            }
            // Every type other than 0 lands here, so owner must be a SettingFragment.
            default: {
                SettingFragment fragment = (SettingFragment) owner;
                if (!fragment.adLoaded) {
                    fragment.adLoaded = true;
                    AdView adView = fragment.googleAdView;
                    if (adView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleAdView");
                        throw null;
                    }
                    adView.setAdUnitId(fragment.getString(R.string.admob_setting_banner_id));
                    AdView adView2 = fragment.googleAdView;
                    if (adView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleAdView");
                        throw null;
                    }
                    AdSize adSize;
                    if (Build.VERSION.SDK_INT >= 30) {
                        Intrinsics.checkNotNull(fragment.viewBinding);
                        float width = fragment.viewBinding.googleAdFrame.getWidth();
                        int adWidth = (int) ((width == 0.0F
                                ? fragment.requireActivity().getWindowManager().getCurrentWindowMetrics().getBounds().width() : width)
                                / fragment.getResources().getDisplayMetrics().density);
                        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragment.requireContext(), adWidth);
                    } else {
                        // Older devices on the settings screen get SMART_BANNER, which stretches
                        // to screen width, unlike the main screen's fixed BANNER.
                        adSize = AdSize.SMART_BANNER;
                    }
                    adView2.setAdSize(adSize);
                    AdView adView3 = fragment.googleAdView;
                    if (adView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleAdView");
                        throw null;
                    }
                    adView3.loadAd(new AdRequest.Builder().build());
                }
                break;
            }
        }
    }
}
