package com.weather.corgikit.sdui.rendernodes.contentbanner

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ContentBannerResponse
import com.weather.corgikit.sdui.viewdata.ContentBannerViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.view.SafeActivityProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * State holder for the SDUI `content-banner` feature module.
 *
 * Observes the [ContentBannerViewData] for this module and exposes a tap handler that opens the
 * active banner's CTA via an implicit `ACTION_VIEW` intent. Analytics is fired **before** the
 * deeplink so the click is recorded regardless of whether the handoff succeeds.
 *
 * Selection contract: pick the active-status item with the lowest `priority` number. Stable across
 * equal priorities (the first such item in the input list wins).
 */
class ContentBannerViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val safeActivityProvider: SafeActivityProvider,
    private val analyticsLogger: AnalyticsLogger,
    private val logger: Logger,
    data: ContentBannerViewModelData
) : SduiViewModel<ContentBannerViewModelData>(data) {

    sealed class UiState {
        data object Hidden : UiState()
        data class Success(val banner: ContentBannerResponse) : UiState()
    }

    private val _dataId = MutableStateFlow(data.id)

    /**
     * flatMapLatest cancels the observation of the previous id when onDataChanged sets a new one.
     * The synchronous initial read lets the first frame show stored data rather than waiting for
     * the flow.
     */
    private val viewData: StateFlow<ContentBannerViewData?> = _dataId
        .flatMapLatest { dataId ->
            viewDataProvider.observeViewDataOf<ContentBannerViewData>(dataId)
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS),
            initialValue = viewDataProvider.getViewDataOf<ContentBannerViewData>(data.id)
        )

    val uiState: StateFlow<UiState> = viewData
        .map { vd -> selectActiveBanner(vd?.response) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS),
            initialValue = selectActiveBanner(viewDataProvider.getViewDataOf<ContentBannerViewData>(data.id)?.response)
        )

    override val isValid: StateFlow<Boolean> = uiState
        .map { it is UiState.Success }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS),
            initialValue = uiState.value is UiState.Success
        )

    /**
     * Null or empty input, or no remaining candidate, yields Hidden. minByOrNull keeps the first
     * of equal minimums. For example, with [A active p2, B inactive p1, C active p1 "travel" URL],
     * only A survives, so A is chosen.
     */
    private fun selectActiveBanner(banners: List<ContentBannerResponse>?): UiState {
        val chosen = banners
            ?.filter { it.status == STATUS_ACTIVE }
            ?.filterNot(::pointsToUnsupportedDestination)
            ?.minByOrNull { it.priority }
        return if (chosen != null) UiState.Success(chosen) else UiState.Hidden
    }

    /** Whether the banner's CTA URL contains one of [UNSUPPORTED_DESTINATION_TOKENS]. */
    private fun pointsToUnsupportedDestination(banner: ContentBannerResponse): Boolean {
        // A banner with a null URL is kept as a candidate. A tap on it then only logs a warning.
        val url = banner.resolvedCtaUrl ?: return false
        // This is a case-insensitive substring match over the whole URL, so "TRAVEL" anywhere in a
        // host, path or query excludes the banner.
        val match = UNSUPPORTED_DESTINATION_TOKENS.firstOrNull { token ->
            url.contains(token, ignoreCase = true)
        } ?: return false
        logger.d(TAG, LoggingMetaTags.module) {
            "Skipping banner ${banner.id}: resolvedCtaUrl targets unsupported destination ($match)"
        }
        return true
    }

    /**
     * Opens the active banner's CTA. No-op when no active banner is present; logs a warning when
     * the banner has no resolved URL. Analytics fires **before** the deeplink attempt.
     */
    fun onBannerTapped() {
        val banner = (uiState.value as? UiState.Success)?.banner ?: return
        val url = banner.resolvedCtaUrl?.takeIf { it.isNotBlank() }
        if (url == null) {
            logger.w(TAG, LoggingMetaTags.module) {
                "Content Banner ${banner.id} has no resolvedCtaUrl"
            }
            return
        }

        // The click is logged before the activity check and launch. A tap with no activity, or
        // with no handler for the URL, is still counted.
        analyticsLogger.setContextValue("sourceModule", "content-banner")
        analyticsLogger.logClickEvent(
            data.id,
            "${banner.bannerColor}-content-banner"
        )

        val activity = safeActivityProvider.activity
        if (activity == null) {
            logger.w(TAG, LoggingMetaTags.module) {
                "No activity available to launch banner deeplink: $url"
            }
            return
        }
        // Only ActivityNotFoundException is caught. Uri.parse accepts a malformed string without
        // throwing.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            logger.e(TAG, LoggingMetaTags.module, e) {
                "Banner ${banner.id} deeplink failed: $url"
            }
        }
    }

    /**
     * Assigning the same id again is deduplicated by MutableStateFlow and causes no
     * resubscription. this.data is still replaced, and logClickEvent reads it.
     */
    override fun onDataChanged(data: ContentBannerViewModelData) {
        this.data = data
        _dataId.value = data.id
    }

    override fun onCleanup() {}

    companion object {
        const val STATUS_ACTIVE = "active"
        /**
         * This keeps the upstream alive for 5 seconds after the last collector leaves, so a short
         * resubscription reuses the existing observation.
         */
        private const val STOP_TIMEOUT_MS = 5_000L
        private const val TAG = "ContentBannerViewModel"

        /**
         * Substring tokens (case-insensitive) that mark a resolvedCtaUrl as targeting an unsupported
         * destination. When a candidate is filtered out by this list, the VM falls through to the
         * next-best active banner.
         */
        internal val UNSUPPORTED_DESTINATION_TOKENS: List<String> = listOf(
            "travel"
        )

        /**
         * Compose-side accessor that resolves the per-instance [ContentBannerViewModel] for [id].
         */
        @Composable
        fun get(id: String): ContentBannerViewModel {
            val data = ContentBannerViewModelData(id)
            return sduiViewModel(data)
        }
    }
}
