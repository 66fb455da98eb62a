/*
 * Builds a diagnostics screen state that holds an id token from the UPSX library and a data
 * inventory value from DataInventoryPayload. All five dependencies are injected lazily through
 * Koin. A coroutine started in init reads both values once and writes them into a StateFlow for
 * the UI to collect.
 */
package com.weather.corgikit.diagnostics.ui.testautomation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.sdui.actions.DataInventoryPayload
import com.weather.upsx.UpsxDebugClient
import com.weather.upsx.UpsxLib
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TestAutomationTestViewModel : ViewModel(), UpsxDebugClient, KoinComponent {
    val appStateRepository: AppStateRepository by inject()
    val upsxLib: UpsxLib by inject()
    val dataInventoryPayload: DataInventoryPayload by inject()
    val analyticsLogger: AnalyticsLogger by inject()
    val logger: com.weather.util.logging.Logger by inject()

    /**
     * Only this view model writes the mutable flow; callers see it through the read-only state
     * property.
     */
    private val _state = MutableStateFlow(TestAutomationTestUiState())
    val state: StateFlow<TestAutomationTestUiState> = _state

    init {
        viewModelScope.launch {
            // Retry until the state is swapped without a concurrent change in between.
            while (true) {
                val currentState = _state.value
                // getOrNull turns a failed cookie lookup into a null tokenId instead of an
                // exception.
                val idToken = upsxLib.getCookies().getOrNull()?.idToken
                val inAppWebView = dataInventoryPayload.get(
                    method = INAPP_WEBVIEW_METHOD,
                    body = INAPP_WEBVIEW_BODY,
                )
                // If another writer changed the state after currentState was read, the swap fails,
                // and both values are fetched again on the next pass.
                if (_state.compareAndSet(
                        expect = currentState,
                        update = currentState.copy(
                            tokenId = idToken,
                            dataInventory = inAppWebView,
                        ),
                    )
                ) {
                    break
                }
            }
        }
    }

    companion object {
        private const val INAPP_WEBVIEW_METHOD = "POST"
        /**
         * The placeholders use Mustache section syntax: the serviceProviders block repeats once
         * per provider, and {{^last}} adds a comma after every entry except the last, so two
         * providers render as {...},{...}.
         */
        private const val INAPP_WEBVIEW_BODY = "{ " +
            "\"appId\": \"{{appId}}\", " +
            "\"version\": \"{{appVersion}}\", " +
            "\"userId\": \"{{userId}}\", " +
            "\"adId\": \"{{adId}}\", " +
            "\"installationId\": \"{{installationId}}\"," +
            "\"enabledUserDataInventory\": true," +
            "\"regime\": \"{{regime}}\", " +
            "\"language\": \"{{language}}\"," +
            "\"countryCode\": \"{{countryCode}}\"," +
            "\"serviceProviders\": [" +
            "{{#serviceProviders}}" +
            "{\"name\": \"{{name}}\",\"id\": \"{{id}}\"}{{^last}},{{/last}}" +
            "{{/serviceProviders}}" +
            "]" +
            "}"
    }
}
