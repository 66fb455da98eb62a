/*
 * An action, deserialized from JSON, that turns a URL template into a concrete URL and opens it
 * either in a full-screen web-view modal or in an external browser. invoke launches a coroutine on
 * the action's scope. For privacy or DSR pages it may first refresh a registered user's access
 * token. It then waits for the app state. Support requests are resolved separately and return
 * early. Other requests start IO jobs for path parameters and two candidate POST bodies, fill the
 * template, apply the trust host override, and choose a body. openWebViewModal then copies session
 * cookies into the WebView cookie store and a Cookie header, and shows the modal. The modal
 * switches the URL's isPremium flag once a subscription appears. A companion-level flag is shared
 * by every instance so only one support lookup runs at a time.
 */
package com.weather.corgikit.sdui.actions

import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.squareup.moshi.JsonClass
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logPrivacyPageViewedEvent
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.identity.TwcIdProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.rendernodes.privacy.PrivacySettingsPostDataBuilder
import com.weather.corgikit.services.Host
import com.weather.corgikit.support.externalreference.SupportUrlResolver
import com.weather.corgikit.support.externalreference.SupportUrlResult
import com.weather.corgikit.utils.template.MainStringTemplate
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.SafeActivityProvider
import com.weather.permissions.PermissionLevelReader
import com.weather.purchases.api.PurchasesLib
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.util.logging.Logger
import com.weather.util.logging.logWarning
import com.weather.util.logging.logError
import com.weather.util.logging.logDebug
import com.weather.util.persistance.preferences.Prefs
import com.weather.util.ui.ResourceProvider
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Moshi generates the adapter for the constructor properties; the injected properties below are
 * not constructor parameters, so they take no part in the JSON mapping.
 */
@JsonClass(generateAdapter = true)
data class InAppWebView(
    val url: String,
    override val _actionType: String,
    val method: String? = null,
    val body: String? = null,
    val anchor: String? = null,
    val openLinksOnWebBrowser: Boolean = false,
    val openInBrowser: Boolean = false,
    val headers: ImmutableMap<String, String>? = persistentMapOf(),
    val analyticsName: String? = null,
    val isPrivacyUrl: Boolean = false,
    val isSupportRequest: Boolean = false,
) : Action(), KoinComponent {

    companion object {
        private const val SUBSCRIPTION_READ_TIMEOUT_MS = 5000L
        private const val TAG = "InAppWebView"
        /**
         * Lives in the companion, so it is shared across all InAppWebView instances in the
         * process, not per action.
         */
        private val supportRequestInFlight = AtomicBoolean(false)
    }

    /**
     * The transient annotation targets the lazy delegate's backing field rather than the property.
     */
    @delegate:Transient
    private val analyticsLogger by inject<AnalyticsLogger>()
    /**
     * Each injected dependency is resolved from Koin lazily, on first access, so it is looked up
     * inside the coroutine rather than when the action is deserialized.
     */
    val appStateRepository by inject<AppStateRepository>()
    val privacySettingsPostDataBuilder by inject<PrivacySettingsPostDataBuilder>()
    val mainStringTemplate by inject<MainStringTemplate>()
    val permissionLevelReader by inject<PermissionLevelReader>(KoinNamed.PermissionLevelReader.location)
    val upsxLib by inject<UpsxLib>()
    val host by inject<Host>()
    val dataInventoryPayload by inject<DataInventoryPayload>()
    val prefs by inject<Prefs>()
    val logger by inject<Logger>()
    val safeActivityProvider by inject<SafeActivityProvider>()
    val resourceProvider by inject<ResourceProvider>()
    val supportUrlResolver by inject<SupportUrlResolver>()
    val purchasesLib by inject<PurchasesLib>()
    val twcIdProvider by inject<TwcIdProvider>()

    /**
     * Mirrors openInBrowser only. openLinksOnWebBrowser is a separate switch that selects which
     * parameter set feeds the template.
     */
    val isWebBrowser: Boolean
        get() = openInBrowser

    /**
     * The modal comes from the caller's local dependencies when it supplies a ModalViewModel;
     * otherwise the ApplicationModal from the Koin root scope is used.
     */
    override fun invoke(localDependencyProvider: LocalActionDependencyProvider) {
        val modalViewModel =
            localDependencyProvider
                .get<ModalViewModel>() ?: getKoin()
                .scopeRegistry
                .rootScope
                .get<ApplicationModal>()

        // Launch in a coroutine to suspend the DSR request until appState is available
        scope.launch {
            // Check if this is the privacy-settings page and refresh access token if needed
            // ONLY for registered users
            val isPrivacySettingsPage = url.contains("privacy-settings", ignoreCase = true) || url.contains("/dsr", ignoreCase = true)
            if (isPrivacySettingsPage) {
                // Only check token expiration for registered users
                val currentUserType = upsxLib.userTypeFlow.firstOrNull()
                // firstOrNull takes only the first emission. If the flow completes empty, the null
                // is handled like an unregistered user.
                if (currentUserType == CurrentUserType.Registered) {
                    try {
                        // A failed check yields null from getOrNull, which compares unequal to
                        // true and so counts as "not reached".
                        val isReached50Percent = upsxLib.hasAccessTokenLifeReachedProportion(0.5).getOrNull() == true
                        logger.logDebug(TAG, LoggingMetaTags.webview) {
                            "Privacy/DSR page detected. User is registered. Access token 50% life elapsed: $isReached50Percent"
                        }
                        
                        if (isReached50Percent) {
                            logger.logDebug(TAG, LoggingMetaTags.webview) {
                                "Access token has reached 50% of lifetime. Triggering proactive refresh before opening privacy/DSR page."
                            }
                            // The refresh result is only logged; the page opens whether the
                            // refresh succeeded or not.
                            val result = upsxLib.forceRefresh()
                            logger.logDebug(TAG, LoggingMetaTags.webview) {
                                "refresh resultSuccessful=${result.isSuccess}, errorIfFailed=${result.exceptionOrNull()}"
                            }
                        }
                    } catch (e: Exception) {
                        // Catching here keeps a token-check failure from aborting the coroutine
                        // before the page is opened.
                        logger.logError(TAG, LoggingMetaTags.webview, e) {
                            "Error checking access token expiration for privacy/DSR page"
                        }
                    }
                } else {
                    logger.logDebug(TAG, LoggingMetaTags.webview) {
                        "Privacy/DSR page detected but user is not registered. Skipping token refresh check."
                    }
                }
            }

            // Wait for appState to be available (this will suspend if not yet available)
            val appState = appStateRepository.awaitActivation()

            if (isSupportRequest) {
                // compareAndSet flips false to true atomically, so a second tap arriving while a
                // lookup is running sees true and is dropped.
                if (!supportRequestInFlight.compareAndSet(false, true)) {
                    logger.logDebug(TAG, LoggingMetaTags.support) {
                        "Support request already in flight; ignoring re-tap."
                    }
                    // Returns before the try, so the losing tap never reaches the finally and
                    // cannot clear the flag owned by the running lookup.
                    return@launch
                }
                try {
                    // The resolver receives the raw url, not a filled template. Its result
                    // bypasses templating, the trust override, analytics and the external-browser
                    // branch.
                    when (val result = supportUrlResolver.resolve(url)) {
                        is SupportUrlResult.Redirect ->
                            openWebViewModal(
                                modalViewModel = modalViewModel,
                                readyUrl = result.url,
                                method = null,
                                postBody = null,
                            )
                        is SupportUrlResult.ShowError -> {
                            // Show the error on the originating screen's snackbar if it provides one;
                            // otherwise only log it.
                            val appSnackbar =
                                localDependencyProvider
                                    .get<AppSnackbar>()
                            // The snackbar comes from the originating screen's local dependencies
                            // and may be null.
                            if (appSnackbar != null) {
                                appSnackbar.show(
                                    SnackBarStyle.Feedback(
                                        data =
                                            ToastProperties(
                                                mainText = resourceProvider.string("Common:couldNotOpenSupportError"),
                                            ),
                                    ),
                                )
                            } else {
                                logger.logWarning(TAG, LoggingMetaTags.support) {
                                    "Support request failed but no AppSnackbar was in local scope; " +
                                        "user saw no error feedback."
                                }
                            }
                        }
                    }
                } finally {
                    // Runs in finally so the flag is cleared even if resolve or show throws;
                    // otherwise every later support tap would be ignored.
                    supportRequestInFlight.set(false)
                }
                return@launch
            }

            val navParams = localDependencyProvider.get<ActionNavigationParams>()
            // Null when the caller provides no navigation parameters or no promotional code.
            val promoCode =
                navParams?.navigationParam?.get(
                    LocalNavigationParam.PromotionalCode,
                )
            // async starts at once on the IO dispatcher, so this job runs alongside the work that
            // follows. It is a child of the launch, which does not finish until the job does, even
            // when its result is never awaited.
            val getPathParameterJob =
                async(Dispatchers.IO) {
                    buildPathParameters(
                        appState = appState,
                        inAppWebView = this@InAppWebView,
                        promoCode = promoCode,
                    )
                }

            // The viewed location's postal code feeds the zip parameter; it is null when no
            // location is viewed.
            val supportedDuration = appState.viewedLocation?.postalCode
            val mosquito = navParams?.navigationParam?.get(LocalNavigationParam.MosquitoIndexWeekly)
            val calendar = Calendar.getInstance()
            // Full weekday name for today in the device locale, for example "Tuesday" in an
            // English locale.
            val day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
            val theme = appState.theme

            val externalUrlRequestParams =
                ExternalUrlRequestParams(
                    zip = supportedDuration,
                    midx = mosquito,
                    day = day,
                    theme = theme,
                )

            // Both body jobs start eagerly before the final URL is known. Only one of them is
            // awaited further down.
            val getDsrBodyJob =
                async(Dispatchers.IO) {
                    this@InAppWebView.getDsrBody()
                }

            val getPrivacySettingBodyJob =
                async(Dispatchers.IO) {
                    PrivacySettingBodyJob(
                        webView = this@InAppWebView,
                        appState = appState,
                    )()
                }

            // openLinksOnWebBrowser picks the small external parameter set; otherwise the call
            // suspends here until the path-parameter job finishes.
            val urlParams =
                if (openLinksOnWebBrowser) {
                    externalUrlRequestParams
                } else {
                    getPathParameterJob.await()
                }
            val originalUrl = mainStringTemplate.create(url)
            logger.logDebug(TAG, LoggingMetaTags.webview) {
                "Original URL template: $url"
            }
            logger.logDebug(TAG, LoggingMetaTags.webview) {
                "URL query parameters: $urlParams"
            }

            // Fills the parsed template with the chosen parameters.
            val updatedUrl = mainStringTemplate.execute(originalUrl, urlParams)
            // Suspends until the trust host's deferred value is available.
            val trustUrl = host.trust.await().url
            val readyUrl = applyTrustHostOverride(updatedUrl, trustUrl)
            logger.logDebug(TAG, LoggingMetaTags.webview) {
                "InAppWebView constructed URL: $readyUrl"
            }
            // The choice uses the final URL, after templating and the override, not the raw
            // template. Any URL without the DSR key gets the privacy-settings body.
            val postData =
                if (!readyUrl.contains(PrivacyLinkPaths.Dsr.key)) {
                    getPrivacySettingBodyJob.await()
                } else {
                    getDsrBodyJob.await()
                }

            // Logged before the branch, so the event fires for both the external browser and the
            // modal.
            analyticsName?.let {
                analyticsLogger.logPrivacyPageViewedEvent(it)
            }

            // Check if should open in external browser
            if (openInBrowser) {
                // The browser receives only the URL. method, postData, headers and anchor are not
                // passed on, and nothing happens if no activity is available.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(readyUrl))
                safeActivityProvider.activity?.startActivity(intent)
                return@launch
            }

            openWebViewModal(
                modalViewModel = modalViewModel,
                readyUrl = readyUrl,
                method = method,
                postBody = postData,
            )
        }
    }

    private suspend fun openWebViewModal(
        modalViewModel: Modal,
        readyUrl: String,
        method: String?,
        postBody: String?,
    ) {
        // A failed cookie fetch becomes an empty list, so the page still opens without a session.
        val cookies = upsxLib.getCookies().getOrNull()
        val cookiesList = cookies?.toCookiesList() ?: emptyList()
        val cookieManager = CookieManager.getInstance()
        // Each cookie is written into the shared WebView cookie store with a domain attribute so
        // it applies to that domain's subdomains.
        cookiesList.forEach { cookie ->
            cookieManager.setCookie(
                "https://site.example",
                "$cookie; domain=.site.example",
            )
        }

        // When headers is null no Cookie header is sent at all. Otherwise any Cookie entry is
        // replaced by the cookies joined with ";", which is an empty string when there are none.
        val modifiedHeaders =
            headers?.toMutableMap()?.apply {
                this["Cookie"] =
                    cookiesList.joinToString(
                        separator = ";",
                    )
            }

        modalViewModel.show(
            variant = ModalVariant.FullNonStack(),
            backgroundColor = Color.Transparent,
        ) {
            // remember keeps the URL across recompositions of the modal content, so the premium
            // reload below persists.
            val state =
                remember {
                    mutableStateOf(
                        value = getUrlWithAnchorId(url = readyUrl, anchor = anchor),
                    )
                }

            val hasSubscriptions =
                rememberAppStateValue { hasSubscriptions() }

            // Keyed on the subscription flag, so the effect reruns whenever it changes.
            LaunchedEffect(
                hasSubscriptions.value,
            ) {
                // When the user subscribes from this modal, reload the URL with isPremium=true.
                if (hasSubscriptions.value) {
                    // Only a change to true reloads; losing a subscription does not switch the URL
                    // back.
                    state.value = getUrlWithAnchorId(url = getUpdatedUrlForPremium(readyUrl), anchor = anchor)
                }
            }

            // Provides this modal to the web view's composition through LocalModal.
            CompositionLocalProvider(LocalModal provides modalViewModel) {
                com.weather.corgikit.sdui.designlib.uicontrols.modules.InAppWebView(
                    url = state.value,
                    headers = modifiedHeaders?.toImmutableMap(),
                    body = postBody,
                    method = method,
                )
            }
        }
    }

    /**
     * Rewrites an existing isPremium parameter to true. Pairs are grouped by parameter name in
     * order of first appearance. For example "?x=1&isPremium=false&x=2" becomes
     * "?x=1&x=2&isPremium=true".
     */
    internal fun getUpdatedUrlForPremium(urlString: String): String {
        // A string OkHttp cannot parse as an HTTP(S) URL is returned unchanged.
        val url = urlString.toHttpUrlOrNull() ?: return urlString
        // Rebuild the query string, keeping repeated parameters.
        val queryPairs =
            buildList {
                for (name in url.queryParameterNames) {
                    for (value in url.queryParameterValues(name)) {
                        add(name to value)
                    }
                }
            }.toMutableList()

        val premiumIndex =
            queryPairs.indexOfFirst { (name, _) ->
                name == "isPremium"
            }
        // The parameter is never added; a URL without isPremium comes back as given.
        if (premiumIndex == -1) return urlString

        // Only the first isPremium pair is replaced; any later duplicates keep their values.
        queryPairs[premiumIndex] = "isPremium" to "true"

        val updatedQuery =
            queryPairs.joinToString("&") { (name, value) ->
                "$name=$value"
            }

        return url
            .newBuilder()
            .encodedQuery(updatedQuery)
            .build()
            .toString()
    }
}
