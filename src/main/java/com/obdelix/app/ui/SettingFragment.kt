/*
 * Builds the settings screen. createBinding inflates the layout and resolves every required child
 * into a FragmentSettingBinding, then onViewCreated fills each row from PrefSettingStorage and
 * attaches click listeners. Rows are shown, hidden or retitled by AppVariants checks and the
 * running package name, and later checks override visibility set earlier in the method. Three
 * checkable rows are synced by SettingSyncRunnable tasks posted 200 ms after setup. A banner ad
 * comes last: a Google ad view kept across view recreations for the isGyeonggiBus variant,
 * otherwise the Kakao banner from the binding, tied to the view lifecycle.
 */
package com.obdelix.app.ui

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import bindings.FragmentSettingBinding
import com.obdelix.app.R
import com.obdelix.core.data.storage.PrefSettingStorage
import com.obdelix.lib.widget.GDSetting
import com.obdelix.lib.widget.SafeBannerKakaoAdView
import com.google.android.material.appbar.CollapsingToolbarLayout
import common.ActionClickListener
import app.bus.ui.AdLoadCallback
import app.bus.ui.AdSizeLayoutListener
import app.bus.ui.HiltSettingFragmentBase
import app.bus.ui.SettingClickListener
import app.bus.ui.SettingSyncRunnable
import app.install.AppVariants
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import com.google.android.gms.ads.AdView as GoogleAdView
import javax.inject.Inject
import ads.BannerAdListener
import util.AppLog
import app.viewmodel.BusListViewModel

@AndroidEntryPoint
class SettingFragment : HiltSettingFragmentBase<FragmentSettingBinding>() {
    /**
     * Scoped to the hosting activity through activityViewModels, so this instance is shared with
     * any other fragment of the same activity.
     */
    val viewModel by activityViewModels<BusListViewModel>()
    /**
     * Created in onCreate rather than per view, so one instance outlives view recreation and may
     * still sit in an old parent when onViewCreated runs again.
     */
    lateinit var googleAdView: GoogleAdView
    @Inject
    lateinit var prefSettingStorage: PrefSettingStorage
    @JvmField
    var adLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        googleAdView = GoogleAdView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The navigation icon gets code 0. The rows below follow one pattern: read the stored
        // value from prefSettingStorage, give the row its option array and selection, then attach
        // a SettingClickListener with this fragment and a distinct code, 0 to 8 in order of
        // appearance.
        binding!!.settingToolbar.apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener(SettingClickListener(this@SettingFragment, 0))
        }

        val buslistingType = prefSettingStorage.getBuslistingType()
        binding!!.settingGDSettingBuslistingType.apply {
            setArray(R.array.buslisting_type_data)
            setArraySelectText(buslistingType)
        }
        binding!!.settingGDSettingBuslistingType.setOnClickListener(SettingClickListener(this, 1))

        // Hidden first and shown only when the condition below holds, the isGyeonggiBus variant or
        // one specific package name; only then does the row get its listener, code 2.
        binding!!.settingGDSettingBusListSeoulpass.visibility = View.GONE
        val isSeoulBus = AppVariants.isGyeonggiBus() || AppLog.context.packageName == "com.gangdong.seoulbus_all"
        if (isSeoulBus) {
            binding!!.settingGDSettingBusListSeoulpass.apply {
                visibility = View.VISIBLE
                setOnClickListener(SettingClickListener(this@SettingFragment, 2))
            }
        }

        val time_refresh = prefSettingStorage.getTimeRefresh()
        binding!!.settingGDSettingTimeRefresh.apply {
            setArray(R.array.time_refresh_data)
            setArraySelectText(time_refresh)
        }
        binding!!.settingGDSettingTimeRefresh.setOnClickListener(SettingClickListener(this, 3))

        // On API 28 and above, the speech-sync row's state is applied by SettingSyncRunnable code
        // 0 after 200 ms, so it runs after onViewCreated returns; below API 28 both speech rows
        // are hidden and no sync is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler().postDelayed(SettingSyncRunnable(this, 0), 200L)
            binding!!.settingGDSettingSpeechSync.setCheckOnClickListener(SettingClickListener(this, 4))
        } else {
            binding!!.settingGDSettingSpeechSync.visibility = View.GONE
            binding!!.settingGDSettingSpeechTtsType.visibility = View.GONE
        }

        val realViewSize = prefSettingStorage.getRealViewSize()
        binding!!.settingGDSettingRealViewSize.apply {
            setArray(R.array.real_view_size_data)
            setArraySelectText(realViewSize)
        }
        binding!!.settingGDSettingRealViewSize.setOnClickListener(SettingClickListener(this, 5))

        // The same delayed sync follows for the intro row with code 1 and for the HideNoti row
        // with code 2; with equal delays the three tasks run in the order they were posted.
        Handler().postDelayed(SettingSyncRunnable(this, 1), 200L)
        binding!!.settingGDSettingIntro.setCheckOnClickListener(SettingClickListener(this, 6))

        AppLog.log("binding.settingGDSettingStationMainView: ${prefSettingStorage.isStationMain()}")

        Handler().postDelayed(SettingSyncRunnable(this, 2), 200L)
        binding!!.settingGDSettingHideNoti.setCheckOnClickListener(SettingClickListener(this, 7))

        // These overrides run after the listeners are attached, so hidden rows keep their
        // listeners. One package name hides the listing-type and time-info rows; the five
        // AppVariants checks hide only time-info.
        if (context?.packageName == "com.obdelix.subway") {
            binding!!.settingGDSettingBuslistingType.visibility = View.GONE

            binding!!.settingGDSettingTimeInfo.visibility = View.GONE
        } else if (AppVariants.isCheonanBus() || AppVariants.isBusanBus() || AppVariants.isUlsanBus() || AppVariants.isGyeonggiBus() || AppVariants.isSeoulBus()) {
            binding!!.settingGDSettingTimeInfo.visibility = View.GONE
        }

        binding!!.settingGDSettingVolume.setOnClickListener(SettingClickListener(this, 8))

        // Skipped entirely when the fragment has no context, leaving these rows as inflated.
        context?.let { context ->
            val versionName = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
            binding!!.settingGDSettingAppVersion.setSubText(versionName)
            // Under @AndroidEntryPoint, Hilt supplies the fragment's context as a
            // FragmentContextWrapper; this unchecked cast throws ClassCastException for any other
            // context. The wrapper goes to each ActionClickListener with its own code, 0 to 6.
            val owner = context as ViewComponentManager.FragmentContextWrapper
            binding!!.settingGDSettingAppReview.setOnClickListener(ActionClickListener(owner, 0))
            binding!!.settingGDSettingAppLabNoti.setOnClickListener(ActionClickListener(owner, 1))
            if (AppVariants.isUlsanBus() || AppVariants.isBusanBus() || AppVariants.isSeoulBus()) {
                binding!!.settingGDSettingInquiry.visibility = View.GONE
            }
            // The lab row is hidden by default here and made visible again only by the package
            // checks below; the privacy row is shown here and hidden again for one package.
            binding!!.settingGDSettingAppLab.visibility = View.GONE
            binding!!.settingGDSettingAppFeedback.setOnClickListener(ActionClickListener(owner, 2))
            binding!!.settingGDSettingAppPrivacy.apply {
                visibility = View.VISIBLE
                setOnClickListener(ActionClickListener(owner, 3))
            }
            // The share row's subtitle is replaced only for this package; every other package
            // keeps whatever subtitle the row already has.
            if (context.packageName == "com.obdelix.subway") {
                binding!!.settingGDSettingAppShare
                    .setSubText("\uc2e4\uc2dc\uac04\uc9c0\ud558\ucca0\uc571\uc744 \uacf5\uc720\ud569\ub2c8\ub2e4.")
            }
            binding!!.settingGDSettingAppShare.setOnClickListener(ActionClickListener(owner, 4))
            // For this package the privacy row shown above is hidden again, feedback is forced
            // visible, and the lab row gets code 5.
            if (context.packageName == "com.bralatix.IncheonBus") {
                binding!!.settingGDSettingAppPrivacy.visibility = View.GONE
                binding!!.settingGDSettingAppFeedback.visibility = View.VISIBLE
                binding!!.settingGDSettingAppLab.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(ActionClickListener(owner, 5))
                }
            }

            // Two package names share this block: the first hides feedback, the second hides
            // review, and both show the lab row with the village title, subtitle and code 6. The
            // names differ from the one above, so the lab row gets at most one listener.
            if (context.packageName == "com.gangdong.seoulbus_village" || context.packageName == "com.gangdong.seoulbus_all") {
                if (context.packageName == "com.gangdong.seoulbus_village") {
                    binding!!.settingGDSettingAppFeedback.visibility = View.GONE
                } else if (context.packageName == "com.gangdong.seoulbus_all") {
                    binding!!.settingGDSettingAppReview.visibility = View.GONE
                }
                binding!!.settingGDSettingAppLab.visibility = View.VISIBLE
                val title = getString(R.string.setting_app_lab_title_village)
                binding!!.settingGDSettingAppLab.setTitleText(title)
                val sub = getString(R.string.setting_app_lab_sub_village)
                binding!!.settingGDSettingAppLab.setSubText(sub)
                binding!!.settingGDSettingAppLab.setOnClickListener(ActionClickListener(owner, 6))
            }
        }

        // The isGyeonggiBus variant swaps the Kakao banner for the Google ad view in googleAdFrame
        // and hides the AppLabNoti row; every other variant loads the Kakao banner.
        if (AppVariants.isGyeonggiBus()) {
            binding!!.settingGDSettingAppLabNoti.visibility = View.GONE
            binding!!.adView.visibility = View.GONE
            binding!!.googleAdFrame.apply {
                visibility = View.VISIBLE
                googleAdView.setAdListener(AdLoadCallback())
                // A View can have only one parent, and addView throws IllegalStateException
                // otherwise; because googleAdView outlives the fragment's views, it is detached
                // from an earlier view's frame before being added.
                googleAdView.parent?.let {
                    (it as ViewGroup).removeView(googleAdView)
                }
                addView(googleAdView)
                // Through apply, viewTreeObserver here is googleAdFrame's, so
                // AdSizeLayoutListener, given the fragment and code 1, is invoked on that frame's
                // global layout passes.
                viewTreeObserver.addOnGlobalLayoutListener(AdSizeLayoutListener(this@SettingFragment, 1))
            }
        } else {
            val adView = binding!!.adView.bannerAdView.apply {
                setClientId(getString(R.string.ad_kakao_app_key))
            }
            binding!!.adView.visibility = View.VISIBLE
            adView.setAdListener(BannerAdListener(6))
            // Observes the view's lifecycle, so pause, resume and destroy follow the view that
            // holds this banner.
            viewLifecycleOwner.lifecycle.addObserver(BannerAdLifecycleObserver(adView))
            // Client id, listener, lifecycle observer and unit size are all set before loadAd, so
            // the request is made with them in place.
            adView.setAdUnitSize("320x100")
            adView.loadAd()
        }
    }


    /**
     * Inflates with attachToRoot false, as the fragment's container attaches the root later. Each
     * lookup first stores its id in missingId; the first null leaves the run block through
     * return@lookup, and the code after it throws. When all succeed, the return inside the inline
     * run leaves createBinding itself. Example: if setting_toolbar is absent, adView is found,
     * missingId becomes R.id.setting_toolbar, that lookup returns null, and the exception names
     * setting_toolbar.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingBinding {
        val root = inflater.inflate(R.layout.fragment_setting, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.adView
        run lookup@{
            val adView = ViewBindings.findChildViewById<SafeBannerKakaoAdView>(root, missingId) ?: return@lookup
            missingId = R.id.setting_toolbar
            val settingToolbar = ViewBindings.findChildViewById<Toolbar>(root, missingId) ?: return@lookup
            missingId = R.id.googleAdFrame
            val googleAdFrame = ViewBindings.findChildViewById<CardView>(root, missingId) ?: return@lookup
            missingId = R.id.setting_collapsing_toolbar
            // The collapsing toolbar and toolbar image are checked for presence only; their
            // results are discarded and not passed to the binding.
            ViewBindings.findChildViewById<CollapsingToolbarLayout>(root, missingId) ?: return@lookup
            missingId = R.id.setting_toolbar_image
            ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@lookup
            missingId = R.id.setting_gd_setting_inquiry
            val settingGDSettingInquiry = ViewBindings.findChildViewById<LinearLayoutCompat>(root, missingId) ?: return@lookup
            missingId = R.id.setting_app_share
            val settingGDSettingAppShare = ViewBindings.findChildViewById<GDSetting>(root, missingId) ?: return@lookup
            missingId = R.id.setting_buslist_seoulpass
            val settingGDSettingBusListSeoulpass = ViewBindings.findChildViewById<GDSetting>(root, missingId) ?: return@lookup
            missingId = R.id.setting_app_lab_noti
            val settingGDSettingAppLabNoti = ViewBindings.findChildViewById<GDSetting>(root, missingId) ?: return@lookup
            missingId = R.id.setting_app_lab
            val settingGDSettingAppLab = ViewBindings.findChildViewById<GDSetting>(root, missingId) ?: return@lookup
            missingId = R.id.setting_app_privacy
            val settingGDSettingAppPrivacy = ViewBindings.findChildViewById<GDSetting>(root, missingId) ?: return@lookup
            missingId = R.id.setting_app_review
            val settingGDSettingAppReview = ViewBindings.findChildViewById<GDSetting>(root, missingId) ?: return@lookup
            missingId = R.id.setting_app_feedback
            val settingGDSettingAppFeedback = ViewBindings.findChildViewById<GDSetting>(root, missingId) ?: return@lookup
            missingId = R.id.setting_app_version
            val settingGDSettingAppVersion = ViewBindings.findChildViewById<GDSetting>(root, missingId) ?: return@lookup
            missingId = R.id.setting_speech_sync
            val settingGDSettingSpeechSync = ViewBindings.findChildViewById<GDSetting>(root, missingId) ?: return@lookup
            missingId = R.id.setting_speech_tts_type
            val settingGDSettingSpeechTtsType = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@lookup
            missingId = R.id.setting_buslisting_type
            val settingGDSettingBuslistingType = ViewBindings.findChildViewById<GDSetting>(root, missingId) ?: return@lookup
            missingId = R.id.setting_app_volume
            val settingGDSettingVolume = ViewBindings.findChildViewById<GDSetting>(root, missingId) ?: return@lookup
            missingId = R.id.setting_real_view_size
            val settingGDSettingRealViewSize = ViewBindings.findChildViewById<GDSetting>(root, missingId) ?: return@lookup
            missingId = R.id.setting_intro
            val settingGDSettingIntro = ViewBindings.findChildViewById<GDSetting>(root, missingId) ?: return@lookup
            missingId = R.id.setting_hide_noti
            val settingGDSettingHideNoti = ViewBindings.findChildViewById<GDSetting>(root, missingId) ?: return@lookup
            missingId = R.id.setting_time_refresh
            val settingGDSettingTimeRefresh = ViewBindings.findChildViewById<GDSetting>(root, missingId) ?: return@lookup
            missingId = R.id.setting_time_info
            val settingGDSettingTimeInfo = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@lookup
            // Arguments are positional; the root is cast to LinearLayoutCompat, which throws
            // ClassCastException if the layout's root is another type.
            return FragmentSettingBinding(
                root as LinearLayoutCompat,
                adView,
                settingToolbar,
                googleAdFrame,
                settingGDSettingInquiry,
                settingGDSettingAppShare,
                settingGDSettingBusListSeoulpass,
                settingGDSettingAppLabNoti,
                settingGDSettingAppLab,
                settingGDSettingAppPrivacy,
                settingGDSettingAppReview,
                settingGDSettingAppFeedback,
                settingGDSettingAppVersion,
                settingGDSettingSpeechSync,
                settingGDSettingSpeechTtsType,
                settingGDSettingBuslistingType,
                settingGDSettingVolume,
                settingGDSettingRealViewSize,
                settingGDSettingIntro,
                settingGDSettingHideNoti,
                settingGDSettingTimeRefresh,
                settingGDSettingTimeInfo
            )
        }
        // Reached only after a lookup returned null; getResourceName gives the package-qualified
        // name of the id that was missing.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
