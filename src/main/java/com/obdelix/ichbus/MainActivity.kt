/*
 * Hosts the app's single navigation-based screen and wires up its startup work: theme and night
 * mode, remote configuration, an optional start notice dialog, in-app update checks and deep-link
 * handling. onCreate first runs initialize, which applies the theme before the Hilt superclass
 * onCreate. It then inflates the layout and obtains the NavController that handleIntent and the
 * configuration and restart handlers later rely on. After that it parses the bundled bus list
 * resource into BusNumDetail objects and publishes them to the shared BusListViewModel. While the
 * screen is resumed, a Timer periodically runs FragmentCheckTask at the interval stored in
 * settings; onPause cancels it and onResume rebuilds it.
 */
package com.obdelix.ichbus

import admanager.AdmanagerUtil
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Window
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.obdelix.app.model.BusNumDetail
import com.obdelix.app.ui.MainFragment
import com.obdelix.core.data.storage.PrefMainStorage
import com.obdelix.core.data.storage.PrefSettingStorage
import com.obdelix.ichbus.databinding.ActivityMainBinding
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.util.Timer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import util.AppLog
import resource.AppResourceManager
import app.ui.FragmentCheckTask
import app.install.AppVariants
import app.viewmodel.BusListViewModel

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Request code handed to the flexible update flow; onCreate overwrites this initial value
     * before initialize reads it.
     */
    var requestCode = 1030
    @Inject
    lateinit var prefMainStorage: PrefMainStorage
    @Inject
    lateinit var prefSetting: PrefSettingStorage
    /**
     * Shared by onPause, onResume and scheduleRefreshTimer, and null whenever no refresh schedule
     * is active.
     */
    private var timer: Timer? = null
    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController

    val busViewModel: BusListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be assigned before initialize, which passes requestCode to
        // startUpdateFlowForResult.
        requestCode = 1124
        initialize(savedInstanceState)
        // ViewModel 초기화 및 사용
        with(busViewModel) {
            val list = arrayListOf<BusNumDetail>()
            // Each array entry is one encoded bus record; entries are parsed one by one and kept
            // in resource order.
            val busArray = context.resources.getStringArray(R.array.bus_list)
            AppLog.print("", "getBusNumAllData busArray count " + busArray.size)
            for (busdata in busArray) {

                var busNumDetail  = BusNumDetail();
                // The parser is chosen by package name first, then by flavor, with the detail
                // parser and its flavor-specific format as the fallback, so exactly one parser
                // runs per entry.
                if (AppLog.context.packageName == "com.gangdong.seoulbus_village") {
                    busNumDetail.setStringToDataSV(busdata)
                } else if (AppVariants.isTyFlavor()) {
                    busNumDetail.setStringToDataTY(busdata)
                } else if (AppVariants.isGsFlavor()) {
                    busNumDetail.setStringToDataGs(busdata)
                } else {
                    busNumDetail.setStringToDataDetail(busdata, AppVariants.detailFormat())
                }
                list.add(busNumDetail)
            }

            // ViewModel에 데이터 설정
            busListLive.value = list
        }
        busViewModel.busListLive.observe(this) { dataList ->
        }
    }

    private fun initialize(savedInstanceState: Bundle?) {
        // setTheme only takes effect if called before the superclass onCreate and before any view
        // is inflated, which is why applyTheme runs before injectHilt.
        applyTheme()
        injectHilt(savedInstanceState)

        // 어두운 화면 설정을 구성하고 적용한다.
        val nightModeMgr = EntryPointAccessors.fromApplication(applicationContext, AppResourceManager::class.java)
        // When auto dark is off, the app forces the light theme instead of following the system
        // setting.
        AppCompatDelegate.setDefaultNightMode(if (nightModeMgr.prefSettingStorage.isAutoDark()) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM else AppCompatDelegate.MODE_NIGHT_NO)
        // Window features must be requested before setContentView below, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE) // 타이틀 제거

        binding = ActivityMainBinding.inflate(layoutInflater)

        // 원격 설정 기본값을 적용하고 값을 가져와 활성화한다.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetch(TimeUnit.HOURS.toSeconds(12))
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) { }

        setContentView(binding.root)

        // 네비게이션 컨트롤러 초기화
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.myNavHostFragment) as NavHostFragment
        navController = navHostFragment.navController

        AppLog.logError(this, "onCreate ============================== 시작")
        AppLog.logError(this, "onCreate ============================== ")

        // 광고 추적용
        val adGoogleFirst = FirebaseRemoteConfig.getInstance().getValue("adGoogleFirst").asBoolean()
        val adFirstName = (if (adGoogleFirst) "google" else "kakao")
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.logEvent("ad_start", Bundle().apply { putString("name", adFirstName) })

        AppLog.logError(
            this, "FIRE_REMOTE_startNoti: " + FirebaseRemoteConfig.getInstance().getValue(
                "startNoti"
            ).asString()
        )
        // The startNoti value is expected as "code,group". For example, "7,evt" with a stored code
        // of "5" shows the dialog for group "evt", and completing it stores "7" so the same notice
        // is not shown again. A value without a comma shows nothing.
        if (FirebaseRemoteConfig.getInstance().getValue("startNoti").asString().length > 0) {
            val groupList = FirebaseRemoteConfig.getInstance().getValue("startNoti").asString()
            if (groupList.contains(",")) {
                val splitData = groupList.split(",")
                if (!splitData[0].equals(prefMainStorage.getStartNotiCode())) {
                    AdmanagerUtil.showADDialogRcvGroup(
                        this,
                        splitData[1],
                        object : AdmanagerUtil.onFullADCallback {
                            override fun onFail(reason: String) {
                            }

                            override fun onComplete() {
                                prefMainStorage.setStartNotiCode(splitData[0])
                            }
                        },
                        null)
                }
            }
        }


        AdmanagerUtil.loadInterstitialAdTest(applicationContext)

        val appUpdateManager = AppUpdateManagerFactory.create(this)
        // With a flexible update the download runs in the background; once it reports DOWNLOADED,
        // completeUpdate installs it and restarts the app.
        appUpdateManager.registerListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate()
            }
        }

        // Only flexible updates are started, and only when the store reports an available update
        // or a developer-triggered update already in progress.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener { appUpdateInfo ->
            if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) // FLEXIBLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {

                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    this,
                    requestCode
                )
            }
        }

        // Runs last because handleIntent may navigate, which needs navController assigned above.
        intent.apply { handleIntent(this) }
    }

    private fun injectHilt(savedInstanceState: Bundle?) {
        // Hilt가 생성한 상위 클래스의 onCreate에서 SavedStateHandle 보관자가 초기화된다.
        super.onCreate(savedInstanceState)
    }

    fun applyTheme() {
        val resourceMgr = EntryPointAccessors.fromApplication(applicationContext, AppResourceManager::class.java)

        // A value of 1 selects the big layout style and 2 the middle one; any other value,
        // including 0, selects the small one.
        val themeNumber = resourceMgr.prefSettingStorage.getRealViewSize()

        // 테마 설정 적용
        when (themeNumber) {
            1 -> setTheme(R.style.bighome)
            2 -> setTheme(R.style.midhome)
            else -> setTheme(R.style.smallhome)
        }
    }

    // 핸들러 메서드 정의
    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data
        AppLog.logError(this, "onCreate intent.data " + intent.data)
        // Deep links with a searchStation query parameter open the station screen with that text
        // under the "search" argument. searchRoute is only logged, and links without searchStation
        // leave navigation untouched.
        if (Intent.ACTION_VIEW == action && data != null && data.scheme != null) {
            val searchStation = data.getQueryParameter("searchStation")
            if (searchStation != null) {
                AppLog.logError(this, "onCreate searchStation "+searchStation)
                val args = Bundle().apply {
                    putString("search", searchStation)
                }
                navController.navigate(R.id.fragStation, args)
            }

            AppLog.logError(this, "onCreate searchRoute " + data.getQueryParameter("searchRoute"))
        }
    }

    override fun onPause() {
        super.onPause()
        // The cancelled Timer stays in the field here; onResume discards it, since a cancelled
        // java.util.Timer cannot schedule new tasks.
        if (timer != null) timer!!.cancel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            // Re-creates the current destination so it is laid out again for the new orientation:
            // the visible fragment's arguments are captured, the entry is popped, and the same
            // destination id is navigated to with those arguments. If no matching fragment is
            // found nothing happens, and any exception, including the one getCurrentFragment
            // throws for a fragment destination without a class, is logged and swallowed.
            Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT -> {
                try {
                    val currentDest = navController.currentDestination
                    if (currentDest != null) {
                        val destinationId = currentDest.id // 현재 Destination의 ID 가져오기
                        val currentFragment = getCurrentFragment()
                        currentFragment?.let { fragment ->
                            val fragmentArguments = fragment.arguments
                            navController.popBackStack()
                            navController.navigate(destinationId, fragmentArguments)
                        }
                    }
                }catch(E : Exception) {
                    AppLog.print(this, " onConfigurationChanged e ${E}")
                }

            }
        }

    }

    private fun getCurrentFragment(): Fragment? {
        val myNavHostFragment = supportFragmentManager.findFragmentById(R.id.myNavHostFragment)

        // The destination's class name is used to find the live fragment instance among the nav
        // host's children; destinations that are neither fragments nor dialogs yield a tag that
        // matches no fragment class.
        val tag = when (val currentDest = navController.currentDestination) {
            is FragmentNavigator.Destination -> {
                currentDest.className ?: throw IllegalStateException("Fragment class was not set")
            }
            is DialogFragmentNavigator.Destination -> {
                currentDest.className
            }
            else -> ""
        }


        // 현재 Destination의 클래스 이름으로 Fragment를 찾습니다.
        val fragment = myNavHostFragment?.childFragmentManager?.fragments?.find { it::class.java.name == tag }

        return fragment
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The activity's stored intent is not replaced, so handleIntent works only on the new
        // intent passed in.
        handleIntent(intent)
    }

    override fun onRestart() {
        AppLog.logError(this, "onRestart ============================== ")

        super.onRestart()

        val navHostFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.myNavHostFragment)
        // Matches by simple class name, so any child fragment whose class is named MainFragment is
        // found; the cast below assumes it is this MainFragment.
        var mainFragment =  navHostFragment?.childFragmentManager?.fragments?.find { it::class.java.simpleName == "MainFragment" }

        mainFragment?.let {
            AppLog.print("fragment "+mainFragment)
            // Fragment의 메서드를 호출하려면 해당 Fragment 타입으로 캐스팅합니다.
            val fragment = (it as MainFragment)
            AppLog.print(" === ")
            // Marks the fragment as no longer on its first open before asking it to check and load
            // again when the app returns from the background.
            fragment.isFirstOpen = false
            // MainFragment의 메서드 호출
            fragment.checkAndLoad()
        }
    }


    override fun onResume() {
        super.onResume()
        AppLog.logError(this, "onResume ============================== ")


        // Clearing the field makes scheduleRefreshTimer create a fresh Timer, because the one
        // cancelled in onPause cannot be reused.
        if (timer != null) timer!!.cancel()
        timer = null

        scheduleRefreshTimer()
    }

    private fun scheduleRefreshTimer() {
        // The stored count is in seconds: for 30, the task first runs after 30000 ms and then
        // every 30000 ms. Zero or a negative value turns the refresh off and clears the timer.
        val mTimerTime: Int = prefSetting.getTimeRefreshCount()
        AppLog.print(this, "mtime: $mTimerTime timer $timer")
        if (mTimerTime > 0) {

            if (timer == null) timer = Timer()
            if (timer != null) {
                timer!!.schedule(
                    FragmentCheckTask(this), (mTimerTime * 1000).toLong(), (mTimerTime * 1000).toLong()
                )
            }
        } else {
            if (timer != null) timer!!.cancel()
            timer = null
        }
    }

    companion object {
        // Read (and discarded) by the dialog listeners in app.ui before they use the activity.
        @JvmField
        val STATIC_ID = 0
    }
}
