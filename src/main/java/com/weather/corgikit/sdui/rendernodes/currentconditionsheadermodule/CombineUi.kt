/*
 * Produces the header UI to publish by copying an incoming UI and overriding fields from the
 * current _uiState, app state, user demographics, the icon provider and ad rules; _uiState is read
 * here but not written.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import com.weather.corgikit.features.config.ImBackfillConfig
import com.weather.helios.utils.AdUtils
import com.weather.helios.utils.DayNightTextMode
import com.weather.resources.LightColors
import com.weather.upsx.model.UserDemographics

/**
 * Merges the latest UI with text mode, user and ad backfill state.
 */
internal suspend fun CurrentConditionsHeaderViewModel.combineUi(
    data: CurrentConditionsHeaderViewModelData,
    mode: DayNightTextMode,
    ui: CurrentConditionsHeaderViewModel.UI,
    demographics: UserDemographics?,
    config: ImBackfillConfig?
): CurrentConditionsHeaderViewModel.UI {
    // A null slot name falls back to "weather.marquee" when asking whether an ad request is
    // allowed.
    val isAdRequestAllowed = AdUtils.isAdRequestAllowed(data.slotName ?: "weather.marquee", heliosCoreService)
    // Keep the current background video when nothing relevant changed or a premium ad is showing.
    val background =
        if (ui.iconCode == _uiState.value.iconCode &&
            ui.isDay == _uiState.value.isDay &&
            ui.backgroundVideoUrl == _uiState.value.backgroundVideoUrl
            || _uiState.value.isPremiumAd
        ) {
            // Reached when the three fields all match or, because && binds before ||, whenever a
            // premium ad is showing, regardless of the other fields.
            _uiState.value.backgroundVideoUrl
        } else {
            ui.backgroundVideoUrl
        }

    // registered is true only when upsxIsRegistered is exactly true, so null counts as
    // unregistered; isPremiumAd is carried over from the current state rather than the incoming
    // UI.
    return ui.copy(
        registered = appState.upsxIsRegistered == true,
        firstName = demographics?.firstName,
        backgroundVideoUrl = background,
        iconDrawable = weatherIconResourceProvider.drawable(ui.iconCode),
        iconDrawableRetro = weatherIconResourceProvider.retroDrawable(ui.iconCode),
        dayMode = mode,
        textColor = if (mode.textMode == DayNightTextMode.TextMode.DARK) {
            LightColors.panther
        } else {
            LightColors.pureWhite
        },
        isPremiumAd = _uiState.value.isPremiumAd,
        showAd = isAdRequestAllowed,
        imBackfillConfig = config.takeIf {
            // takeIf yields null unless ads are allowed and the incoming ad unit's slot is the
            // marquee slot.
            isAdRequestAllowed &&
            ui.adParams.adUnit.slotName == "weather.marquee"
        },
    )
}
