/*
 * Sets up the process-wide application object. In attachBaseContext it installs secondary dex
 * files when the VM lacks built-in multidex support. In onCreate it pulls the favorites repository
 * from the generated component, switches logging off, runs the framework onCreate and gives AppLog
 * the application context. onCreate depends on injectIfNeeded running first, because
 * favoriteRepository is lateinit and is used right after it.
 */
package com.bralatix.IncheonBus

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import common.SwitchingSupplier
import component.ComponentHolder
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import di.AppComponent
import di.ApplicationInjector
import java.io.File
import multidex.MultiDexInstaller
import repository.FavoriteRepository
import util.AppLog

class IchApplication :
    Application(),
    ComponentHolder {
    val componentManager = ApplicationComponentManager(SwitchingSupplier(9, this))
    /**
     * This flag makes the repository lookup happen once, but initGlobals still runs on every call
     * to injectIfNeeded.
     */
    var injected = false

    lateinit var favoriteRepository: FavoriteRepository

    fun injectIfNeeded() {
        if (!injected) {
            injected = true
            favoriteRepository = ((componentManager.generatedComponent() as ApplicationInjector) as AppComponent).favoriteRepositoryProvider.get() as FavoriteRepository
        }
        this.initGlobals()
    }

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installs the secondary dex files unless the VM already supports multidex
        Log.i("MultiDex", "Installing application")
        if (MultiDexInstaller.vmHasMultidexSupport) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                val applicationInfo: ApplicationInfo? = try {
                    this.applicationInfo
                } catch (e: RuntimeException) {
                    Log.w(
                        "MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e
                    )
                    null
                }
                // A null ends attachBaseContext early, so no dex files are installed and the
                // "install done" log is skipped.
                if (applicationInfo == null) {
                    Log.i(
                        "MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                    )
                    return
                }
                MultiDexInstaller.install(this, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            Log.i("MultiDex", "install done")
        }
    }

    fun initGlobals() {
        AppLog.debugLog = false
        AppLog.verboseLog = false
        // The framework Application.onCreate runs here rather than in onCreate. It therefore runs
        // after the log flags are cleared and before AppLog receives its context.
        super.onCreate()

        AppLog.context = this.applicationContext
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // This check reads the flags before initGlobals clears them, so it sees whatever values
        // AppLog held at startup.
        if (AppLog.debugLog || AppLog.verboseLog) {
            Log.v("GDBus", "<< IchApplication> onCreate()")
        }
        injectIfNeeded()
        // This needs favoriteRepository to have been set by injectIfNeeded above, because reading
        // the lateinit field earlier would throw.
        favoriteRepository.listEditor.setLegacyKeyPrefix("favorite_2019_")
    }
}
