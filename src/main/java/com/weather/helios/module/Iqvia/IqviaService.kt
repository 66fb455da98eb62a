/*
 * Fires a one-time tracking pixel request on the given coroutine scope as soon as the service is
 * constructed. handleIqViaPixel requires sale-of-data consent, a US geo-IP country and a non-empty
 * ad ID. It hashes the ad ID through the user ID querier and substitutes the hash into the
 * configured or default tag URL. It then passes the result to triggerPixel, which sends a GET
 * through a newly built Retrofit client. Each skip is logged at debug level, and exceptions are
 * logged rather than thrown.
 */
package com.weather.helios.module.Iqvia

import com.weather.helios.core.HeliosCoreService
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.targeting.NullOnEmptyConverterFactory
import com.weather.helios.targeting.UserIdQueriers
import com.weather.util.logging.Logger
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit

internal class IqviaService(
  private val heliosCoreService: HeliosCoreService,
  private val iqviaConfig: IqviaConfig,
  private val logger: Logger,
  private val scope: CoroutineScope,
  private val userIdQueriers: com.weather.helios.targeting.UserIdQueriers
) {

  companion object {
    const val TAG = "IqviaService"
    private const val TIMEOUT_SECONDS = 10L
    private const val DEFAULT_IQVIA_URL = "https://sync.graph.bluecava.com/ds.png?p=9274e5db-ddcb-11ea-a80b-0242ac110002&segment=smlsvyempefveduthlngkdayfukitixcsmlsvyempefveduthlngkdayfukitixc&uid=&CampaignID=7901C&Channel=Website&CreativeID=&Placement=&MAID=[INSERT MAID MACRO]&Keyword=&Medium=&Source=&PageName=Mobile_App&Event=&Key1=&Key2=&Key3=&Key4=&Key5="
  }

  init {
    scope.launch {
      try {
        handleIqViaPixel()
      } catch (e: Exception) {
        logger.e(TAG, LoggingMetaTags.ads) { "Failed to fire Iqvia pixel $e" }
      }
    }
  }

  suspend fun handleIqViaPixel() {
    val heliosConfig = heliosCoreService.getHeliosConfig()
    val privacyConfig = heliosConfig.privacyConfig

    // Check if sale of data consent and geo location requirements are met
    fun isConsentAndGeolocationRequirementsMet(): Boolean {
        // A null consent flag counts as no consent.
        return privacyConfig.saleOfDataConsent == true && privacyConfig.geoIPCountry == "US"
    }
    if (!isConsentAndGeolocationRequirementsMet()) {
      logger.d(TAG, LoggingMetaTags.ads) { "Skipping Iqvia pixel - consent or geo requirements not met" }
      return
    }

    val generalConfig = heliosConfig.generalConfig
    val aaid = generalConfig.adId
    if (aaid == null || aaid.isEmpty()) {
      logger.d(TAG, LoggingMetaTags.ads) { "Skipping Iqvia pixel - ADID not available" }
      return
    }

    // A blank tag falls back to the default URL, which carries the same placeholder that is
    // replaced below.
    val iqviaTagUrl = iqviaConfig.config.tag.takeIf { it.isNotBlank() } ?: DEFAULT_IQVIA_URL
    val heliosUserIdQuerier = userIdQueriers.getQuerier(heliosConfig)
    val userId = heliosUserIdQuerier.getSha1Id(aaid)
    if (userId.isNullOrEmpty()) {
      logger.d(TAG, LoggingMetaTags.ads) { "Skipping Iqvia pixel - Failed to generate SHA1 AdId" }
      return
    }

    // Every occurrence of the placeholder is replaced, and a tag without it is fired unchanged.
    val triggerPixelURL = iqviaTagUrl.replace("[INSERT MAID MACRO]", userId)
    triggerPixel(triggerPixelURL)
  }

  suspend fun triggerPixel(pixelUrl: String) {
    try {
      val parsedUrl = URL(pixelUrl)
      val baseUrl = "${parsedUrl.protocol}://${parsedUrl.host}/"
      val path = parsedUrl.file

      // A new client and dispatcher are built on each call, with a 10 second connect timeout.
      val client = OkHttpClient.Builder().dispatcher(Dispatcher()).connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS).build()
      val retrofit = Retrofit.Builder()
          .baseUrl(baseUrl)
          .client(client)
          .addConverterFactory(NullOnEmptyConverterFactory()).build()

      val pixelService = retrofit.create(PixelService::class.java)
      pixelService.triggerPixel(path!!)
    } catch (e: Exception) {
      logger.e(TAG, LoggingMetaTags.ads) { "Error firing pixel: ${e.message}" }
    }
  }
}
