/*
 * Renders an article page: ArticlePageModule resolves an ArticlePageViewModel keyed per post
 * index, starts and stops it with the composition, and draws content only once its UI state is
 * Success. ArticlePageContent then builds Helios ad cookies and a config script asynchronously. It
 * shows the WebView only after that step finishes and a WebView config exists. A nav bar and the
 * system back button share one navigation controller that walks WebView history before popping the
 * page, and the provider name reaches descendants through LocalArticleProperties. The remaining
 * small composables render image, map and story-brief blocks.
 */
package com.weather.corgikit.sdui.rendernodes.article

import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.ArticleAnalyticsPersistenceHandler
import com.weather.corgikit.analytics.util.ArticleViewTracker
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.DeepLinkConverter
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.privacy.buildDprSdkConfigScript
import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleMapsPreview
import com.weather.corgikit.sdui.designlib.navigation.elements.NavBar
import com.weather.corgikit.sdui.designlib.text.modules.ArticleHighlights
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleLinkHandler
import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleNativeContext
import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleWebView
import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleWebViewNavigationController
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.SafeActivityProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.helios.HeliosWebViewConfigProvider
import com.weather.helios.toCookies
import com.weather.helios.toJavascript
import com.weather.resources.AppTheme
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * The default is an ArticlePageProperties built with no arguments; ArticlePageContent overrides it
 * with the article's provider name for everything inside its layout.
 */
val LocalArticleProperties = compositionLocalOf { ArticlePageProperties() }

private const val TAG: String = "ArticlePageModule"

/**
 * Each dependency defaults to an instance pulled from the global Koin container and remembered, so
 * it is looked up once per composition entry rather than on every recomposition; callers may pass
 * their own instead. The opt-in is needed because resolveViewModel is marked KoinInternalApi.
 */
@OptIn(KoinInternalApi::class)
@Composable
fun ArticlePageModule(
    _id: String,
    modifier: Modifier,
    navigation: Navigation = LocalNavigation.current,
    analyticsLogger: AnalyticsLogger = remember {
        GlobalContext.get().get<AnalyticsLogger>()
    },
    persistenceHandler: ArticleAnalyticsPersistenceHandler = remember {
        GlobalContext.get().get<ArticleAnalyticsPersistenceHandler>()
    },
    viewTracker: ArticleViewTracker = remember {
        GlobalContext.get().get<ArticleViewTracker>()
    },
    timeProvider: TimeProvider = remember {
        GlobalContext.get().get<TimeProvider>()
    },
    logger: Logger = remember {
        GlobalContext.get().get<Logger>()
    },
    nonFatalLogger: NonFatalLogger = remember {
        GlobalContext.get().get<NonFatalLogger>()
    },
) {
    // This runs on every recomposition, so the debug line fires each time the module recomposes,
    // not only on first display.
    logger.d(TAG, LoggingMetaTags.module) { "composition of ArticlePageModule with id=$_id" }
    val genericIdData = GenericIdData(_id)
    // This is a second Logger lookup, remembered separately from the logger parameter; it is the
    // one handed to the view model's start call.
    val viewLogger = remember { GlobalContext.get().get<Logger>() }
    val staticAssetsRepository = remember { GlobalContext.get().get<StaticAssetsRepository>() }

    // Keyed by the post index id so each post index gets its own instance.
    val viewModelId = "${genericIdData.id}-${ArticlePageViewModel::class.simpleName}-${LocalPostIndexId.current}-${null}"
    // The key built above joins the id, the view model class name, the current post index id and a
    // null. For example, id abc with post index 7 gives abc-ArticlePageViewModel-7-null. The
    // lambda hands the GenericIdData to Koin as the view model's parameter.
    val viewModelParameters = { parametersOf(genericIdData) }
    // Fails with IllegalStateException when no owner is provided, since the view model store comes
    // from it.
    val localViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val extras = defaultExtras(localViewModelStoreOwner)
    // The view model is resolved in Koin's root scope, not a screen-specific scope.
    val scope = GlobalContext.get().scopeRegistry.rootScope
    // Navigation arguments take precedence over the default extras.
    val navigationExtras = (localViewModelStoreOwner as? NavBackStackEntry)
        ?.arguments
        ?.toExtras(localViewModelStoreOwner)
    // Looks up or creates the view model in the owner's store under viewModelId. When the owner is
    // a NavBackStackEntry with arguments, those arguments are used as extras instead of the
    // defaults.
    val viewModel = resolveViewModel(
        ArticlePageViewModel::class,
        localViewModelStoreOwner.viewModelStore,
        viewModelId,
        navigationExtras ?: extras,
        null,
        scope,
        viewModelParameters
    )
    // One instance is used through two types: SduiViewModel for lifecycle calls and
    // ArticlePageViewModel for state. This cast assumes ArticlePageViewModel is an SduiViewModel.
    val sduiViewModel = viewModel as SduiViewModel<GenericIdData>

    // Restarts the view model whenever the id, the translations or the post index id changes.
    // onDispose cleans up the old run before the effect starts again, and cleanup also runs when
    // the module leaves composition.
    DisposableEffect(
        genericIdData,
        staticAssetsRepository.translations.collectAsState().value,
        LocalPostIndexId.current,
    ) {
        sduiViewModel.onDataChanged(genericIdData)
        onDispose {
            sduiViewModel.onCleanup()
        }
    }

    val articlePageModel = viewModel as ArticlePageViewModel
    // Reading uiState by delegate subscribes this composable, so each new state the flow emits
    // triggers recomposition and a fresh branch choice below.
    val uiState by articlePageModel.uiState.collectAsState()

    // Loading and Error both render nothing, so the caller sees an empty area; only Success builds
    // the page.
    when (val state = uiState) {
        is ArticlePageViewModel.UiState.Loading -> {
            // Nothing is rendered until the Success state is reached
        }

        is ArticlePageViewModel.UiState.Error -> {
            // Error state - don't render WebView
        }

        is ArticlePageViewModel.UiState.Success -> {
            // A function reference rather than the current value lets the WebView ask for the
            // native context whenever it needs it. Keying remember on the view model keeps the
            // reference stable across recompositions.
            val getArticleNativeContext = remember(articlePageModel) {
                articlePageModel::articleNativeContext
            }
            // The scroll position lives in the view model, so it outlives this composable; the
            // WebView restores from savedScrollY and writes back through the remembered setter.
            val webViewSavedScrollY = articlePageModel.webViewSavedScrollY
            val updateWebViewSavedScrollY = remember(articlePageModel) {
                { scrollY: Int -> articlePageModel.webViewSavedScrollY = scrollY }
            }
            val onWebViewMainFrameLoadError = articlePageModel.onWebViewMainFrameLoadError
            ArticlePageContent(
                id = _id,
                modifier = modifier,
                state = state,
                navigation = navigation,
                analyticsLogger = analyticsLogger,
                persistenceHandler = persistenceHandler,
                viewTracker = viewTracker,
                articleNativeContext = getArticleNativeContext,
                timeProvider = timeProvider,
                logger = logger,
                nonFatalLogger = nonFatalLogger,
                savedScrollY = webViewSavedScrollY,
                onWebViewSavedScroll = updateWebViewSavedScrollY,
                onWebViewMainFrameLoadError = onWebViewMainFrameLoadError,
            )
        }
    }
}

/**
 * Takes only Success state, so the article and flags are present; webViewConfig may still be null
 * and is checked before the WebView is shown.
 */
@Composable
private fun ArticlePageContent(
    id: String,
    modifier: Modifier,
    state: ArticlePageViewModel.UiState.Success,
    navigation: Navigation,
    analyticsLogger: AnalyticsLogger,
    persistenceHandler: ArticleAnalyticsPersistenceHandler,
    viewTracker: ArticleViewTracker,
    articleNativeContext: () -> ArticleNativeContext,
    timeProvider: TimeProvider,
    logger: Logger,
    nonFatalLogger: NonFatalLogger,
    savedScrollY: Int,
    onWebViewSavedScroll: (Int) -> Unit,
    onWebViewMainFrameLoadError: (Int, String, String) -> Unit = { _, _, _ -> },
) {
    val article = state.article
    val viewedLocation = state.viewedLocation
    val isDarkTheme = state.isDarkTheme
    val isSubscriber = state.isSubscriber
    val webViewConfig = state.webViewConfig
    // Collaborators are looked up from Koin once per composition entry.
    val deepLinkConverter = remember { GlobalContext.get().get<DeepLinkConverter>() }
    val mainNavigation = remember { GlobalContext.get().get<MainNavigation>() }
    val heliosConfigProvider = remember { GlobalContext.get().get<HeliosWebViewConfigProvider>() }
    val context = LocalContext.current

    // Build Helios config (cookies + JavaScript) before the WebView is created,
    // so the WebView is not created until the config is ready.
    var adCookies by remember { mutableStateOf<List<String>>(emptyList()) }
    // Helios state starts empty: no cookies, an empty script and heliosReady false, which keeps
    // the WebView out of the layout until the effect below finishes.
    var adSDKConfigScript by remember { mutableStateOf("") }
    var heliosReady by remember { mutableStateOf(false) }

    // Consent flags are read from app state. A missing sale-of-data consent counts as false and a
    // missing sensitive-data consent as true, and these same values serve as the initial values.
    val saleOfDataConsent by rememberAppStateValue(
        initialValue = false,
    ) {
        saleOfDataConsent ?: false
    }
    val sensitiveDataConsent by rememberAppStateValue(
        initialValue = true,
    ) {
        sensitiveDataConsent ?: true
    }
    // Rebuilt on every recomposition, so a consent change produces a new script passed to the
    // WebView.
    val dprScript = buildDprSdkConfigScript(saleOfDataConsent, sensitiveDataConsent)

    // Keyed on Unit, so the config is built once each time this composable enters composition.
    LaunchedEffect(Unit) {
        try {
            val hashedConfig = heliosConfigProvider.buildConfig(context)
            adSDKConfigScript = hashedConfig.toJavascript()
            adCookies = hashedConfig.toCookies()
            logger.d(TAG, LoggingMetaTags.articleWebView) {
                "Helios WebView config built: scriptLength=${adSDKConfigScript.length}, adCookies=${adCookies.size}"
            }
        } catch (e: Exception) {
            // On any exception, the cookies and script keep their empty defaults.
            logger.e(TAG, LoggingMetaTags.articleWebView, e) {
                "Failed to build Helios WebView config — WebView will load without ad targeting"
            }
        }
        // Set outside the try so the page still shows after a failure; the WebView then loads with
        // only the WebView config's cookies and an empty ad script.
        heliosReady = true
    }

    // Merge the WebView config's cookies with the Helios cookies
    val mergedCookies = remember(webViewConfig, adCookies) {
        (webViewConfig?.cookies ?: emptyList()) + adCookies
    }

    val backgroundColor = article.backgroundColor

    // Compute bottom padding for nav bar so content doesn't get hidden behind it
    val systemInsetsPadding = WindowInsets.systemBars
        .only(WindowInsetsSides.Vertical + WindowInsetsSides.Top + WindowInsetsSides.Bottom)
        .asPaddingValues()

    val activityProvider = remember { GlobalContext.get().get<SafeActivityProvider>() }
    // Recreated only if one of its four dependencies changes; all four are remembered here, so it
    // stays the same instance across recompositions.
    val linkHandler = remember(deepLinkConverter, mainNavigation, logger, activityProvider) {
        logger.d(TAG, LoggingMetaTags.articleWebView) { "Creating ArticleLinkHandler" }
        ArticleLinkHandler(
            deepLinkConverter,
            mainNavigation,
            logger,
            activityProvider,
        )
    }
    // One controller is shared by the WebView, the system back handler and the nav bar chevron, so
    // all three act on the same history.
    val webViewNavController = remember { ArticleWebViewNavigationController() }

    // Handle system back button — navigate back within WebView history,
    // or pop the page when there is no WebView history remaining.
    BackHandler {
        // When goBack returns true, the back press stays inside the WebView; when it returns
        // false, control falls through to popping the page.
        if (webViewNavController.goBack()) {
            logger.d(TAG, LoggingMetaTags.articleWebView) { "System back pressed - navigated back within WebView" }
        } else {
            logger.d(TAG, LoggingMetaTags.articleWebView) { "System back pressed - no WebView history, popping page" }
            navigation.popPage()
        }
    }

    // Descendants read the article's provider name through LocalArticleProperties.
    CompositionLocalProvider(LocalArticleProperties provides ArticlePageProperties(article.providerName)) {
        // Only the bottom of the system bar insets pads the outer box, keeping content above the
        // navigation bar; the top inset is applied to the nav bar alone.
        Box(modifier = modifier.padding(bottom = systemInsetsPadding.calculateBottomPadding()).fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Keep the nav bar below the status bar.
                val navBarModifier = Modifier
                    .background(backgroundColor)
                    .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                    .fillMaxWidth()

                // The chevron mirrors the system back handler, but first logs a click event for
                // this post id with the label chevron.
                NavBar(
                    modifier = navBarModifier,
                    hasBackButton = true,
                    onBackClick = {
                        // Track the back chevron click
                        analyticsLogger.logClickEvent(id, "chevron")
                        if (webViewNavController.goBack()) {
                            logger.d(TAG, LoggingMetaTags.articleWebView) { "Navigated back within WebView" }
                        } else {
                            navigation.popPage()
                        }
                    },
                )

                // Gate WebView on both Helios readiness and webViewConfig availability.
                // If heliosReady but webViewConfig is still null, report a handled non-fatal.
                if (heliosReady && webViewConfig == null) {
                    // Keyed on Unit, so the non-fatal is logged once while this branch stays
                    // composed, and again only if the branch leaves and re-enters composition.
                    LaunchedEffect(Unit) {
                        nonFatalLogger.logNonFatal(
                            RuntimeException(
                                "ArticlePage: heliosReady but no WebView config available, " +
                                    "articleUrl=${article.articleUrl}, articleId=$id",
                            ),
                            "article_page_content",
                        )
                    }
                }
                if (heliosReady && webViewConfig != null) {
                    // The cookies passed here are the WebView config's cookies followed by the
                    // Helios cookies. For example, config cookies a and b plus Helios cookie c
                    // give a, b, c, and a config with null cookies contributes none. Once its view
                    // is ready, the WebView is registered with the Helios provider.
                    ArticleWebView(
                        articleUrl = webViewConfig.url,
                        baseUrl = webViewConfig.baseUrl,
                        location = viewedLocation,
                        article = article,
                        analyticsLogger = analyticsLogger,
                        articleAnalyticsPersistenceHandler = persistenceHandler,
                        articleViewTracker = viewTracker,
                        nativeContext = articleNativeContext,
                        timeProvider = timeProvider,
                        linkHandler = linkHandler,
                        isDarkTheme = isDarkTheme,
                        isSubscriber = isSubscriber,
                        userAgent = webViewConfig.userAgent,
                        moduleId = id,
                        logger = logger,
                        navigationController = webViewNavController,
                        cookies = mergedCookies,
                        heliosConfigScript = adSDKConfigScript,
                        dprSdkConfigScript = dprScript,
                        onRegisterWebView = { view: WebView -> heliosConfigProvider.registerWebView(view) },
                        savedScrollY = savedScrollY,
                        onScrollYSave = onWebViewSavedScroll,
                        onLoadError = onWebViewMainFrameLoadError,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}

/**
 * Shows the preview for the variant under zero, then a caption panel only when the caption is not
 * null, empty or whitespace.
 */
@Composable
fun InternalImageModule(content: InternalImageContent, modifier: Modifier = Modifier) {
    val firstVariantImage = content.variants?.zero
    ArticleMapsPreview(imageUrl = firstVariantImage, modifier = modifier)
    val caption = content.caption
    if (!caption.isNullOrBlank()) {
        Box(
            modifier = Modifier
                .background(appColors.panther)
                .padding(horizontal = 16.dp)
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // With localize = false, the caption is passed through as given, without localization.
            LocalizedText(
                text = caption,
                style = LocalTypography.current.bodyMRegular,
                color = appColors.pureWhite,
                translate = false,
            )
        }
    }
}

/**
 * Shows the same preview as InternalImageModule but never shows the caption; null variants give a
 * null imageVariant to the preview.
 */
@Composable
fun MapModule(content: InternalImageContent, modifier: Modifier = Modifier) {
    val firstVariantImage = content.variants?.zero
    ArticleMapsPreview(imageUrl = firstVariantImage, modifier = modifier)
}

/**
 * Passes the title and highlights straight to ArticleHighlights.
 */
@Composable
fun StorybriefModule(content: StoryBriefContent, modifier: Modifier = Modifier) {
    ArticleHighlights(content.title, content.highlights, modifier = modifier)
}
