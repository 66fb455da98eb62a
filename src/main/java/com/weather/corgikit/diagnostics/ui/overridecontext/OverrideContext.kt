/*
 * The diagnostics' App State screen: overrides of app state values. Each row shows a field's value
 * in the app and an editor; Set stores the edited value in Diagnostics.contextOverride, Clear puts a
 * fresh AppState's value back, which counts as not overridden. While diagnostics are on,
 * MainAppStateRepository lays the set values over the app's own (overrideWithDiagnostics): the build,
 * operating mode, experiment, privacy, device, locale and units values and the premium subscriptions
 * offered here. The search field keeps the rows whose field name contains its text.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weather.corgikit.context.AppState
import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch

@Composable
internal fun AppStateScreen(model: DiagnosticsViewModel = viewModel()) {
    val scope = rememberCoroutineScope()
    val appState by model.appStateRepository.flow { it }.collectAsState(initial = AppState())
    val override = model.uiState.contextOverride
    val unset = remember { AppState() }
    var search by remember { mutableStateOf("") }

    // Each change is written over the stored override as it is when the write runs.
    fun write(change: AppState.() -> AppState) {
        scope.launch { model.repo.write { it.copy(contextOverride = it.contextOverride.change()) } }
    }

    fun shown(field: String) = field.contains(search.trim(), ignoreCase = true)

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors.dove)
            .testTagId("appStateOverrides"),
        verticalArrangement = Arrangement.Top,
    ) {
        item {
            OutlinedTextField(
                value = search,
                onValueChange = { search = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .testTagId("appState_search"),
                placeholder = ComposableSingletonsOverrideContext.filterOptionsLabel,
                trailingIcon = {
                    IconButton(onClick = { search = "" }, content = ComposableSingletonsOverrideContext.clearSearchIcon)
                },
            )
        }
        textField("appVersion", appState.appVersion, override.appVersion, ::shown, { v -> write { copy(appVersion = v) } }, { write { copy(appVersion = unset.appVersion) } })
        enumField("buildType", appState.buildType, override.buildType, AppState.BuildType.entries, ::shown, { v -> write { copy(buildType = v) } }, { write { copy(buildType = unset.buildType) } })
        enumField("operatingMode", appState.operatingMode, override.operatingMode, AppState.OperatingMode.entries, ::shown, { v -> write { copy(operatingMode = v) } }, { write { copy(operatingMode = unset.operatingMode) } })
        textField("experiment", appState.experiment, override.experiment, ::shown, { v -> write { copy(experiment = v) } }, { write { copy(experiment = unset.experiment) } })
        enumField(
            "privacyRegime",
            PrivacyRegime.entries.firstOrNull { it.key == appState.privacyRegime } ?: PrivacyRegime.Unknown,
            PrivacyRegime.entries.firstOrNull { it.key == override.privacyRegime } ?: PrivacyRegime.Unknown,
            PrivacyRegime.entries,
            ::shown,
            { v -> write { copy(privacyRegime = v.key) } },
            { write { copy(privacyRegime = unset.privacyRegime) } },
        )
        textField("geoIPCountry", appState.geoIPCountry, override.geoIPCountry, ::shown, { v -> write { copy(geoIPCountry = v) } }, { write { copy(geoIPCountry = unset.geoIPCountry) } })
        textField("deviceLanguage", appState.deviceLanguage, override.deviceLanguage, ::shown, { v -> write { copy(deviceLanguage = v) } }, { write { copy(deviceLanguage = unset.deviceLanguage) } })
        textField("deviceLocale", appState.deviceLocale, override.deviceLocale, ::shown, { v -> write { copy(deviceLocale = v) } }, { write { copy(deviceLocale = unset.deviceLocale) } })
        enumField("deviceClass", appState.deviceClass, override.deviceClass, AppState.DeviceClass.entries, ::shown, { v -> write { copy(deviceClass = v) } }, { write { copy(deviceClass = unset.deviceClass) } })
        enumField("screenLogicalSize", appState.screenLogicalSize, override.screenLogicalSize, AppState.ScreenLogicalSize.entries, ::shown, { v -> write { copy(screenLogicalSize = v) } }, { write { copy(screenLogicalSize = unset.screenLogicalSize) } })
        enumField("screenOrientation", appState.screenOrientation, override.screenOrientation, AppState.ScreenOrientation.entries, ::shown, { v -> write { copy(screenOrientation = v) } }, { write { copy(screenOrientation = unset.screenOrientation) } })
        textField("upsxUnitsPreference", appState.upsxUnitsPreference, override.upsxUnitsPreference, ::shown, { v -> write { copy(upsxUnitsPreference = v) } }, { write { copy(upsxUnitsPreference = unset.upsxUnitsPreference) } })
        if (shown("premiumSubscriptions")) {
            item {
                ListOverrideRow(
                    field = "premiumSubscriptions",
                    appValue = appState.premiumSubscriptions,
                    overrideValue = override.premiumSubscriptions,
                    onSet = { v -> write { copy(premiumSubscriptions = v.toPersistentList()) } },
                    onClear = { write { copy(premiumSubscriptions = unset.premiumSubscriptions) } },
                )
            }
            item(content = ComposableSingletonsOverrideContext.itemSpacer)
        }
    }
}

private fun androidx.compose.foundation.lazy.LazyListScope.textField(
    field: String,
    appValue: String,
    overrideValue: String,
    shown: (String) -> Boolean,
    onSet: (String) -> Unit,
    onClear: () -> Unit,
) {
    if (!shown(field)) return
    item(key = field) { TextOverrideRow(field, appValue, overrideValue, onSet, onClear) }
    item(content = ComposableSingletonsOverrideContext.itemSpacer)
}

private fun <E : Enum<E>> androidx.compose.foundation.lazy.LazyListScope.enumField(
    field: String,
    appValue: E,
    overrideValue: E,
    options: List<E>,
    shown: (String) -> Boolean,
    onSet: (E) -> Unit,
    onClear: () -> Unit,
) {
    if (!shown(field)) return
    item(key = field) { EnumOverrideRow(field, appValue, overrideValue, options, onSet, onClear) }
    item(content = ComposableSingletonsOverrideContext.itemSpacer)
}

/** The field's name with the app's value, as written. */
@Composable
private fun FieldLabel(field: String, appValue: String) {
    LocalizedText(
        "$field: $appValue",
        style = AppTheme.typography.bodyMRegular,
        color = appColors.panther,
        translate = false,
    )
}

@Composable
private fun TextOverrideRow(
    field: String,
    appValue: String,
    overrideValue: String,
    onSet: (String) -> Unit,
    onClear: () -> Unit,
) {
    var text by remember(overrideValue) { mutableStateOf(overrideValue) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        FieldLabel(field, appValue)
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier
                .fillMaxWidth()
                .testTagId("appState_${field}_text"),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = { onSet(text) }, content = ComposableSingletonsOverrideContext.firstSetLabel)
            OutlinedButton(onClick = onClear, content = ComposableSingletonsOverrideContext.firstClearLabel)
        }
    }
}

@Composable
private fun <E : Enum<E>> EnumOverrideRow(
    field: String,
    appValue: E,
    overrideValue: E,
    options: List<E>,
    onSet: (E) -> Unit,
    onClear: () -> Unit,
) {
    var isExpanded by remember { mutableStateOf(false) }
    var choice by remember(overrideValue) { mutableStateOf(overrideValue) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        FieldLabel(field, appValue.name)
        Box(
            modifier = Modifier
                .testTagId("appState_${field}_dropdown")
                .clickable { isExpanded = !isExpanded },
        ) {
            LocalizedText(
                text = choice.name,
                style = AppTheme.typography.bodyMRegular,
                color = appColors.panther,
                translate = false,
            )
            DropdownMenu(expanded = isExpanded, onDismissRequest = { isExpanded = false }) {
                options.forEach { option ->
                    DropdownMenuItem(
                        text = {
                            LocalizedText(
                                text = option.name,
                                style = AppTheme.typography.bodyMRegular,
                                color = appColors.panther,
                                translate = false,
                            )
                        },
                        onClick = {
                            isExpanded = false
                            choice = option
                        },
                    )
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = { onSet(choice) }, content = ComposableSingletonsOverrideContext.secondSetLabel)
            OutlinedButton(onClick = onClear, content = ComposableSingletonsOverrideContext.secondClearLabel)
        }
    }
}

@Composable
private fun ListOverrideRow(
    field: String,
    appValue: List<String>,
    overrideValue: List<String>,
    onSet: (List<String>) -> Unit,
    onClear: () -> Unit,
) {
    var entries by remember(overrideValue) { mutableStateOf(overrideValue.toList()) }
    var newValue by remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        FieldLabel(field, appValue.joinToString())
        entries.forEach { entry ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                LocalizedText(
                    entry,
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.panther,
                    translate = false,
                )
                OutlinedButton(onClick = { entries = entries - entry }, content = ComposableSingletonsOverrideContext.minusLabel)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = newValue,
                onValueChange = { newValue = it },
                modifier = Modifier
                    .weight(1f)
                    .testTagId("appState_${field}_text"),
                placeholder = ComposableSingletonsOverrideContext.newValueHint,
            )
            OutlinedButton(
                onClick = {
                    if (newValue.isNotBlank()) {
                        entries = entries + newValue.trim()
                        newValue = ""
                    }
                },
                content = ComposableSingletonsOverrideContext.plusLabel,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = { onSet(entries) }, content = ComposableSingletonsOverrideContext.thirdSetLabel)
            OutlinedButton(onClick = onClear, content = ComposableSingletonsOverrideContext.thirdClearLabel)
        }
    }
}
