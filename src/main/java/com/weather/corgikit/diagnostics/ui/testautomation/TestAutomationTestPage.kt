/*
 * Shows the UPSX token ID and data inventory held by TestAutomationTestViewModel on a scrollable
 * page, each value under its own heading. The composable collects the view model's state, so each
 * new state redraws both values. Every heading and value carries a test tag that UI automation can
 * use to find it and read its text.
 */
package com.weather.corgikit.diagnostics.ui.testautomation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weather.resources.AppTheme
import com.weather.util.ui.testTagId

const val TAG = "TestAutomationTestPage"

@Composable
internal fun TestAutomationTestPage(

    ) {
    // viewModel() returns the instance tied to the nearest ViewModelStoreOwner, so the same view
    // model is reused across recompositions.
    val viewModel: TestAutomationTestViewModel = viewModel()
    // Each emitted state makes this composable recompose with the new token and inventory.
    val state by viewModel.state.collectAsState()

    // The safeContent insets keep the text clear of system bars, display cutouts and the keyboard.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.safeContent),
        color = MaterialTheme.colorScheme.background,
    ) {
        // verticalScroll lets long inventory text extend past the screen height.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .testTagId("testAutomationPage"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "UPSX Token ID",
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .testTagId("testAutomationTokenIdTitle"),
                style = AppTheme.typography.headingH3,
            )
            // A missing token is drawn as the text "null", so the tagged node still has text for a
            // test to read.
            Text(
                text = state.tokenId ?: "null",
                modifier = Modifier
                    .padding(16.dp)
                    .testTagId("testAutomationTokenId"),
                style = AppTheme.typography.bodySRegular,
            )
            // padding(16.dp) on an empty Spacer gives it a 32dp height. With the value's 16dp
            // bottom padding and the next title's 16dp top padding, the sections end up 64dp
            // apart.
            Spacer(modifier = Modifier.padding(16.dp))
            Text(
                text = "Data Inventory",
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .testTagId("testAutomationDataInventoryTitle"),
                style = AppTheme.typography.headingH3,
            )
            // A missing inventory is drawn as "null", the same as a missing token.
            Text(
                text = state.dataInventory ?: "null",
                modifier = Modifier
                    .padding(16.dp)
                    .testTagId("testAutomationDataInventory"),
                style = AppTheme.typography.bodySRegular,
            )
        }
    }
}
