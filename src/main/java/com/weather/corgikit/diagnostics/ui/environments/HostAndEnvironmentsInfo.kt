/*
 * Renders a diagnostics screen listing each backend service with its environment and, when
 * present, its URL. HostAndEnvironmentsInfo obtains a DiagnosticsHostInfoViewModel, observes its
 * uiState, and passes the host list to HostInfo, which does all the layout. HostInfo is stateless
 * apart from the Android context it captures for the Loki launcher, so it can be previewed with
 * fixed data.
 */
package com.weather.corgikit.diagnostics.ui.environments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weather.corgikit.diagnostics.LokiLauncher
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText

/**
 * Only the hosts field of the view model's state is passed on, so HostInfo recomposes with the
 * current list each time uiState emits.
 */
@Composable
fun HostAndEnvironmentsInfo(
    viewModel: DiagnosticsHostInfoViewModel = viewModel()
) {
    // collectAsState turns the view model's flow into Compose state, so every new emission
    // triggers recomposition of this function.
    val state by viewModel.uiState.collectAsState()
    HostInfo(state.hosts)
}

@Composable
fun HostInfo(hostInfo: List<DiagnosticsHostInfoViewModel.HostItem>) {
    // The context is read here during composition because composition locals cannot be read inside
    // the onClick lambda that later uses it.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // All hosts are emitted inside one lazy item, so the list is not virtualized, and the
            // 16dp spacing applies between this whole block and the next item rather than between
            // hosts.
            item {
                hostInfo.forEach {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        LocalizedText(
                            "Service: ${it.name}", fontWeight = FontWeight.Bold
                        )
                        Column(
                            modifier = Modifier.padding(start = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // weight(1f) gives the label whatever width remains after the
                                // value is measured, which pushes the value text to the row's
                                // right edge.
                                LocalizedText("Environment", modifier = Modifier.weight(1f))
                                LocalizedText(it.env)
                            }
                            // The URL row is only shown when the host has a URL
                            if (it.url.isNotEmpty()) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    LocalizedText("Url", modifier = Modifier.weight(1f))
                                    LocalizedText(it.url)
                                }
                            }
                        }
                    }
                }
            }

            item {
                Button(
                    onClick = { },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    LocalizedText("Send X-Request-IDs to...")
                }
            }
        }

        // Declared after the LazyColumn in the same Box, so it draws on top of the list and stays
        // pinned to the bottom edge whatever the scroll position.
        Button(
            onClick = { LokiLauncher.open(context) },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
        ) {
            LocalizedText("Open Loki")
        }
    }
}

/**
 * Feeds three fixed host items straight into HostInfo, so the preview needs no view model.
 */
@Preview
@Composable
fun HostInfoPreview() {
    HostInfo(
        listOf(
            DiagnosticsHostInfoViewModel.HostItem(
                "UPSX", "prod", "https://host.example"
            ),
            DiagnosticsHostInfoViewModel.HostItem(
                "Sdui", "prod", "https://host.example"
            ),
            DiagnosticsHostInfoViewModel.HostItem(
                "Mew", "prod", "https://host.example"
            )
        )
    )
}
