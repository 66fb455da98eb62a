/*
 * Models the closed set of slides a modal carousel can show, so a when over them can be exhaustive
 * without an else branch.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

sealed interface ModalCarouselSlide {
  data class HeroIntro(
    val variant: ActivityVariant,
    val bodyKey: String,
    val mockAlertTitleKey: String,
    val mockAlertBodyKey: String,
  ) : ModalCarouselSlide

  data class ActivityList(
    val titleKey: String,
    val activities: List<String>,
  ) : ModalCarouselSlide

  /**
   * Example values are already-formatted strings except the icon code, precipitation percent and
   * UV index, which stay numeric.
   */
  data class ActivityExample(
    val title: String,
    val scheduledTime: String,
    val repeating: Boolean,
    val temperatureLabel: String,
    val weatherIconCode: Int,
    val precipPercent: Int,
    val windSpeedLabel: String,
    val uvIndex: Int,
    val impactLevel: ImpactLevel,
  ) : ModalCarouselSlide
}
