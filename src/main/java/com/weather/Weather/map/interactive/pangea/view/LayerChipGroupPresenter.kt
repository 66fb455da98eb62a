/*
 * Loads the map layer chip list once, when the presenter is constructed. It prefers the premium
 * chip config, falls back to the free one, and uses a stored counter to limit how often the 24 and
 * 72 hour forecast radar tooltips appear. initView hands the list to a LayerChipGroupView and
 * routes chip taps: locked chips go to the upsell listener, unlocked ones are highlighted and
 * reported to the layer listener. selectChip(MapLayerId) only moves the highlight and fires no
 * listener.
 */
package com.weather.Weather.map.interactive.pangea.view

import android.content.Context
import com.weather.Weather.config.ConfigProviderFactory
import com.weather.Weather.map.ChipLayerConfig
import com.weather.Weather.map.ChipTooltipVisibilityCounter
import com.weather.Weather.map.MapLayerId
import com.weather.config.ParseResult
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import java.util.concurrent.TimeUnit

class LayerChipGroupPresenter {

    /**
     * Built at construction, so the tooltip counters advance once per presenter instance.
     */
    private val chipsLayerConfig: List<ChipLayerConfig> = getLayerChipsConfig()

    /**
     * Callers assign these three callbacks; the no-op defaults mean taps do nothing until they are
     * set.
     */
    var onShowUpsellListener: (layerId: String) -> Unit = {}
    var onLayerSelectedListener: (layerId: String) -> Unit = {}
    var onShowSettingsScreenListener: () -> Unit = {}

    private var view: LayerChipGroupView? = null
    private var context: Context? = null

    private fun getLayerChipsConfig(): List<ChipLayerConfig> {
        val configProvider = ConfigProviderFactory.getConfigProvider()
        // A parse error in the premium config falls back to the free config, and a failure there
        // too yields an empty list, so no chips are shown.
        val chipConfig = configProvider.map.premiumChipConfig.dataOrError().let { result ->
            when (result) {
                is ParseResult.Success -> result.value.layers
                is ParseResult.Error -> {
                    configProvider.map.freeChipConfig.dataOrError().let { result2 ->
                        when (result2) {
                            is ParseResult.Success -> result2.value.layers
                            else -> emptyList()
                        }
                    }
                }
            }
        }
        LogUtil.d(TAG, LoggingMetaTags.TWC_MAP, "map chip configuration %s", chipConfig)
        // Tooltip limiting runs on whichever list was chosen, including an empty one.
        return hideTooltipAfterExpiration(chipConfig)
    }

    // Counts how often the forecast tooltips were shown and clears them once the limit is reached
    private fun hideTooltipAfterExpiration(layerConfigs: List<ChipLayerConfig>): List<ChipLayerConfig> {
        return layerConfigs.map { layerConfig ->
            // no need to control if locked
            if (layerConfig.isLocked) return@map layerConfig
            // The counter is re-read for every layer, so an increment stored for the 72 hour chip
            // is kept by the copy made for the 24 hour chip.
            val configProvider = ConfigProviderFactory.getConfigProvider()
            val chipTooltipVisibilityCounter = configProvider.map.chipTooltipVisibilityCounter.dataOrNull() ?: ChipTooltipVisibilityCounter()
            LogUtil.d(TAG, LoggingMetaTags.TWC_MAP, "map chip visibility tracker configuration %s", chipTooltipVisibilityCounter)
            if (layerConfig.id == MapLayerId.FUTURE_RADAR_72.id) {
                // Example: a stored count of 3 is raised to 4 and the tooltip still shows; the
                // next time the count equals 4, so the tooltip is blanked and the count is no
                // longer raised.
                if (chipTooltipVisibilityCounter.forecast72Hours == TOOLTIP_MAX_TIMES_DISPLAYED) {
                    // An empty tooltip makes the view leave the tooltip text hidden.
                    layerConfig.copy(tooltip = "")
                } else {
                    configProvider.map.putChipTooltipVisibilityCounter(chipTooltipVisibilityCounter.copy(forecast72Hours = chipTooltipVisibilityCounter.forecast72Hours + 1))
                    layerConfig
                }
            } else if (layerConfig.id == MapLayerId.FUTURE_RADAR_24.id) {
                if (chipTooltipVisibilityCounter.forecast24Hours == TOOLTIP_MAX_TIMES_DISPLAYED) {
                    layerConfig.copy(tooltip = "")
                } else {
                    configProvider.map.putChipTooltipVisibilityCounter(chipTooltipVisibilityCounter.copy(forecast24Hours = chipTooltipVisibilityCounter.forecast24Hours + 1))
                    layerConfig
                }
            } else {
                layerConfig
            }
        }
    }

    private fun selectChip(position: Int) {
        val selectedChipIndex = view?.selectedPosition
        // Tapping the chip that is already highlighted does nothing, so the layer listener is not
        // fired again.
        if (selectedChipIndex == position) return

        if (position in 0..chipsLayerConfig.size) {
            view?.setSelectedChip(position)

            val selectedChipData = chipsLayerConfig[position]
            if (selectedChipData.isLocked) {
                onShowUpsellListener(selectedChipData.id)
            } else
                onLayerSelectedListener(selectedChipData.id)
        }
    }

    fun initView(view: LayerChipGroupView) {
        this.view = view
        this.view?.setChips(chipsLayerConfig)
        // Locked chips open the upsell without changing the highlight; all other taps go through
        // selectChip(position).
        this.view?.addOnClickChipsListener { position, data ->
            if (data.isLocked) {
                onShowUpsellListener(data.id)
            } else
                selectChip(position)
        }
        this.view?.setOnClickDetailsButtonListener {
            onShowSettingsScreenListener()
        }
        // The view must already be inflated, because its context is taken here after the chips are
        // built.
        this.context = view.context
    }

    fun millisToDays(millis: Long): Long {
        val timeMillis = System.currentTimeMillis()
        val millisDiff: Long = timeMillis - millis
        return TimeUnit.MILLISECONDS.toDays(millisDiff)
    }

    /**
     * Matches on MapLayerId.id and highlights only the first match; with no match the highlight
     * stays as it was.
     */
    fun selectChip(layerId: MapLayerId) {
        chipsLayerConfig.forEachIndexed { index, chipLayerConfig ->
            if (chipLayerConfig.id == layerId.id) {
                view?.setSelectedChip(index)
                // This is a non-local return from the inline forEachIndexed, so it ends selectChip
                // itself after the first match.
                return
            }
        }
    }

    companion object {
        private const val TAG = "LayerChipGroupPresenter"
        private const val TOOLTIP_MAX_TIMES_DISPLAYED = 4
    }
}
