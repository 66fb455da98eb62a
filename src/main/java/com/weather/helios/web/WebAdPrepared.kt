package com.weather.helios.web

import com.weather.helios.mobile.config.EumConfig
import com.weather.helios.mobile.webview.WebAdSlotConfig

/**
 * Ready-to-load web ad request for one slot.
 */
class WebAdPrepared(
  val slotConfig: WebAdSlotConfig,
  val adConfigJson: String,
  val baseUrl: String,
  val refreshSeconds: Long,
  val positionType: String?,
  val userAgentSuffix: String,
  val eumConfig: EumConfig,
  val bidders: WebAdBidders,
  /** Identity of what this prepared request renders. */
  val identityFingerprint: String,
  val deferred: Boolean = false,
  val preloadPlanned: Boolean = false,
)
