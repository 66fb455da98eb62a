/*
 * A feature lock that, when triggered, opens the page named by pageKey in a full-stack modal.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonClass
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.resources.LightColors

@JsonClass(generateAdapter = true)
public data class PushFeatureLock(
  internal val pageKey: String,
) : FeatureLock() {

  /**
   * The background is always the dove color from the light palette.
   */
  override fun trigger(bottomSheet: Modal) {
    bottomSheet.show(
      variant = ModalVariant.FullStack,
      backgroundColor = LightColors.dove,
      pageKey = PageKey(pageKey),
    )
  }
}
