/*
 * Holds direct references to every view of the settings layout, so screen code reaches each row
 * through a field instead of a lookup. The constructor takes every view in field order and stores
 * it unchanged, getRoot hands back the top LinearLayoutCompat, and no field can be reassigned
 * afterwards, so one binding always describes one inflated layout.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obdelix.lib.widget.GDSetting;
import com.obdelix.lib.widget.SafeBannerKakaoAdView;

/**
 * View binding of layout fragment_setting; SettingFragment looks its views up and builds it. The
 * rows SettingClickListener/SettingSyncRunnable/SettingOptionClickListener touch are
 * settingGDSettingSpeechSync (auto dark), settingGDSettingIntro (scroll memory),
 * settingGDSettingHideNoti (station-main), settingGDSettingBuslistingType,
 * settingGDSettingTimeRefresh and settingGDSettingRealViewSize.
 */
public final class FragmentSettingBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; it is the view to attach when this layout is
     * shown.
     */
    private final LinearLayoutCompat rootView;
    public final SafeBannerKakaoAdView adView;
    public final Toolbar settingToolbar;
    public final CardView googleAdFrame;
    /**
     * Unlike most rows, the inquiry entry is a plain LinearLayoutCompat, so GDSetting calls do not
     * apply to it.
     */
    public final LinearLayoutCompat settingGDSettingInquiry;
    public final GDSetting settingGDSettingAppShare;
    public final GDSetting settingGDSettingBusListSeoulpass;
    public final GDSetting settingGDSettingAppLabNoti;
    public final GDSetting settingGDSettingAppLab;
    public final GDSetting settingGDSettingAppPrivacy;
    public final GDSetting settingGDSettingAppReview;
    public final GDSetting settingGDSettingAppFeedback;
    public final GDSetting settingGDSettingAppVersion;
    public final GDSetting settingGDSettingSpeechSync;
    /**
     * An ImageView, not a GDSetting, although it sits among the setting rows.
     */
    public final ImageView settingGDSettingSpeechTtsType;
    public final GDSetting settingGDSettingBuslistingType;
    public final GDSetting settingGDSettingVolume;
    public final GDSetting settingGDSettingRealViewSize;
    public final GDSetting settingGDSettingIntro;
    public final GDSetting settingGDSettingHideNoti;
    public final GDSetting settingGDSettingTimeRefresh;
    /**
     * A LinearLayout container rather than a setting row.
     */
    public final LinearLayout settingGDSettingTimeInfo;

    /**
     * Fifteen of the parameters share the type GDSetting, so swapping two of them still compiles
     * but wires the wrong row; callers must pass the views in exactly this order. Nothing is
     * checked for null here, so a missing view shows up only when its field is used.
     */
    public FragmentSettingBinding(LinearLayoutCompat rootView, SafeBannerKakaoAdView adView, Toolbar settingToolbar,
            CardView googleAdFrame, LinearLayoutCompat settingGDSettingInquiry, GDSetting settingGDSettingAppShare,
            GDSetting settingGDSettingBusListSeoulpass, GDSetting settingGDSettingAppLabNoti,
            GDSetting settingGDSettingAppLab, GDSetting settingGDSettingAppPrivacy, GDSetting settingGDSettingAppReview,
            GDSetting settingGDSettingAppFeedback, GDSetting settingGDSettingAppVersion,
            GDSetting settingGDSettingSpeechSync, ImageView settingGDSettingSpeechTtsType,
            GDSetting settingGDSettingBuslistingType, GDSetting settingGDSettingVolume,
            GDSetting settingGDSettingRealViewSize, GDSetting settingGDSettingIntro, GDSetting settingGDSettingHideNoti,
            GDSetting settingGDSettingTimeRefresh, LinearLayout settingGDSettingTimeInfo) {
        // Each field is assigned in parameter order and keeps the exact object passed in.
        this.rootView = rootView;
        this.adView = adView;
        this.settingToolbar = settingToolbar;
        this.googleAdFrame = googleAdFrame;
        this.settingGDSettingInquiry = settingGDSettingInquiry;
        this.settingGDSettingAppShare = settingGDSettingAppShare;
        this.settingGDSettingBusListSeoulpass = settingGDSettingBusListSeoulpass;
        this.settingGDSettingAppLabNoti = settingGDSettingAppLabNoti;
        this.settingGDSettingAppLab = settingGDSettingAppLab;
        this.settingGDSettingAppPrivacy = settingGDSettingAppPrivacy;
        this.settingGDSettingAppReview = settingGDSettingAppReview;
        this.settingGDSettingAppFeedback = settingGDSettingAppFeedback;
        this.settingGDSettingAppVersion = settingGDSettingAppVersion;
        this.settingGDSettingSpeechSync = settingGDSettingSpeechSync;
        this.settingGDSettingSpeechTtsType = settingGDSettingSpeechTtsType;
        this.settingGDSettingBuslistingType = settingGDSettingBuslistingType;
        this.settingGDSettingVolume = settingGDSettingVolume;
        this.settingGDSettingRealViewSize = settingGDSettingRealViewSize;
        this.settingGDSettingIntro = settingGDSettingIntro;
        this.settingGDSettingHideNoti = settingGDSettingHideNoti;
        this.settingGDSettingTimeRefresh = settingGDSettingTimeRefresh;
        this.settingGDSettingTimeInfo = settingGDSettingTimeInfo;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        // Returns the same root on every call.
        return rootView;
    }
}
