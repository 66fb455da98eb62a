/*
 * Shows one server-driven page. A Koin-provided view model loads the page and exposes a state
 * flow, which is collected here only while the lifecycle is active. Each state maps to a
 * placeholder box, an error with a retry button, or the rendered node tree. The view model is told
 * about every state change, and the host is called back once loading has finished.
 */
package com.weather.corgikit.ui.impl.sdui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.sdui.codegen.RenderRoot
import com.weather.corgikit.ui.stateless.components.AppButton
import com.weather.corgikit.ui.stateless.components.InlineError
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

const val SDUI_FEED_TAG = "SduiFeed"

@Composable
public fun SduiFeed(
    pageKey: String,
    navigationParam: Map<NavigationParam, String>,
    onContentLoaded: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The parameter lambda is remembered per page key and params, so Koin gets a stable factory.
    // The key below embeds both values, so each page and parameter set gets its own view model
    // instance.
    val params = remember(pageKey, navigationParam) { { parametersOf(pageKey, navigationParam) } }
    val viewModel: SduiPageViewModel = koinViewModel(
        parameters = params,
        key = "sduiPage:$pageKey:$navigationParam",
    )
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Restarts whenever the state changes, so onShown runs once for each distinct state, including
    // the states that follow a retry.
    LaunchedEffect(state) { viewModel.onShown(state) }
    // Keyed on whether loading has finished, so onContentLoaded fires once each time a failure or
    // page replaces the loading state.
    val loaded = state !is SduiPageState.Loading
    LaunchedEffect(loaded) { if (loaded) onContentLoaded() }
    when (val s = state) {
        SduiPageState.Loading -> Box(
            modifier
                .fillMaxSize()
                .background(appColors.dove)
                .testTagId("sduiPageLoading"),
        )
        is SduiPageState.Failed -> SduiPageFailure(
            failed = s,
            onRetry = viewModel::retry,
            modifier = modifier,
        )
        is SduiPageState.Page -> RenderRoot(
            sduiNode = s.pageDefinition.ui,
            modifier = modifier,
            pageDefinition = s.pageDefinition,
        )
    }
}

/**
 * Centres the message and the retry button, spaced apart by the same 16 dp that pads the column.
 */
@Composable
private fun SduiPageFailure(
    failed: SduiPageState.Failed,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(appColors.pageBackground)
            .padding(FailurePadding)
            .testTagId("sduiPageFailure"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(FailurePadding, Alignment.CenterVertically),
    ) {
        InlineError(message = failed.message)
        AppButton(
            text = failed.retryLabel,
            onClick = onRetry,
            testTag = "sduiPageRetry",
        )
    }
}

private val FailurePadding: Dp = 16.dp
