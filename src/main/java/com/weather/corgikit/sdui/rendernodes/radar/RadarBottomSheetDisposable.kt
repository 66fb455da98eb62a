/*
 * Acts as the dispose step of a Compose DisposableEffect. It asks RadarMapMenuTooltipGate whether
 * leaving counts as a soft close of the radar map-menu tooltip, using this session's TooltipUtil
 * flags, and if so calls TooltipUtil with the app scope, repository and logger.
 */
package com.weather.corgikit.sdui.rendernodes.radar

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.sdui.rendernodes.radar.tooltip.RadarMapMenuTooltipGate
import com.weather.corgikit.sdui.utils.TooltipUtil
import kotlinx.coroutines.CoroutineScope

/**
 * Soft-close when the user leaves the radar map route without hard-dismissing via ✕.
 */
class RadarBottomSheetDisposable(
    private val activity: Activity?,
    private val appScope: CoroutineScope,
    private val appStateRepository: AppStateRepository,
    private val analyticsLogger: AnalyticsLogger,
) : DisposableEffectResult {
    override fun dispose() {
        // A configuration change such as rotation also disposes the effect, and this flag keeps it
        // from counting as a leave. A null activity counts as no change.
        val shouldSoftClose =
            RadarMapMenuTooltipGate.shouldLogSoftCloseOnLeave(
                slotConsumedThisSession = TooltipUtil.radarMapMenuTooltipSlotConsumedThisSession,
                hiddenThisSession = TooltipUtil.radarMapMenuTooltipHiddenThisSession,
                isChangingConfigurations = activity?.isChangingConfigurations == true,
            )
        if (shouldSoftClose) {
            TooltipUtil.softCloseRadarMapMenuTooltip(appScope, appStateRepository, analyticsLogger)
        }
    }
}
