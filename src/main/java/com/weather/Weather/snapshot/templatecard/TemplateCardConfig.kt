package com.weather.Weather.snapshot.templatecard

import com.weather.Weather.snapshot.SnapshotBackgroundVideoCardContract
import com.weather.Weather.snapshot.Util.DefaultButtonConfig

/**
 * template card config data object
 * @param texts -list of textConfig data objects received from config
 */
data class TemplateCardConfig(
        private val cardId: String,
        val title: String,
        val texts: List<TextConfig>,
        val shareTexts: List<TextConfig>,
        val shareBackgroundImage: String,
        private val background: String,
        private val backgroundType: String,
        val buttonConfig: DefaultButtonConfig?) : SnapshotBackgroundVideoCardContract {
    /**
     * Exposes the private background and card id through the background-video card contract.
     */
    override val backgroundUrl = background
    override val snapshotCardId: String
        get() = cardId

}
