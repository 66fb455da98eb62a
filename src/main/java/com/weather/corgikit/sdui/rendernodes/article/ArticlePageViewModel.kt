/*
 * Drives an article screen: it observes the article's view data by id, maps it into display data,
 * and publishes Loading, Success or Error through a state flow. After each Success it launches a
 * separate coroutine that builds the WebView URL, cookie list and user agent. That coroutine
 * attaches the result only if the state is still a Success for the same raw article URL. Alongside
 * this it resolves four analytics context attributes and watches hyperlink clicks to log
 * content-link or plain click events. It also reports load errors to the performance monitor.
 * onDataChanged starts the observation and click-tracking jobs, and onCleanup flushes the pending
 * article-viewed event on its own IO scope.
 */
package com.weather.corgikit.sdui.rendernodes.article

import android.content.Context
import android.net.Uri
import android.webkit.WebSettings
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.WebViewAnalyticsEvent
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.session.AnalyticsSessionDataStore
import com.weather.corgikit.analytics.util.AnalyticsContentSharedHandler
import com.weather.corgikit.analytics.util.AnalyticsHyperLinksClickHandler
import com.weather.corgikit.analytics.util.ArticleAnalyticsPersistenceHandler
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logContentLinkClickEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.adFree
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.premium
import com.weather.corgikit.context.premiumPro
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.performance.MonitorEvents
import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleNativeContext
import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleUrlBuilder
import com.weather.corgikit.sdui.viewdata.ArticleViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.services.Host
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.performance.utils.Monitor
import com.weather.resources.AppColors
import com.weather.upsx.UpsxLib
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.DateFormatters
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The data passed to the base class is replaced on every onDataChanged, and its id keys every
 * view-data, analytics and persistence call below.
 */
class ArticlePageViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val resourceProvider: ResourceProvider,
    private val timeProvider: TimeProvider,
    private val analyticsLogger: AnalyticsLogger,
    private val articleAnalyticsPersistenceHandler: ArticleAnalyticsPersistenceHandler,
    private val logger: Logger,
    private val hosts: Host,
    private val contextRepository: AnalyticsContextRepository,
    private val analyticsContentSharedHandler: AnalyticsContentSharedHandler,
    private val analyticsHyperLinksClickHandler: AnalyticsHyperLinksClickHandler,
    private val featureProvider: FeatureProvider,
    private val appColors: AppColors,
    private val appStateRepository: AppStateRepository,
    private val upsxLib: UpsxLib,
    private val analyticsSessionDataStore: AnalyticsSessionDataStore,
    private val appContext: Context,
    private val monitor: Monitor,
    data: GenericIdData,
) : SduiViewModel<GenericIdData>(data = data) {

    /**
     * A null or blank URL returns before any coroutine starts, so the Success state keeps a null
     * webViewConfig. Otherwise the app state is read once, and the cookie set depends on
     * registration. Registered users get UPSX cookies plus any purchase-token cookies, and other
     * users get at most one anonPurchase cookie. A session cookie is added in both cases.
     */
    private fun buildWebViewConfig(rawArticleUrl: String?) {
        if (rawArticleUrl.isNullOrBlank()) return

        viewModelScope.launch {
            val state = appStateRepository.snapshot()
            val isDark = state.theme == "dark"

            // The trailing slash is stripped so the host can be joined to paths without doubling
            // it; the same trimmed value is also stored as the config's baseUrl.
            val host = hosts.article
                .await()
                .url.removeSuffix("/")

            val url = ArticleUrlBuilder.buildArticleWebViewUrl(
                articleUrl = rawArticleUrl,
                isDarkTheme = isDark,
                logger = logger,
                baseUrl = host,
            )

            val cookieList = mutableListOf<String>()

            // Comparing with true treats a null registration flag the same as not registered.
            if (state.upsxIsRegistered == true) {
                // A failed or null cookie result becomes an empty list, so the logged count can be
                // zero.
                val upsxCookies = upsxLib.getCookies().getOrNull()?.toCookiesList() ?: emptyList()
                cookieList.addAll(upsxCookies)
                logger.adapters.forEach { adapter ->
                    val tag = "ArticlePageViewModel"
                    val metaTags = LoggingMetaTags.articleWebView
                    if (adapter.filter.d(tag, metaTags)) {
                        adapter.d(tag, metaTags.distinct(), "Registered user - UPSX cookies retrieved: count=${upsxCookies.size}")
                    }
                }

                val purchaseTokenCookies = state.purchaseTokenCookies
                if (!purchaseTokenCookies.isNullOrEmpty()) {
                    cookieList.addAll(purchaseTokenCookies)
                    logger.adapters.forEach { adapter ->
                        val tag = "ArticlePageViewModel"
                        val metaTags = LoggingMetaTags.articleWebView
                        if (adapter.filter.d(tag, metaTags)) {
                            adapter.d(tag, metaTags.distinct(), "Purchase token cookies from AppState: count=${purchaseTokenCookies.size}")
                        }
                    }
                } else {
                    logger.adapters.forEach { adapter ->
                        val tag = "ArticlePageViewModel"
                        val metaTags = LoggingMetaTags.articleWebView
                        if (adapter.filter.d(tag, metaTags)) {
                            adapter.d(tag, metaTags.distinct(), "No purchase token cookies in AppState (user may not have active subscription)")
                        }
                    }
                }
            } else {
                // Checks run from the highest tier down, so a state that satisfies both premiumPro
                // and premium yields tier1, and only one anonPurchase cookie is ever added.
                val anonPurchaseNeeded = when {
                    state.premiumPro() -> "tier1"
                    state.premium() -> "tier0"
                    state.adFree() -> "ad-free-v2"
                    else -> null
                }
                if (anonPurchaseNeeded != null) {
                    cookieList.add("anonPurchase=$anonPurchaseNeeded")
                    logger.adapters.forEach { adapter ->
                        val tag = "ArticlePageViewModel"
                        val metaTags = LoggingMetaTags.articleWebView
                        if (adapter.filter.d(tag, metaTags)) {
                            adapter.d(tag, metaTags.distinct(), "Anonymous user - anonPurchase cookie set: anonPurchase=$anonPurchaseNeeded")
                        }
                    }
                }
                // This message is logged for every unregistered user, including one who just
                // received an anonPurchase cookie.
                logger.adapters.forEach { adapter ->
                    val tag = "ArticlePageViewModel"
                    val metaTags = LoggingMetaTags.articleWebView
                    if (adapter.filter.d(tag, metaTags)) {
                        adapter.d(tag, metaTags.distinct(), "User is not registered - no UPSX cookies")
                    }
                }
            }

            val activeSession = analyticsSessionDataStore.getActive()
            if (activeSession != null) {
                // A missing or non-Int pageCount becomes 0. Example: session id abc, start time
                // 1000 and page count 2 give the cookie wxu-metrics-session=abc:1000:2.
                val pageCount = contextRepository.getRawAttribute(
                    "pageCount",
                ) as? Int ?: 0
                // Format: <sessionId>:<sessionStartTime>:<pageCount>
                // e.g. 66667777-6666-6666-6666-666677777777:1770606794214:3
                val cookieValue = buildString {
                    append(activeSession.id)
                    append(":")
                    append(activeSession.startTimeMillis)
                    append(":")
                    append(pageCount)
                }
                cookieList.add("wxu-metrics-session=$cookieValue")
                logger.adapters.forEach { adapter ->
                    val tag = "ArticlePageViewModel"
                    val metaTags = LoggingMetaTags.articleWebView
                    if (adapter.filter.d(tag, metaTags)) {
                        adapter.d(
                            tag,
                            metaTags.distinct(),
                            "wxu-metrics-session cookie set: sessionId=${activeSession.id}, pageCount=$pageCount",
                        )
                    }
                }
            }

            // Appending androidFlagship/<appVersion> and TWC-App-Render-Engine/<appVersion>
            //  to the default webview userAgent.
            val baseUA = WebSettings.getDefaultUserAgent(appContext)
            val appVersion = state.appVersion
            // Example: with app version V, the result is the default agent followed by "
            // androidFlagship/V TWC-App-Render-Engine/V".
            val customUA = "$baseUA androidFlagship/$appVersion $USER_AGENT_SUFFIX/$appVersion"

            val config = ArticleWebViewConfig(
                url = url,
                cookies = cookieList,
                userAgent = customUA,
                baseUrl = host,
            )

            // Only a Success state for the same article URL takes the config. If onDataChanged
            // reset the state to Loading, an Error came in, or another article was published while
            // this coroutine ran, the config is dropped rather than applied to another state.
            val currentState = _uiState.value
            if (currentState is UiState.Success && currentState.article.rawArticleUrl == rawArticleUrl) {
                _uiState.value = currentState.copy(webViewConfig = config)
            }
            // This log is written whether or not the config was applied to the state.
            logger.adapters.forEach { adapter ->
                val tag = "ArticlePageViewModel"
                val metaTags = LoggingMetaTags.articleWebView
                if (adapter.filter.d(tag, metaTags)) {
                    adapter.d(tag, metaTags.distinct(), "WebView config built: url=$url, cookies=${cookieList.size}, userAgent=$customUA")
                }
            }
        }
    }

    /**
     * Holds the view-data observation started in onDataChanged; it is assigned through the
     * cancelingJob delegate.
     */
    private var observationJob: Job by cancelingJob()

    /**
     * Holds the hyperlink collection started in onDataChanged; trackHyperLinkClick never returns
     * on its own, so this job runs until it is cancelled.
     */
    private var hyperLinkTrackingJob: Job by cancelingJob()

    /**
     * SupervisorJob keeps one failed cleanup launch from cancelling others. The scope is
     * independent of viewModelScope, so flushes launched here are not cancelled along with it.
     */
    private val cleanupScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Starts as an empty list until the feature emits. WhileSubscribed keeps the upstream active
     * only while trackHyperLinkClick is collecting it.
     */
    private val articleContentProviders = featureProvider
        .feature(AnalyticsFeatureKey)
        .map { feature -> feature.config.articleContentProviders }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * These four values are filled asynchronously by fetchContextAttributes, so they stay null
     * until its coroutine finishes.
     */
    private var pageId: String? = null
    private var sourcePage: String? = null
    private var sourceModule: String? = null
    private var sourceElement: String? = null

    /**
     * Saved vertical scroll position of the article WebView.
     */
    var webViewSavedScrollY: Int = 0

    /**
     * Called when the article WebView's main frame fails to load, with
     * `(errorCode, description, failingUrl)`; reports the load error and logs it.
     */
    val onWebViewMainFrameLoadError: (Int, String, String) -> Unit = { errorCode, description, failingUrl ->
        viewModelScope.launch {
            // Passing isWebView as true selects the WebView variant of the error event, either the
            // live-blog one or the article one.
            val event = loadErrorEventFor(failingUrl, isWebView = true)
            // The existing attributes are kept, and the error code is added as a string along with
            // the description.
            monitor.updateAttributes(event) { attrs ->
                attrs + mapOf("errorCode" to errorCode.toString(), "errorMessage" to description)
            }
            monitor.capture(event)
        }
        logger.adapters.forEach { adapter ->
            val tag = TAG
            val metaTags = LoggingMetaTags.articleWebView
            if (adapter.filter.e(tag, metaTags)) {
                adapter.e(tag, metaTags.distinct(), null, "WebView main frame load error: code=$errorCode, desc=$description, url=$failingUrl")
            }
        }
    }

    /**
     * Does nothing when no view data exists yet for this id.
     */
    private fun cacheArticleForSharingAnalytics() {
        viewDataProvider.getViewData<ArticleViewData>(data.id)?.let {
            analyticsContentSharedHandler.storeArticleContentForSharing(it)
        }
    }

    /**
     * Looks up the four keys one after another inside a single coroutine, then hands them to the
     * persistence handler keyed by module id. Any of them may be null.
     */
    private fun fetchContextAttributes(){
        viewModelScope.launch {
            pageId = getSerializedContextAttribute("pageId")
            sourcePage = getSerializedContextAttribute("sourcePage")
            sourceModule = getSerializedContextAttribute("sourceModule")
            sourceElement = getSerializedContextAttribute("sourceElement")

            articleAnalyticsPersistenceHandler.updateNativeContext(
                moduleId = data.id,
                pageId = pageId,
                sourcePage = sourcePage,
                sourceModule = sourceModule,
                sourceElement = sourceElement,
            )
        }
    }

    /**
     * Example: a domain ending in "/" and a path starting with "/" are each trimmed, so they are
     * joined with exactly one slash. appendEncodedPath keeps any existing escapes in the path as
     * they are.
     */
    private fun getArticleUrl(domain: String, articleUrl: String): String {
        val baseUrl = Uri.parse(domain.trimEnd(SLASH)).buildUpon()
            .appendEncodedPath(articleUrl.trimStart(SLASH))
            .build()
            .toString()

        return baseUrl
    }

    /**
     * Any name containing "20" or "30" picks panther, for example a name ending in elephant20. A
     * null name or any other name picks pureWhite.
     */
    private fun getColorBasedOnBackground(background: String?) =
        if (background != null && LIGHT_BACKGROUND_REGEX.containsMatchIn(background)) {
            appColors.panther
        } else {
            appColors.pureWhite
        }

    /**
     * Requests a single context key with no extra values and returns its string form. The result
     * is null when the repository returns nothing or lacks the key.
     */
    private suspend fun getSerializedContextAttribute(key: String): String? {
        val attributeResult =
            contextRepository.getSerializedContextData(contexts = listOf(key), values = emptyMap())
        return attributeResult?.get(key)?.toString()
    }

    /**
     * Returns null when the response, its variants or the zero variant is missing, which
     * updateState turns into the Error state.
     */
    private fun mapArticleViewData(
        articleViewData: ArticleViewData?,
    ): ArticleData? {
        val response = articleViewData?.response ?: return null
        val variants = response.variants ?: return null
        val variant = variants.zero ?: return null

        // Maping Background color from hexacode name
        val background = resourceProvider.color(
            name = response.interests?.backgroundColorName,
            fallback = appColors.elephant20,
        )
        // With no color name, the literal fallback contains "20", so the default background gets
        // the panther content color.
        val backgroundName = response.interests?.backgroundColorName ?: "appColors.elephant20"
        val backgroundContentColor = getColorBasedOnBackground(backgroundName)

        // Author name
        val authorName = response.author.firstOrNull() ?: resourceProvider.string(key = "LocalString:applicationName")

        val modifyArticleUrl = getArticleUrl(
            domain = hosts.cms.last.url,
            articleUrl = response.articleUrl,
        )

        return ArticleData(
            title = response.title,
            author = authorName,
            createDate = response.createDate?.date?.let {
                // A missing create date is shown as an empty string instead of failing the
                // mapping.
                DateFormatters.Localized.formatMM_dd_yy(it)
            } ?: "",
            imageUrl = variant,
            backgroundColor = background,
            textColor = backgroundContentColor,
            providerName = response.providerName ?: "nl",
            // Article url prefixed with the CMS host
            articleUrl = modifyArticleUrl,
            // Raw article URL (non-modified) for WebView mapping
            rawArticleUrl = response.articleUrl.takeIf { it.isNotBlank() },
        )
    }

    /**
     * The match on "liveblogs" ignores case, and the combined live-blog WebView case is checked
     * first. Example: a URL containing LiveBlogs with isWebView false gives
     * liveBlogsContentLoadError, while a null URL falls through to the article events.
     */
    internal fun loadErrorEventFor(articleUrl: String?, isWebView: Boolean = false) =
        when {
            articleUrl?.contains("liveblogs", ignoreCase = true) == true && isWebView ->
                MonitorEvents.liveBlogsWebViewLoadError
            articleUrl?.contains("liveblogs", ignoreCase = true) == true ->
                MonitorEvents.liveBlogsContentLoadError
            isWebView -> MonitorEvents.articleWebViewLoadError
            else -> MonitorEvents.articleContentLoadError
        }

    /**
     * The id and leave time are captured before launching, so the flush records the moment of
     * cleanup rather than when the IO coroutine runs. An event is logged only if the flush returns
     * one.
     */
    override fun onCleanup() {
        val articleId = data.id
        val timestamp = timeProvider.millis
        cleanupScope.launch {
            val flushedEvent = articleAnalyticsPersistenceHandler.flushArticleViewedEventByModuleId(
                moduleId = articleId,
                leaveMillis = timestamp,
            )
            flushedEvent?.let {
                analyticsLogger.logEvent(
                    WebViewAnalyticsEvent(
                        eventName = it.eventName,
                        eventAttributes = it.attributes,
                        moduleId = it.moduleId,
                    )
                )
            }
        }
    }

    /**
     * Caching for sharing and the context lookup run on every emission, even when the mapping then
     * fails and the state becomes Error.
     */
    private suspend fun updateState(articleViewData: ArticleViewData?) {
        logger.adapters.forEach { adapter ->
            val tag = "ArticlePageViewModel"
            val metaTags = LoggingMetaTags.viewModel

            if (adapter.filter.d(tag, metaTags)) {
                adapter.d(tag, metaTags.distinct(), "update ViewData; id=${data.id}, viewData=$articleViewData")
            }
        }

        cacheArticleForSharingAnalytics()
        fetchContextAttributes()
        val article: ArticleData? = mapArticleViewData(articleViewData)
        if (article != null) {
            // The app state snapshot is read once per emission. webViewConfig starts as null, and
            // buildWebViewConfig may fill it in later.
            val appState = appStateRepository.snapshot()
            _uiState.value = UiState.Success(
                article = article,
                viewedLocation = appState.viewedLocation,
                isDarkTheme = appState.theme == "dark",
                isSubscriber = appState.hasSubscriptions(),
                webViewConfig = null,
            )

            // Build WebView configuration for raw article HTML page
            buildWebViewConfig(article.rawArticleUrl)
        } else {
            // The error event is chosen from the raw response URL, so a live-blog article still
            // reports the live-blog event when mapping fails.
            val articleUrl = articleViewData?.response?.articleUrl
            val event = loadErrorEventFor(articleUrl)
            monitor.updateAttributes(event) { attrs ->
                attrs + mapOf("errorMessage" to "Article data unavailable")
            }
            monitor.capture(event)
            _uiState.value = UiState.Error("Article data unavailable")
        }
    }

    /**
     * Returns the field values as they are at call time, which may still be null if
     * fetchContextAttributes has not finished.
     */
    fun articleNativeContext(): ArticleNativeContext = ArticleNativeContext(
        pageId = pageId,
        sourcePage = sourcePage,
        sourceModule = sourceModule,
        sourceElement = sourceElement,
    )

    /**
     * combine emits whenever either flow emits, and collect suspends until the job is cancelled.
     * The pair holds the link URL only for a listed content provider, and true only for a non-null
     * link from an unlisted provider. Example: providers [a], provider a and a link containing
     * /news/ log a news content-link event. Provider b with the same link logs a plain click
     * instead, and a null link logs nothing.
     */
    private suspend fun trackHyperLinkClick(providerName: String) {
        combine(
            articleContentProviders,
            analyticsHyperLinksClickHandler.hyperLinks.map { it?.url },
        ) { providers, hyperLink ->
            val isContentProvider = providerName in providers
            Pair(hyperLink.takeIf { isContentProvider }, hyperLink != null && !isContentProvider)
        }.collect { (hasCanvasLinks, hasNonCanvasLinks) ->
            if (hasCanvasLinks != null) {
                val articlesType = when {
                    // "/video/" is checked before "/news/", so a URL containing both is typed as
                    // video.
                    hasCanvasLinks.contains("/video/") -> "video"
                    hasCanvasLinks.contains("/news/") -> "news"
                    else -> "unknown"
                }
                analyticsLogger.logContentLinkClickEvent(
                    linkType = articlesType,
                    linkUrl = hasCanvasLinks,
                    moduleId = data.id,
                    providerName = providerName,
                )
            }
            if (hasNonCanvasLinks) {
                analyticsLogger.logClickEvent(
                    moduleId = data.id,
                    interactionElement = "article",
                    providerName = providerName,
                )
            }
        }
    }

    /**
     * The state resets to Loading before observation restarts. distinctUntilChanged skips repeated
     * identical view data, so updateState does not rerun for it.
     */
    override fun onDataChanged(data: GenericIdData) {
        this.data = data
        _uiState.value = UiState.Loading

        observationJob = viewDataProvider.observeViewDataOf<ArticleViewData>(data.id)
            .distinctUntilChanged()
            .onEach { updateState(it) }
            .catch {
                // After catch, the flow completes and no further updates arrive until
                // onDataChanged is called again.
                dataChangedErrorHandler(it, data)
            }.launchIn(viewModelScope)

        hyperLinkTrackingJob = viewModelScope.launch {
            // The provider name is read once when tracking starts. A missing name becomes an empty
            // string, which is then matched against the provider list.
            val providerName = viewDataProvider.getViewData<ArticleViewData>(data.id)?.response?.providerName
            trackHyperLinkClick(providerName.orEmpty())
        }
    }

    /** Logs a failure while observing the article and shows the error state. */
    private fun dataChangedErrorHandler(error: Throwable, data: GenericIdData) {
        logger.e(TAG, LoggingMetaTags.viewModel, error) { "failed to observe article id=${data.id}: ${error.message}" }
        // A throwable without a message falls back to the same text used when mapping fails.
        _uiState.value = UiState.Error(error.message ?: "Article data unavailable")
    }

    /**
     * Loading is shown from onDataChanged until the first mapped emission arrives. Success can be
     * replaced by a copy that carries the WebView config.
     */
    sealed class UiState {
        data object Loading : UiState()
        data class Error(val message: String) : UiState()
        data class Success(
            val article: ArticleData,
            val viewedLocation: AppState.Location?,
            val isDarkTheme: Boolean,
            val isSubscriber: Boolean,
            val webViewConfig: ArticleWebViewConfig?,
        ) : UiState()
    }

    /** Encapsulates everything the WebView needs to load the article page. */
    data class ArticleWebViewConfig(
        val url: String,
        val cookies: List<String>,
        val userAgent: String,
        val baseUrl: String,
    )

    internal companion object {
        private const val TAG = "ArticlePageViewModel"
        private const val SLASH = '/'
        /**
         * Matches "20" or "30" anywhere in the color name, not only at its end.
         */
        private val LIGHT_BACKGROUND_REGEX = Regex("(20|30)")
        private const val USER_AGENT_SUFFIX = "TWC-App-Render-Engine"
    }
}
