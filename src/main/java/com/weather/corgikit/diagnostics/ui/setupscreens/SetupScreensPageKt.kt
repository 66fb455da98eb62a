/*
 * Shows a searchable list of setup screens, reading the search text and the filtered items as
 * state from SetupScreensViewModel, so each change recomposes the screen. Typing is passed to
 * onSearchQueryChanged, and tapping a card opens a full-screen modal that loads that item's page
 * by its key.
 */
package com.weather.corgikit.diagnostics.ui.setupscreens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weather.corgikit.diagnostics.ui.DiagnosticsCard
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.AsyncModuleLoader
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors

/**
 * SDUI Pages List
 */
@Composable
fun SetupScreensPage(
    model: SetupScreensViewModel = viewModel()
) {
    // The modal is read here at composable scope because the onClick lambda is not composable and
    // cannot read CompositionLocals itself.
    val modal = LocalModal.current
    // collectAsState subscribes to the view model's StateFlows, so the field and the list
    // recompose on each emission.
    val searchQuery = model.searchQuery.collectAsState()
    val filteredPageItems = model.filteredPageKeys.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(getAppColors().dove),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The field only shows the view model's query, so typed text appears once
        // onSearchQueryChanged updates that state.
        TextField(
            value = searchQuery.value,
            onValueChange = { model.onSearchQueryChanged(it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            placeholder = { Text("Search") }
        )

        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // The when inside onClick has one SduiPage branch, so any new SetupScreenItem subtype
            // makes it non-exhaustive until a branch is added.
            items(filteredPageItems.value) { item ->
                DiagnosticsCard(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        val pageKey = when (item) {
                            is SetupScreenItem.SduiPage -> item.pageKey
                        }

                        modal.show(
                            variant = ModalVariant.FullScreen,
                            backgroundColor = LightColors.dove
                        ) {
                            // The page key serves as both the loader id and the page key, and
                            // failures show an error page.
                            AsyncModuleLoader(
                                id = pageKey,
                                modifier = Modifier.fillMaxSize(),
                                pageKey = pageKey,
                                useErrorPageOnFailure = true
                            )
                        }
                    }
                ) {
                    LocalizedText(
                        text = item.displayName,
                        style = AppTheme.typography.bodyLRegular,
                        color = getAppColors().panther,
                        allCaps = false
                    )
                }
            }

            // This row is added only when the filtered list has zero entries, such as a query that
            // matches nothing.
            if (filteredPageItems.value.isEmpty()) {
                item {
                    Text("No pages found")
                }
            }
        }
    }
}
