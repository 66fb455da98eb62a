/*
 * Builds a snapshot of app, device, locale and screen details at startup and hands it to the app
 * state repository. The repository and application context are injected by Koin on first access.
 * run is the startup job step that does this work.
 */
package com.weather.Weather.startup

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.weather.Weather.BuildConfig
import com.weather.Weather.R
import com.weather.corgikit.context.AppInfo
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.deviceClassFor
import com.weather.util.locale.LocaleFormat
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppStateInitJob(override val logger : Logger) : StartupJob(), KoinComponent {
    private val appStateRepository: AppStateRepository by inject()
    private val context: Context by inject()

    override suspend fun run() {
        // Build type is fixed to Production, so the operating mode below always resolves to
        // Normal.
        val buildType = AppState.BuildType.Production
        val info = AppInfo(
            appId = "twc-android-flagship",
            appType = "flagship",
            appVersion = "16.31.0",
            appSemVersion = "16.31.0",
            buildNumber = 1080016320,
            buildType = buildType,
            operatingMode = if (buildType == AppState.BuildType.Developer) AppState.OperatingMode.Debug else AppState.OperatingMode.Normal,
            deviceLanguage = LocaleProvider.getFormattedLocale(LocaleFormat.Dash),
            deviceLocale = LocaleProvider.getFormattedLocale(LocaleFormat.UnderScore),
            deviceOSVersion = "${Build.VERSION.SDK_INT}",
            deviceOSType = AppState.DeviceOsType.Android,
            deviceManufacturer = Build.MANUFACTURER,
            deviceType = Build.MODEL,
            deviceClass = deviceClassFor(context),
            screenOrientation = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) AppState.ScreenOrientation.Portrait else AppState.ScreenOrientation.Landscape,
            screenHeight = context.resources.configuration.screenHeightDp,
            screenWidth = context.resources.configuration.screenWidthDp,
            screenLogicalSize = runCatching {
                // If the resource is missing, or its text names no ScreenLogicalSize constant,
                // this throws and runCatching falls back to Regular.
                val str = context.getString(R.string.screenCategory)
                AppState.ScreenLogicalSize.valueOf(str)
            }.getOrDefault(AppState.ScreenLogicalSize.Regular),
            partner = BuildConfig.PARTNER,
        )
        // Only the screen size lookup is guarded. An exception from any other field leaves run
        // before this call, and the repository is not initialized.
        appStateRepository.initialize(info)
    }
}
