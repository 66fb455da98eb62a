/*
 * Shows a web article inside a Compose layout, with an animated loading overlay on top until the
 * page finishes. ArticleWebView builds one WebView in the AndroidView factory. In a fixed order it
 * applies settings, installs the chrome and view clients, attaches the navigation controller,
 * replaces the site cookies, registers the JavaScript bridges and reports the view for ad signals,
 * and only then loads the URL. The isLoading and sessionStartMs state objects are created in
 * composition and handed to ArticleViewClient, so the client and the composable share them.
 * Composition effects log the module-viewed event once and track lifecycle events, and the
 * navigation controller is detached when the composable leaves.
 */
package com.weather.corgikit.sdui.rendernodes.article.webview

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.service.HightouchLogger
import com.weather.corgikit.analytics.session.AnalyticsSessionDataStore
import com.weather.corgikit.analytics.util.ArticleAnalyticsPersistenceHandler
import com.weather.corgikit.analytics.util.ArticleViewTracker
import com.weather.corgikit.analytics.util.logModuleViewedEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.article.ArticleData
import com.weather.resources.AppTheme
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlinx.serialization.json.Json
import org.koin.compose.koinInject

/**
 * Log tag used by every debug message in this file.
 */
private const val TAG = "ArticleWebView"

/**
 * Full-size overlay painted with the theme background, so the WebView underneath is hidden while
 * the page loads, with a looping Lottie spinner centred on it.
 */
@Composable
private fun ArticleLoadingOverlay(isDarkTheme: Boolean) {
    // The composition is null until the raw resource has been parsed, and LottieAnimation draws
    // nothing for a null composition, so only the plain background shows for the first frames.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(com.weather.corgikit.R.raw.loading_animation)
    )
    // The opaque background is what hides the WebView, whose own background is transparent.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        contentAlignment = Alignment.Center,
    ) {
        // Loops without end; the loop stops only when AnimatedVisibility removes the overlay.
        LottieAnimation(
            composition = composition,
            modifier = Modifier.size(100.dp),
            iterations = LottieConstants.IterateForever,
        )
    }
}

/**
 * Embedded WebView for the article SDUI module.
 *
 * Features:
 * - Loading overlay shown until the WebView client reports the page as loaded
 * - Custom User-Agent via WebSettings
 * - Algorithmic darkening when supported by the device
 * - Site cookies cleared and set via CookieManager before the first load
 * - Intercepting mParticle bridge and analytics bridge exposed as JavaScript interfaces
 * - WebView attached to the navigation controller and registered for ad signals
 *
 * @param articleUrl The article URL to load
 * @param baseUrl Base URL of the site
 * @param location Current location state
 * @param article Article shown in this WebView
 * @param analyticsLogger AnalyticsLogger used for the module viewed event and the mParticle bridge
 * @param nativeContext Supplies the native article context to the analytics bridge
 * @param timeProvider Time abstraction used by the JavaScript bridges
 * @param linkHandler Fallback URL router used by the WebView clients
 * @param isDarkTheme Whether algorithmic darkening is allowed
 * @param moduleId SDUI module ID generating this WebView
 * @param logger Logging aggregator
 * @param navigationController Decides whether a navigation stays in WebView or opens natively
 * @param cookies Cookies set for the site before the page loads
 * @param onRegisterWebView Callback to register WebView as active for ad signals
 * @param savedScrollY Scroll position handed to the WebView client
 * @param onScrollYSave Callback to save the scroll position
 * @param onLoadError Callback handed to the WebView client
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ArticleWebView(
    articleUrl: String,
    baseUrl: String,
    location: AppState.Location?,
    article: ArticleData,
    analyticsLogger: AnalyticsLogger,
    articleAnalyticsPersistenceHandler: ArticleAnalyticsPersistenceHandler,
    articleViewTracker: ArticleViewTracker,
    nativeContext: () -> ArticleNativeContext,
    timeProvider: TimeProvider,
    linkHandler: ArticleLinkHandler,
    isDarkTheme: Boolean,
    isSubscriber: Boolean,
    userAgent: String,
    moduleId: String,
    logger: Logger,
    navigationController: ArticleWebViewNavigationController,
    cookies: List<String>,
    heliosConfigScript: String,
    dprSdkConfigScript: String,
    onRegisterWebView: (WebView) -> Unit,
    savedScrollY: Int,
    onScrollYSave: (Int) -> Unit,
    onLoadError: (Int, String, String) -> Unit = { _, _, _ -> },
    modifier: Modifier = Modifier,
    analyticsSessionDataStore: AnalyticsSessionDataStore = koinInject(),
    json: Json = koinInject(),
    hightouchLogger: HightouchLogger = koinInject(),
) {
    // Runs on every recomposition, not just once, so this line can appear many times for one
    // WebView.
    logger.d(TAG, LoggingMetaTags.articleWebView) {
        "ArticleWebView composing: url=$articleUrl, moduleId=$moduleId, isDarkTheme=$isDarkTheme, " +
            "hasLocation=${location != null}, articleTitle=${article.title}, providerName=${article.providerName}"
    }
    // Read once here so the lifecycle DisposableEffect below can use it as its key.
    val lifecycleOwner = LocalLifecycleOwner.current
    // This scope is cancelled when ArticleWebView leaves composition, so any coroutine the clients
    // and bridges launch through it ends with the composable.
    val coroutineScope = rememberCoroutineScope()

    // Track loading state to show the overlay while the page loads
    val isLoading = remember { mutableStateOf(true) }

    // Epoch wall-clock start time of the article session.
    val sessionStartMs = remember { mutableLongStateOf(System.currentTimeMillis()) }

    // Log the module viewed event once when first composed.
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once per entry into composition, so a recomposition does not
        // log the event again.
        logger.d(TAG, LoggingMetaTags.articleWebView) {
            "LaunchedEffect triggered - logging module viewed event for moduleId=$moduleId"
        }
        // The event is keyed only by moduleId, so two articles that share a module id produce
        // identical events.
        analyticsLogger.logModuleViewedEvent(moduleId)
        // Moves the start time to the moment the effect runs, not when remember first ran; e.g. if
        // remember ran at 1000 ms and the effect at 1016 ms, the session starts at 1016.
        sessionStartMs.longValue = System.currentTimeMillis()
        logger.d(TAG, LoggingMetaTags.articleWebView) {
            "Session start time recorded: ${sessionStartMs.longValue}"
        }
    }

    // Keyed on the lifecycle owner, so a new owner gets a fresh observer and the old one is
    // removed by onDispose.
    DisposableEffect(lifecycleOwner) {
        logger.d(TAG, LoggingMetaTags.articleWebView) {
            "DisposableEffect - attaching lifecycle observer"
        }
        // Lifecycle observer captures sessionStartMs to compute session duration on ON_STOP.
        val observer = LifecycleEventObserver { _, event ->
            logger.d(TAG, LoggingMetaTags.articleWebView) {
                "Lifecycle event received: $event"
            }
            // Only ON_STOP and ON_RESUME are handled, and both only log.
            when (event) {
                Lifecycle.Event.ON_STOP -> {
                    // Measured from the start time the LaunchedEffect set; e.g. a start of 10000
                    // ms and a stop at 70000 ms give 60000 ms. The result is only logged and is
                    // never reset or reported elsewhere.
                    val sessionDuration = System.currentTimeMillis() - sessionStartMs.longValue
                    logger.d(TAG, LoggingMetaTags.articleWebView) {
                        "ON_STOP - article WebView moved to background, duration=${sessionDuration}ms"
                    }
                }
                // The session start is not reset here, so after a resume a later ON_STOP counts
                // the whole span since the first composition.
                Lifecycle.Event.ON_RESUME -> {
                    logger.d(TAG, LoggingMetaTags.articleWebView) {
                        "ON_RESUME - article WebView returned to foreground"
                    }
                }
                else -> Unit
            }
        }
        // A newly added observer receives the events that lead up to the owner's current state, so
        // an owner that is already resumed at once triggers the ON_RESUME branch.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Without removal the observer and everything it captures would live as long as the
        // lifecycle owner.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Box draws its children in declaration order, which is what keeps the overlay above the
    // WebView.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // ── WebView fills available space ──
        // AndroidView is hoisted BEFORE the loading overlay so the overlay draws on top.
        AndroidView(
            factory = { ctx ->
                logger.d(TAG, LoggingMetaTags.articleWebView) {
                    "AndroidView factory - creating WebView instance"
                }
                WebView(ctx).apply {
                    // Transparent, so whatever is behind the view shows through until page content
                    // paints.
                    setBackgroundColor(Color.TRANSPARENT)
                    logger.d(TAG, LoggingMetaTags.articleWebView) {
                        "WebView background set to TRANSPARENT"
                    }
                    // Turns off the horizontal scrollbar and the overscroll glow so the page looks
                    // like native content.
                    isHorizontalScrollBarEnabled = false
                    overScrollMode = View.OVER_SCROLL_NEVER
                    // The factory runs once, so userAgent, isDarkTheme, cookies, articleUrl and
                    // the other captured parameters are fixed at creation; later recompositions
                    // with new values do not reach this WebView.
                    settings.apply {
                        // JavaScript is required for the page itself and for every JavaScript
                        // interface registered below.
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        // The user agent must be set before loadUrl so the first request already
                        // carries it.
                        this.userAgentString = userAgent
                        // Lets page media start without a tap.
                        mediaPlaybackRequiresUserGesture = false
                        // Tune WebView viewport for responsive web content
                        loadWithOverviewMode = true
                        // Together with loadWithOverviewMode, the page honours its viewport meta
                        // tag, and pages without one are laid out wide and zoomed out to fit the
                        // view width.
                        useWideViewPort = true
                    }
                    logger.d(TAG, LoggingMetaTags.articleWebView) {
                        "WebView settings configured: javaScriptEnabled=true, domStorageEnabled=true, " +
                            "userAgent=$userAgent, mediaPlaybackRequiresUserGesture=false, horizontalScroll=disabled"
                    }
                    // Allow algorithmic darkening of the page content when the app uses the dark theme.
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                        // Passing isDarkTheme means a light app theme explicitly disallows
                        // darkening rather than leaving the WebView default.
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(this.settings, isDarkTheme)
                        logger.d(TAG, LoggingMetaTags.articleWebView) {
                            "Algorithmic darkening configured: isDarkTheme=$isDarkTheme"
                        }
                    } else {
                        logger.d(TAG, LoggingMetaTags.articleWebView) {
                            "Algorithmic darkening NOT supported on this device"
                        }
                    }

                    // With multiple windows supported, window.open and target-blank links go to
                    // the chrome client's onCreateWindow instead of loading in this view, which is
                    // why ArticleChromeClient receives linkHandler.
                    settings.setSupportMultipleWindows(true)

                    // The chrome client shares the composition scope, link handler and article
                    // identity with the view client.
                    webChromeClient = ArticleChromeClient(
                        logger = logger,
                        coroutineScope = coroutineScope,
                        linkHandler = linkHandler,
                        moduleId = moduleId,
                        article = article,
                    )
                    logger.d(TAG, LoggingMetaTags.articleWebView) {
                        "WebChromeClient configured with console logging"
                    }

                    // Receives the shared isLoading and sessionStartMs state objects themselves,
                    // not their values, so writes the client makes are seen by this composable; it
                    // also gets the saved scroll position, the save callback and both config
                    // scripts.
                    webViewClient = ArticleWebViewClient(
                        logger = logger,
                        dprSdkConfigScript = dprSdkConfigScript,
                        heliosConfigScript = heliosConfigScript,
                        savedScrollY = savedScrollY,
                        onScrollYSave = onScrollYSave,
                        articleSessionStartTime = sessionStartMs,
                        isLoading = isLoading,
                        onMainFrameLoadError = onLoadError,
                        isDarkTheme = isDarkTheme,
                        baseUrl = baseUrl,
                        coroutineScope = coroutineScope,
                        linkHandler = linkHandler,
                        moduleId = moduleId,
                        article = article,
                    )
                    logger.d(TAG, LoggingMetaTags.articleWebView) {
                        "WebViewClient configured with error handling and URL interception"
                    }

                    // Attached only here in the factory; the matching detach is in the
                    // DisposableEffect after AndroidView.
                    navigationController.attach(this)
                    logger.d(TAG, LoggingMetaTags.articleWebView) {
                        "WebView attached to navigation controller"
                    }

                    // Clear existing site cookies and set the given ones via CookieManager before loadUrl.
                    val cookieUrl = "https://articles.example"
                    // CookieManager is process-wide, so clearing and setting cookies here affects
                    // every WebView in the app for that URL.
                    val cookieManager = CookieManager.getInstance()
                    // Must be enabled or the setCookie calls below would have no effect.
                    cookieManager.setAcceptCookie(true)
                    // Expires every stored cookie for the URL: "a=1; b=2" splits into "a=1" and "
                    // b=2", these trim to the names "a" and "b", and each is rewritten with an
                    // empty value and Max-Age=0. Because forEach returns Unit, the trailing apply
                    // logs only when getCookie returned a non-blank string.
                    cookieManager.getCookie(cookieUrl)
                        ?.takeIf { it.isNotBlank() }
                        ?.split(";")
                        ?.map { it.trim().substringBeforeLast("=").trim() }
                        ?.filter { it.isNotEmpty() }
                        ?.forEach { name ->
                            cookieManager.setCookie(
                                cookieUrl,
                                "$name=; domain=.articles.example; Max-Age=0",
                            )
                        }?.apply {
                            logger.d(TAG, LoggingMetaTags.articleWebView) {
                                "Cleared existing articles.example cookies before setting fresh ones"
                            }
                        }
                    // Each given cookie string gets the domain attribute appended, so callers pass
                    // only the name=value part and any attributes of their own.
                    cookies.forEach { cookie ->
                        cookieManager.setCookie(cookieUrl, "$cookie; domain=.articles.example")
                    }
                    logger.d(TAG, LoggingMetaTags.articleWebView) {
                        "Cookies set via CookieManager: count=${cookies.size}, url=$articleUrl"
                    }

                    // Configure the Intercepting mParticle WebViewBridge
                    // Inject a JavaScript interface to the WebView and return the object as JavaScript variable
                    analyticsLogger.registerWebView(
                        webView = this,
                        bridgeName = "appsMparticleWebviewBridge"
                    )
                    // Interfaces added with addJavascriptInterface become visible to page scripts
                    // only from the next page load, which is why the bridges are registered before
                    // loadUrl.
                    this.addJavascriptInterface(
                        ArticleMParticleJSInterface(
                            analyticsLogger = analyticsLogger,
                            coroutineScope = coroutineScope,
                            moduleId = moduleId,
                            persistenceHandler = articleAnalyticsPersistenceHandler,
                            timeProvider = timeProvider,
                            logger = logger,
                        ),
                        ArticleMParticleJSInterface.fullBridgeName
                    )
                    logger.d(TAG, LoggingMetaTags.articleWebView) {
                        "Intercepting mParticle bridge registered: ${ArticleMParticleJSInterface.fullBridgeName}"
                    }

                    // Inject the analytics bridge manifest at document start for the allowed origins.
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
                        // The manifest script runs before any page script in each frame whose
                        // origin matches one of these rules, so page code can find the bridge on
                        // its first run. On devices without the feature the script is never
                        // injected, though the bridge object below is still registered.
                        WebViewCompat.addDocumentStartJavaScript(
                            /* webView = */ this,
                            /* script = */ ArticleAnalyticsBridge.manifestScript(),
                            /* allowedOriginRules = */ setOf(
                                "https://articles.example",
                                "https://*.articles.example"
                            )
                        )
                        logger.d(TAG, LoggingMetaTags.articleWebView) {
                            "Analytics bridge manifest injected"
                        }
                    } else {
                        logger.d(TAG, LoggingMetaTags.articleWebView) {
                            "DOCUMENT_START_SCRIPT unsupported — analytics bridge manifest not injected"
                        }
                    }

                    // Register the JavaScript analytics bridge as TwcAnalyticsBridge.
                    val jsAnalyticsBridge = ArticleAnalyticsBridge(
                        coroutineScope = coroutineScope,
                        moduleId = moduleId,
                        hightouchLogger = hightouchLogger,
                        articleViewTracker = articleViewTracker,
                        analyticsSessionDataStore = analyticsSessionDataStore,
                        timeProvider = timeProvider,
                        nativeContext = nativeContext,
                        json = json,
                        logger = logger,
                    )

                    // The name given here is the global JavaScript name page scripts use to reach
                    // the bridge.
                    this.addJavascriptInterface(jsAnalyticsBridge, "TwcAnalyticsBridge")
                    logger.d(TAG, LoggingMetaTags.articleWebView) {
                        "Analytics bridge registered: TwcAnalyticsBridge"
                    }

                    // Register the WebView as the active instance for ad signals.
                    onRegisterWebView(this)
                    // onRegisterWebView runs before loadUrl, so whoever handles ad signals already
                    // holds this view when the first page starts.
                    logger.d(TAG, LoggingMetaTags.articleWebView) {
                        "WebView registered for ad signals"
                    }
                    // Load URL last, after all clients and bridges are configured.
                    loadUrl(articleUrl)
                }
            },
            modifier = Modifier.fillMaxSize(),
        )

        // Placed after AndroidView and keyed on the controller; detach runs when the composable
        // leaves composition or a different controller instance is passed.
        DisposableEffect(navigationController) {
            onDispose { navigationController.detach() }
        }

        // ── Smooth fade transition for loading overlay ──
        // Fades the overlay out once isLoading turns false.
        // Drawn AFTER the WebView so it sits on top during loading.
        AnimatedVisibility(
            visible = isLoading.value,
            exit = fadeOut(),
        ) {
            // Logged on each composition of the overlay content while it is visible or fading out.
            logger.d(TAG, LoggingMetaTags.articleWebView) {
                "Showing loading overlay"
            }
            // Visible only while isLoading is true. Within this function only ArticleViewClient
            // receives that state, so the overlay stays up until the client sets it to false.
            ArticleLoadingOverlay(isDarkTheme)
        }
    }
}
