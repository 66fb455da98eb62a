package com.weather.corgikit.sdui.rendernodes.contentcard

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.marketing.MarketingCardsProvider
import com.weather.corgikit.analytics.marketing.model.ContentCard
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel managing content card display logic.
 *
 * This ViewModel:
 * - Fetches a single content card based on the content card tag
 * - Tracks card events (shown, clicked, delivered)
 * - Handles card lifecycle (refresh, delete, section load/unload)
 * - Manages navigation to card action URLs
 *
 * Navigation Support:
 * - Deeplinks: twcthor://pageKey?param=value
 * - Direct pageKeys: Plain strings as page identifiers
 * - Other URL schemes are logged as unsupported
 *
 * @property marketingCardsProvider Provider for card data and tracking
 * @property navigation Main navigation handler for page transitions
 * @property logger Logging interface
 */
public class ContentCardsViewModel internal constructor(
    private val marketingCardsProvider: MarketingCardsProvider,
    private val navigation: MainNavigation,
    private val logger: Logger,
    data: ContentCardsViewModelData
) : SduiViewModel<ContentCardsViewModelData>(data) {

    private val TAG = "ContentCardsViewModel"
    private val _uiState = MutableStateFlow<ContentCardsUiState>(ContentCardsUiState.Loading)

    /**
     * UI state flow for content cards display.
     * Manages loading, error, empty, and success states for single card display.
     */
    public val uiState: StateFlow<ContentCardsUiState> = _uiState.asStateFlow()

    /**
     * True only while a card is shown. WhileSubscribed(5000) keeps the mapping running for 5
     * seconds after the last collector leaves, and the value reads false until the first state is
     * mapped.
     */
    override val isValid: StateFlow<Boolean> = _uiState.map { state ->
        when (state) {
            is ContentCardsUiState.Success -> true
            is ContentCardsUiState.Loading -> false
            is ContentCardsUiState.Error -> false
            is ContentCardsUiState.Empty -> false
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = false
    )

    /**
     * Holds the current fetch; onDataChanged reassigns it on every call.
     */
    private var fetchJob by cancelingJob()

    /**
     * Handles navigation actions from card clicks.
     *
     * Supports these navigation patterns:
     * 1. Deeplinks: twcthor://pageKey?params
     * 2. Direct pageKeys: Plain strings as page identifiers
     *
     * Any other URL scheme is logged as unsupported.
     *
     * @param actionUrl The URL or pageKey to navigate to
     * @param navigationType The type of navigation
     */
    private fun handleNavigation(actionUrl: String, navigationType: String?) {
        // Parse and navigation failures are logged here and not rethrown, so a bad URL never fails
        // the click coroutine.
        try {
            // Anything without "://" is treated as a bare pageKey, so "home" navigates to page
            // "home" and a string like "mailto:x" is also passed on as a pageKey.
            val hasScheme = actionUrl.contains("://")

            if (!hasScheme) {
                logger.d(TAG, LoggingMetaTags.module) { "Direct pageKey navigation: $actionUrl" }
                navigateToPage(actionUrl)
                return
            }

            val uri = Uri.parse(actionUrl)
            val scheme = uri.scheme?.lowercase()

            when (scheme) {
                DEEPLINK_SCHEME -> handleDeeplinkNavigation(uri)
                else -> logger.w(TAG, LoggingMetaTags.module) { "Unsupported URL scheme: $scheme, url=$actionUrl" }
            }
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.module, e) { "Failed to navigate to: $actionUrl" }
        }
    }

    /**
     * Handles deeplink navigation by extracting pageKey and parameters.
     *
     * Supports both query parameters and path-based navigation:
     * - Query: twcthor://feed?pageKey=home
     * - Path: twcthor://host/home or twcthor:///home
     *
     * Uses the pageKey query parameter if present, otherwise falls back to the path.
     *
     * @param uri Parsed deeplink URI
     */
    private fun handleDeeplinkNavigation(uri: Uri) {
        // Extract pageKey from query parameters
        val pageKey = uri.getQueryParameter(PARAM_PAGE_KEY)?.trim()
        if (pageKey.isNullOrBlank()) {
            // No pageKey in query, try path
            val path = uri.path?.trim()?.trimStart('/')
            if (!path.isNullOrBlank()) {
                logger.d(TAG, LoggingMetaTags.module) { "Using path as pageKey: $path" }
                navigateToPage(path, extractNavigationParams(uri))
                return
            }
            logger.w(TAG, LoggingMetaTags.module) { "Deeplink missing pageKey: $uri" }
            return
        }

        // Extract any parameters from deeplink query
        val deeplinkParams = extractNavigationParams(uri)

        navigateToPage(pageKey, deeplinkParams)
    }

    /**
     * Extracts navigation parameters from deeplink URI query parameters.
     *
     * Maps known query parameter keys to [LocalNavigationParam] or [DynamicContextParam] values.
     * The pageKey parameter is skipped as it's used for the navigation target, not passed as a parameter.
     * Unknown parameters are logged and skipped.
     *
     * @param uri Parsed deeplink URI
     * @return Map of NavigationParam values to their string values
     */
    private fun extractNavigationParams(uri: Uri): Map<NavigationParam, String> {
        val params = mutableMapOf<NavigationParam, String>()
        for (key in uri.queryParameterNames) {
            // pageKey is the navigation target and is never forwarded as a parameter.
            if (key == PARAM_PAGE_KEY) continue
            // For a repeated key, only the first value is used.
            val value = uri.getQueryParameter(key) ?: continue
            // Try to map to Navigation param first
            val navParam = LocalNavigationParam.entries.firstOrNull { it.key == key }
            if (navParam != null) {
                params[navParam] = value
            } else {
                // Try to map to DynamicContext param
                val contextParam = DynamicContextParam.entries.firstOrNull { it.key == key }
                if (contextParam != null) {
                    params[contextParam] = value
                } else {
                    // Unknown parameter - log and skip
                    logger.d(TAG, LoggingMetaTags.module) { "Unknown navigation param: $key=$value" }
                }
            }
        }
        return params
    }

    /**
     * Navigates to a page with the given pageKey and optional parameters.
     *
     * This method:
     * 1. Validates that pageKey is not blank
     * 2. Logs the navigation
     * 3. Calls navigation.navigateTo() with a PageKey and the parameters
     *
     * @param pageKey The target page identifier
     * @param params Optional navigation parameters for the target page
     */
    private fun navigateToPage(pageKey: String, params: Map<NavigationParam, String> = emptyMap()) {
        // Also covers a path or pageKey that becomes empty after trimming.
        if (pageKey.isBlank()) {
            logger.w(TAG, LoggingMetaTags.module) { "Cannot navigate: pageKey is blank" }
            return
        }

        logger.d(TAG, LoggingMetaTags.module) { "Navigating to pageKey: $pageKey, params: $params" }
        navigation.navigateTo(PageKey(pageKey), params)
    }

    /**
     * Deletes the card through the provider and clears a displayed card from the UI state.
     */
    public fun deleteCard(card: ContentCard) {
        viewModelScope.launch {
            logger.d(TAG, LoggingMetaTags.module) { "Deleting card: ${card.id}" }
            marketingCardsProvider.deleteCard(card)
            // Only a shown card is cleared; Loading, Error or Empty states are left as they are.
            if (_uiState.value is ContentCardsUiState.Success) {
                _uiState.value = ContentCardsUiState.Empty
            }
        }
    }

    /**
     * Tracks the card click and navigates to the card's action URL, if any.
     *
     * @param card The clicked card
     * @param widgetId The widget id passed to click tracking
     */
    public fun onCardClicked(card: ContentCard, widgetId: Int = 3) {
        viewModelScope.launch {
            logger.d(TAG, LoggingMetaTags.module) { "Card clicked: ${card.id}, widgetId=$widgetId" }
            marketingCardsProvider.trackCardClicked(card, widgetId)

            // The CTA URL wins whenever it is non-null, even if blank; a blank CTA URL then means
            // no navigation, and the container URL is not tried. The navigation type is taken from
            // the same source as the URL.
            val actionUrl = card.ctaActionUrl ?: card.containerActionUrl
            val navigationType = if (card.ctaActionUrl != null) card.ctaNavigationType else card.containerNavigationType

            if (!actionUrl.isNullOrBlank()) {
                logger.d(TAG, LoggingMetaTags.module) { "Navigating from card ${card.id}: url=$actionUrl, type=$navigationType" }
                handleNavigation(actionUrl, navigationType)
            } else {
                logger.d(TAG, LoggingMetaTags.module) { "No action URL for card: ${card.id}" }
            }
        }
    }

    /**
     * Tracks a card impression.
     * Called when a card becomes visible to the user.
     */
    public fun onCardShown(card: ContentCard) {
        viewModelScope.launch {
            logger.d(TAG, LoggingMetaTags.module) { "Card shown: ${card.id}" }
            marketingCardsProvider.trackCardShown(card)
        }
    }

    /**
     * Cleanup hook.
     * Notifies MarketingCardsProvider that the card section has been unloaded.
     */
    override fun onCleanup() {
        logger.d(TAG, LoggingMetaTags.module) { "onCleanup: Notifying card section unloaded" }
        viewModelScope.launch {
            marketingCardsProvider.onCardSectionUnloaded()
        }
    }

    /**
     * Refreshes the cards through the provider and refetches the card.
     */
    public fun refreshCards() {
        viewModelScope.launch {
            logger.d(TAG, LoggingMetaTags.module) { "Refreshing cards" }
            // Loading is set before the provider refresh, so isValid reports false for the whole
            // refresh. The fetch then reruns with the current data.
            _uiState.value = ContentCardsUiState.Loading
            marketingCardsProvider.refreshCards()
            onDataChanged(data)
        }
    }

    /**
     * Fetches the content card for the data's content card tag.
     *
     * Notifies the provider that the card section is loaded, tracks delivery,
     * then updates the UI state with the fetched card, an empty state or an error.
     */
    override fun onDataChanged(data: ContentCardsViewModelData) {
        logger.d(TAG, LoggingMetaTags.module) { "onDataChanged: id=${data.id}, contentCardTag=${data.contentCardTag}" }
        // Each call reassigns fetchJob and repeats the section-loaded and delivery tracking,
        // including every refreshCards call.
        fetchJob = viewModelScope.launch {
            try {
                // Notify provider that card section is being loaded
                marketingCardsProvider.onCardSectionLoaded()

                // Track card delivery
                marketingCardsProvider.trackCardDelivered()
                // Fetch the card
                val contentCardTag = data.contentCardTag
                // A null or blank tag goes straight to Empty without asking the provider for a
                // card.
                val card = if (contentCardTag.isNullOrBlank()) {
                    null
                } else {
                    marketingCardsProvider.getCardInfo(contentCardTag)
                }
                if (card == null) {
                    _uiState.value = ContentCardsUiState.Empty
                } else {
                    _uiState.value = ContentCardsUiState.Success(card)
                }
                logger.d(TAG, LoggingMetaTags.module) { "Fetched ${card?.id} card" }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.module, e) { "Failed to fetch card" }
                // Falls back to a fixed message when the exception has none, so Error always
                // carries text.
                _uiState.value = ContentCardsUiState.Error(e.message ?: "Unknown error")
            }
        }
    }

    public companion object {
        /**
         * Compared against the lowercased scheme, so this value must stay lowercase.
         */
        private const val DEEPLINK_SCHEME = "twcthor"
        private const val PARAM_PAGE_KEY = "pageKey"

        @Composable
        public fun get(id: String, contentCardTag: String?): ContentCardsViewModel =
            sduiViewModel(ContentCardsViewModelData(id, contentCardTag))
    }
}
