/*
 * Shows a web page inside a rounded modal sheet, with a bottom toolbar for back, forward, an
 * overflow menu and close. The page is loaded either as a plain GET or by posting a body and
 * rendering the HTML that comes back. InAppWebView owns the state: it receives the WebView from
 * MainWebView's factory, calls loadContent once per distinct url, and mirrors the navigation
 * history into the enabled state of the Back and Forward buttons. A URL fragment is removed before
 * loading and kept as anchorId, and the page-finished hook later scrolls to it. The overflow menu
 * from WebViewOverflowMenu and renderOverflowMenuItem uses the same WebView and url to refresh,
 * share or open the page externally, while file inputs are served through an activity-result
 * launcher.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.privacy.jsbridge.JSBridge
import com.weather.corgikit.sdui.actions.PrivacyLinkPaths
import com.weather.corgikit.sdui.actions.getLocalActionDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.koin.androidx.compose.get
import java.io.IOException
import java.util.Locale

/**
 * Log tag for the composition warning that InAppWebView writes.
 */
private const val TAG = "InAppWebView"

/**
 * Composable function to render a web view with Compose
 * It accepts the url of the page to render, and if provided, request body to use in a POST request
 */
@Composable
fun InAppWebView(
    modifier: Modifier = Modifier,
    url: String,
    mediaType: MediaType? = "application/json".toMediaTypeOrNull(),
    method: String? = null,
    headers: ImmutableMap<String, String>? = null,
    body: String? = null,
    modal: Modal = LocalModal.current,
    resourceProvider: ResourceProvider = LocalResourceProvider.current,
    backgroundColor: Int? = null,
    javaScriptEnabled: Boolean = true,
    unwrapped: Boolean = false,
    isSubtab: Boolean = false,
    isHybridWebView: Boolean = false,
    onClose: () -> Unit = {},
    logger: Logger = get(),
    appStateRepository: AppStateRepository = get(),
) {
    // The warning is written only when at least one adapter's w filter accepts this tag and
    // module, and then only through adapters whose e filter accepts them.
    val module = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.w(TAG, module) }) {
        for (adapter in logger.adapters) {
            if (adapter.filter.w(TAG, module)) {
                adapter.w(TAG, module.distinct(), "COMPOSITION OF WEBVIEW")
            }
        }
    }

    // Keyed on Unit, so for hybrid pages the app state flow is collected once, for as long as this
    // composable stays in composition.
    if (isHybridWebView) {
        LaunchedEffect(Unit) {
            appStateRepository.flow { it }.collectLatest { }
        }
    }

    // Set from MainWebView's factory callback and null until the view exists, so every use goes
    // through a safe call.
    var webView by remember { mutableStateOf<WebView?>(null) }
    // Both flags are refreshed by doUpdateVisitedHistory and drive the enabled state of the Back
    // and Forward buttons.
    var canGoBack by remember { mutableStateOf(false) }
    var canGoForward by remember { mutableStateOf(false) }
    // The url last handed to loadContent; comparing against it keeps the factory path and the
    // LaunchedEffect path from loading the same url twice.
    var lastUrl by remember { mutableStateOf<String?>(null) }
    var anchorId by remember { mutableStateOf<String?>(null) }
    val okHttpClient: OkHttpClient = get()
    val retrier: NetworkRetrier = get()
    val scope = rememberCoroutineScope()
    // Holds the WebView's callback for the chooser in flight, between onShowFileChooser and the
    // launcher result.
    var fileUploadCallback by remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    // The launcher result is parsed into a Uri array, or null when the picker was cancelled, and
    // given to the pending callback, which is then cleared so it is answered only once.
    val fileChooserLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        fileUploadCallback?.onReceiveValue(
            WebChromeClient.FileChooserParams.parseResult(
                result.resultCode,
                result.data,
            ),
        )
        fileUploadCallback = null
    }
    // Reruns whenever url changes; the null check and the lastUrl comparison leave the first load
    // to onCreateWebView, whichever of the two runs first.
    LaunchedEffect(url) {
        if (url != lastUrl && webView != null) {
            loadContent(
                method = method,
                body = body,
                webView = webView,
                url = url,
                mediaType = mediaType,
                headers = headers,
                okHttpClient = okHttpClient,
                retrier = retrier,
            )

            anchorId = url.split("#").getOrNull(1)
            lastUrl = url
        }
    }

    // The sheet fills the available space, moves above the keyboard and is clipped to 28dp rounded
    // top corners on a white background.
    Column(
        modifier = modifier
            .fillMaxSize()
            .imePadding()
            .clip(shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp))
            .background(color = LightColors.pureWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Weight 1 gives the web content all the height left over once the toolbar row is
        // measured.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(top = 28.dp),
        ) {
            val callback = object : WebChromeClient() {
                /**
                 * Launches the platform file picker for file inputs of the page.
                 */
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?,
                ): Boolean {
                    // A chooser request that is still pending is first answered with null, so the
                    // WebView is not left waiting on it when the new callback replaces it.
                    fileUploadCallback?.onReceiveValue(null)
                    fileUploadCallback = filePathCallback
                    return try {
                        val intent = fileChooserParams?.createIntent()
                        // The return true inside this lambda leaves onShowFileChooser directly and
                        // tells the WebView the callback is now handled here; false is returned
                        // when there are no params or no intent.
                        fileChooserParams?.let { fileChooserParams ->
                            if (intent != null) {
                                // Multi-select inputs get EXTRA_ALLOW_MULTIPLE so the picker may
                                // return several files.
                                if (fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
                                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                                }
                                fileChooserLauncher.launch(intent)
                                return true
                            }
                        }
                        false
                    } catch (e: Exception) {
                        // If building or launching the intent throws, the callback is answered
                        // with null and dropped, and false is returned.
                        fileUploadCallback?.onReceiveValue(null)
                        fileUploadCallback = null
                        false
                    }
                }
            }

            val webViewClient = object : WebViewClient() {
                // Runs as the WebView updates its visited history, so the toolbar buttons follow
                // the WebView's own back and forward state.
                override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                    super.doUpdateVisitedHistory(view, url, isReload)
                    canGoBack = view?.canGoBack() == true
                    canGoForward = view?.canGoForward() == true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The anchor is stripped before loading, so scroll to it once the page is ready
                    anchorId?.let {
                        view?.evaluateJavascript(
                            "document.getElementById(${JSONObject.quote(it)})?.scrollIntoView();",
                            null,
                        )
                    }
                }
            }

            // The factory passes each newly created WebView here; a load starts from this callback
            // only when url differs from lastUrl.
            MainWebView(
                onCreateWebView = { view ->
                    webView = view
                    if (url != lastUrl) {
                        // loadContent suspends for network calls and thread switches, so it runs
                        // in the composition's scope. anchorId and lastUrl are set right away,
                        // before the load finishes, so onPageFinished already sees the anchor.
                        scope.launch {
                            loadContent(
                                method = method,
                                body = body,
                                webView = webView,
                                url = url,
                                mediaType = mediaType,
                                headers = headers,
                                okHttpClient = okHttpClient,
                                retrier = retrier,
                            )
                        }
                        anchorId = url.split("#").getOrNull(1)
                        lastUrl = url
                    }
                },
                modifier = Modifier.fillMaxHeight(),
                webViewClient = webViewClient,
                webChromeClient = callback,
                backgroundColor = backgroundColor,
                javaScriptEnabled = javaScriptEnabled,
            )
        }

        // The toolbar's bottom padding adds the modal's safe bottom inset to the base 24dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = LightColors.pureWhite)
                .padding(
                    start = 24.dp,
                    top = 32.dp,
                    end = 24.dp,
                    bottom = 24.dp + LocalModalDecorations.current.safeBottomPadding,
                ),
        ) {
            // Back is enabled only while the WebView reports history behind the current page.
            RoundButton(
                Modifier.testTagId("backButton"),
                RoundButtonStyle.OnLight,
                "Back",
                canGoBack,
                false,
                icon = resourceProvider.drawable("chevron_back"),
            ) {
                webView?.goBack()
            }
            Spacer(Modifier.width(10.dp))
            RoundButton(
                Modifier.testTagId("forwardButton"),
                RoundButtonStyle.OnLight,
                resourceProvider.string("Common:forward"),
                canGoForward,
                false,
                icon = resourceProvider.drawable("chevron--right"),
            ) {
                webView?.goForward()
            }
            // The weighted spacer pushes the menu and close buttons to the far end of the row.
            Spacer(Modifier.weight(1f))
            RoundButton(
                Modifier.testTagId("menuButton"),
                RoundButtonStyle.OnLight,
                resourceProvider.string("Common:overflow"),
                isSelected = false,
                icon = resourceProvider.drawable("overflow_menu_horizontal"),
            ) {
                // The overflow menu opens in its own wrap modal and gets the same WebView, so its
                // refresh action reloads this page.
                modal.show(ModalVariant.Wrap, LightColors.dove) {
                    WebViewOverflowMenu(
                        url = url,
                        httpsUrl = body,
                        webView = webView,
                        isSubtab = isSubtab,
                    )
                }
            }
            Spacer(Modifier.width(10.dp))
            RoundButton(
                Modifier.testTagId("closeButton"),
                RoundButtonStyle.OnLight,
                "Close",
                isSelected = false,
                icon = resourceProvider.drawable("close"),
            ) {
                // onClose runs before the modal is dismissed.
                onClose()
                modal.dismiss()
            }
        }
    }
}

@Preview
@Composable
fun InAppWebViewPreview() {
    InAppWebView(
        url = "https://preview.example",
    )
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun MainWebView(
    onCreateWebView: (WebView) -> Unit,
    modifier: Modifier = Modifier,
    webViewClient: WebViewClient? = null,
    webChromeClient: WebChromeClient? = null,
    backgroundColor: Int? = null,
    javaScriptEnabled: Boolean = true,
    layerType: Int = View.LAYER_TYPE_NONE,
) {
    // The JS bridge, the current modal and the action dependency provider are captured at
    // composition and attached to each WebView the factory builds.
    val jsInterface: JSBridge = get()
    val modal = LocalModal.current
    val actionDependencyProvider = getLocalActionDependencyProvider()

    // The factory runs once per AndroidView, so the settings and clients below are fixed when the
    // view is created; parameters that change later do not reach an existing view.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // Defaults to LAYER_TYPE_NONE, which leaves the WebView without an offscreen layer
                // unless the caller asks for one.
                setLayerType(layerType, null)
                webViewClient?.let {
                    this.webViewClient = it
                }

                webChromeClient?.let {
                    this.webChromeClient = it
                }

                backgroundColor?.let {
                    setBackgroundColor(it)
                }

                // DOM storage is on for pages that use it, scripts may call window.open on their
                // own, and the wide view port makes the page's viewport meta tag count.
                settings.javaScriptEnabled = javaScriptEnabled
                settings.domStorageEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.useWideViewPort = true
                // The bridge is attached before onCreateWebView, so it is already in place when
                // that callback starts the first load.
                jsInterface.attachTo(this, modal, actionDependencyProvider)
                onCreateWebView(this)
            }
        },
        modifier = modifier,
    )
}

@Composable
fun WebViewOverflowMenu(
    modifier: Modifier = Modifier,
    modal: Modal = LocalModal.current,
    url: String? = "",
    httpsUrl: String? = "",
    webView: WebView? = null,
    resourceProvider: ResourceProvider = LocalResourceProvider.current,
    isSubtab: Boolean = false,
) {
    val context = LocalContext.current
    // Read once so the shelf can put the close action on the leading side.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // Options are listed in display order: system browser, share, refresh.
    val options = buildList {
        add(
            WebviewOverflowMenuOption(
                icon = "arrow--up-right",
                title = "Profile:openSystemBrowser",
                action = "browser",
                isEnabled = !isSubtab,
            ),
        )

        add(
            WebviewOverflowMenuOption(
                icon = "share",
                title = "Profile:shareVia",
                action = "share",
            ),
        )

        add(
            WebviewOverflowMenuOption(
                icon = "restart",
                title = "Profile:refreshPage",
                action = "refresh",
            ),
        )
    }

    Column(modifier = modifier.fillMaxWidth()) {
        ModalScaffold(
            // The close action sits on the leading side of the current layout direction
            ModalShelfConfig(
                if (!isRtl) ShelfAction.CloseShelfAction() else null,
                ShelfAction.TextAction(resourceProvider.string("Profile:moreOptions")),
                if (isRtl) ShelfAction.CloseShelfAction() else null,
            ),
            "webViewMenu",
        ) {
            // Each option row is followed by a 28dp gap, the last one included.
            options.forEach { option ->
                CompositionLocalProvider(LocalLayoutDirection provides LocalLayoutDirection.current) {
                    renderOverflowMenuItem(option, url, httpsUrl, context, modal, webView, resourceProvider)
                }
                Spacer(Modifier.height(28.dp))
            }
        }
    }
}

@Preview
@Composable
fun WebViewOverflowMenuPreview() {
    WebViewOverflowMenu(isSubtab = false)
}

@Composable
private fun renderOverflowMenuItem(
    option: WebviewOverflowMenuOption,
    url: String?,
    httpsUrl: String?,
    context: Context,
    modal: Modal,
    webView: WebView?,
    resourceProvider: ResourceProvider,
) {
    // Detected by the DSR privacy path key in the url; for such pages, share and open-in-browser
    // use httpsUrl instead of url.
    val isDsrUrl = url != null && url.contains(PrivacyLinkPaths.Dsr.key)

    fun handleMenuAction() {
        // Disabled options still receive clicks but return here without acting or dismissing.
        if (!option.isEnabled) return

        when (option.action) {
            "refresh" -> {
                webView?.reload()
                modal.dismiss()
            }

            "share" -> {
                // A failure to start the share sheet is swallowed, and the menu is dismissed
                // either way.
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_TEXT, if (isDsrUrl) httpsUrl else url)
                    intent.type = "text/plain"
                    // createChooser always shows the system picker instead of going straight to a
                    // remembered default app; the title is left null.
                    context.startActivity(Intent.createChooser(intent, null))
                } catch (_: Exception) {
                }
                modal.dismiss()
            }

            "browser" -> {
                try {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW).apply {
                            // FLAG_ACTIVITY_NEW_TASK lets the browser start even when context is
                            // not an Activity.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            data = Uri.parse(if (isDsrUrl) httpsUrl else url)
                        },
                    )
                } catch (_: Exception) {
                }
                modal.dismiss()
                modal.dismiss()
            }
        }
    }

    Row(
        modifier = Modifier
            .clickableIgnoreRipple { handleMenuAction() }
            .padding(top = 0.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(resourceProvider.drawable(option.icon.lowercase(Locale.ROOT))),
            null,
            Modifier
                .padding(end = 8.dp)
                .size(16.dp)
                .testTagId("${option.action}_icon"),
            if (option.isEnabled) AppTheme.colors.onBackground else AppTheme.colors.onBackground.copy(alpha = 0.38f),
        )

        LocalizedText(
            option.title,
            Modifier.testTagId("${option.action}_label"),
            style = AppTheme.typography.bodyLBold,
            color = if (option.isEnabled) AppTheme.colors.onBackground else AppTheme.colors.onBackground.copy(alpha = 0.38f),
        )
    }
}

/**
 * Loads url into webView in one of two ways: it POSTs body through OkHttp and shows the returned
 * HTML, or it calls loadUrl. Either way the "#" fragment is removed first.
 */
private suspend fun loadContent(
    method: String?,
    body: String?,
    webView: WebView?,
    url: String,
    mediaType: MediaType?,
    headers: ImmutableMap<String, String>?,
    okHttpClient: OkHttpClient,
    retrier: NetworkRetrier,
) {
    val urlWithoutAnchor = url.split("#").firstOrNull() ?: url
    withContext(Dispatchers.IO) {
        // A POST is made only when method matches "POST" in any case and body is non-null. A null
        // method or body falls through to a GET by loadUrl, which sends neither headers nor body.
        if (method.equals("POST", ignoreCase = true) && body != null) {
            // Missing headers become an empty header set, and the body is encoded with mediaType,
            // which InAppWebView defaults to JSON.
            val request = Request.Builder()
                .url(urlWithoutAnchor)
                .post(body.toRequestBody(mediaType))
                .headers(headers?.toHeaders() ?: emptyMap<String, String>().toHeaders())
                .build()

            // The call goes through the retrier on the IO dispatcher; a missing response body
            // loads as an empty page. A request or body read that still fails after the retries
            // loads nothing.
            val html = try {
                with(retrier) { okHttpClient.newCall(request).executeWithRetry() }.body?.string() ?: ""
            } catch (e: IOException) {
                return@withContext
            }

            // WebView calls must be made on the main thread, so the load switches back to Main.
            withContext(Dispatchers.Main) {
                // Using the stripped url as the base URL lets relative links and scripts in the
                // posted response resolve against the page address; the null MIME type falls back
                // to text/html.
                webView?.loadDataWithBaseURL(
                    urlWithoutAnchor,
                    html,
                    null,
                    null,
                    null,
                )
            }
        } else {
            // Plain loads also switch to Main; the IO context around them only matters for the
            // POST branch.
            withContext(Dispatchers.Main) {
                webView?.loadUrl(urlWithoutAnchor)
            }
        }
    }
}
