/*
 * Supplies an RTB mediation adapter that reports itself ready at once and answers each signal
 * request with the envelope string held by LiveRampService. Version queries parse the companion's
 * dotted constants into major, minor and patch numbers, and fall back to 0.0.0 when parsing fails.
 */
package com.liveramp.ats

import android.content.Context
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.rtb.RtbAdapter
import com.google.android.gms.ads.mediation.rtb.RtbSignalData
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.weather.helios.module.liveramp.LiveRampService

/** LiveRamp Mediation Adapter */
class LRAtsMediationAdapter : RtbAdapter() {

  /** Requesting / collecting the creative signals for the Bid request */
  override fun collectSignals(rtbSignalData: RtbSignalData, signalCallbacks: SignalCallbacks) {
    // When no current envelope exists, the callback still succeeds, but with an empty string
    // rather than a failure.
    val currentEnvelope = LiveRampService.currentEnvelope
    val envelope = currentEnvelope?.envelope ?: ""
    signalCallbacks.onSuccess(envelope)
  }

  /** Adapter initialization */
  override fun initialize(
    context: Context,
    initializationCompleteCallback: InitializationCompleteCallback,
    mediationConfigurations: List<MediationConfiguration>
  ) {
    // We are ready right away, no initialization is needed
    initializationCompleteCallback.onInitializationSucceeded()
  }

  override fun getVersionInfo(): VersionInfo {
    return try {
      val versionString = ADAPTER_VERSION
      val versionStringParts = versionString.split(".")
      // For example, "1.0.0" splits into three parts and gives VersionInfo(1, 0, 0); any parts
      // beyond the third are ignored.
      require(versionStringParts.size >= 3) { "ADAPTER_VERSION must have at least 3 parts (major.minor.patch)" }

      VersionInfo(
        versionStringParts[0].toInt(),
        versionStringParts[1].toInt(),
        versionStringParts[2].toInt()
      )
    } catch (e: Exception) {
      // Any parse failure falls back to 0.0.0 instead of throwing to the caller, such as fewer
      // than three parts from require or a non-numeric part from toInt.
      VersionInfo(0, 0, 0)
    }
  }

  override fun getSDKVersionInfo(): VersionInfo {
    return try {
      val versionString = SDK_VERSION
      val versionStringParts = versionString.split(".")
      // This parses SDK_VERSION with the same rules, so "1.0.0" gives 1, 0, 0.
      require(versionStringParts.size >= 3) { "SDK_VERSION must have at least 3 parts (major.minor.patch)" }

      VersionInfo(
        versionStringParts[0].toInt(),
        versionStringParts[1].toInt(),
        versionStringParts[2].toInt()
      )
    } catch (e: Exception) {
      VersionInfo(0, 0, 0)
    }
  }

  /**
   * Both constants are private, so the only way to change a reported version is to edit it here.
   */
  companion object {
    /** LRAtsMediation Adapter version */
    private const val ADAPTER_VERSION = "1.0.0"

    /** LRAtsMediation SDK version */
    private const val SDK_VERSION = "1.0.0"
  }
}
