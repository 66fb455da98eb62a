/*
 * A debug screen for viewing feature configurations and overriding them. FeatureFilterOverride
 * takes the tab-dependent feature list and the flag override data from a Koin-provided
 * FeatureFilterOverrideViewModel as state. FeatureFilterOverrideContents filters that list by a
 * local search string and renders each match with FeatureComposable. FeatureComposable recurses
 * into nested features and shows each sub-configuration through ConfigToggle. Every toggle reports
 * its change through callbacks that end in the view model's override or overrideFeatureFlag
 * methods, so the composables only show state and never change it themselves.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureFilterOverrideViewModel.FeatureData
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureFilterOverrideViewModel.FeatureFlagsData
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.ExpandableContext
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.staticassets.features.Descriptor
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.ColorProvider
import org.koin.androidx.compose.koinViewModel

@Composable
fun FeatureFilterOverride() {

    // koinViewModel scopes the instance to the current ViewModelStoreOwner, so recompositions
    // reuse the same view model rather than creating a new one.
    val vm: FeatureFilterOverrideViewModel = koinViewModel()

    // Tab index 0 is "Features" and 1 is "Other"; it is remembered here and passed down with a
    // setter so the tab row can change it.
    var tab by remember { mutableIntStateOf(0) }
    // vm.features(tab) is called on every recomposition with the current tab, and collectAsState
    // subscribes to whatever flow it returns, so changing the tab switches which list is
    // collected.
    val features = vm.features(tab).collectAsState().value
    val featureFlagsData = vm.featureFlagOverrides.collectAsState().value

    // The overrideFeatureFlag lambda receives (state, name) but calls the view model with (name,
    // state), so the argument order differs between the UI callback and vm.overrideFeatureFlag.
    FeatureFilterOverrideContents(
        features = features,
        featureFlagOverrides = featureFlagsData,
        tab = tab,
        setTab = { tab = it },
        override = { state, featureData -> vm.override(state, featureData) },
        overrideFeatureFlag = { state, featureFlagName -> vm.overrideFeatureFlag(featureFlagName, state) }
    )
}

// Returns true when all characters of search appear in target in the same order
private fun fuzzyMatch(target: String, search: String): Boolean {
    var targetIdx = 0
    var searchIdx = 0
    // The loop stops at the end of target or once every search character is matched; an empty
    // search returns true at once because searchIdx 0 equals length 0. Example: target "rotation",
    // search "rtn" matches r at 0, t at 2 and n at 7, giving true.
    while (targetIdx < target.length && searchIdx != search.length) {
        if (target[targetIdx] == search[searchIdx]) {
            searchIdx++
        }
        targetIdx++
    }
    return searchIdx == search.length
}

@Composable
private fun FeatureFilterOverrideContents(
    features: List<FeatureData>,
    featureFlagOverrides: FeatureFlagsData = FeatureFlagsData(),
    tab: Int = 0,
    setTab: (tab: Int) -> Unit = {},
    override: (state: Boolean?, featureData: FeatureData) -> Unit,
    overrideFeatureFlag: (state: Boolean, flag: String) -> Unit
) {

    // The search text lives only in this composable's remembered state, so it resets whenever the
    // contents leave composition.
    var text by remember { mutableStateOf("") }

    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {

        item {
        }

        item {
            TextField(
                value = text,
                onValueChange = { search ->
                    text = search
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Search") }
            )

        }

        item {
            // The active tab gets koala50 and the other gets koala20; for tab 1 the list order is
            // swapped so colors[1] colours the "Other" box.
            val colors = if (tab == 0) {
                listOf(appColors.koala50, appColors.koala20)
            } else {
                listOf(appColors.koala20, appColors.koala50)
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) on both boxes splits the row width evenly around the 1dp divider.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .background(colors[0])
                        .padding(8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "Features",
                        modifier = Modifier.clickable { setTab(0) },
                        color = appColors.pureWhite,
                        style = AppTheme.typography.bodyLBold
                    )
                }

                Divider(modifier = Modifier
                    .width(1.dp)
                    .height(30.dp))

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .background(colors[1])
                        .padding(8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "Other",
                        modifier = Modifier.clickable { setTab(1) },
                        color = appColors.pureWhite,
                        style = AppTheme.typography.bodyLBold
                    )
                }
            }
        }

        // Filtering runs inside the item lambda, so a feature that fails the search still has a
        // lazy item slot but emits nothing.
        items(features) { data ->
            val matchesKeyString: (String) -> Boolean = { keyString ->
                if (text.isEmpty()) {
                    true
                } else {
                    val key = keyString.lowercase()
                    // Only the search text is trimmed; the key is lowercased but keeps its spaces,
                    // and the later checks try the key with spaces removed.
                    val searchText = text.lowercase().trim()
                    // A feature matches when the search is a substring of the key, with or without
                    // its spaces, or when either string's characters appear in order in the other.
                    // Example: search "screen rot" against "control screen rotation" passes the
                    // first contains check.
                    key.contains(searchText) || key.contains(searchText.replace(" ", "")) ||
                            (key.isNotEmpty() && fuzzyMatch(searchText, key)) || fuzzyMatch(key, searchText) ||
                            key.replace(" ", " ").contains(searchText) ||
                            key.replace(" ", "").contains(searchText)
                }
            }

            // A null name or description becomes "", and an empty key is not fuzzy-matched against
            // the search, so a missing field alone does not let the feature through.
            if (matchesKeyString(data.descriptor.name ?: "") ||
                matchesKeyString(data.descriptor.description ?: "")
            ) {
                // Top-level features start at nesting level 0; FeatureComposable adds 2 per nested
                // block.
                FeatureComposable(
                    Modifier,
                    data,
                    featureFlagOverrides,
                    0,
                    override,
                    overrideFeatureFlag
                )
            }
        }
    }
}

@Preview
@Composable
private fun FeatureFilterOverrideContentsPreview() {

    FeatureFilterOverrideContents(
        features = listOf(
            FeatureData(
                descriptor = object : Descriptor {
                    override val name = "Preview Name"
                    override val description = "Preview Description"
                },
                id = "Preview Id",
                overrideEnable = false,
                current = true,
                calculated = "Not calculated",
                rollout = "100%",
                rule = "{os} == android",
                parentFeatureName = "",
            )
        ),
        override = { _, _ -> },
        overrideFeatureFlag = { _, _ -> }
    )
}

@Preview
@Composable
private fun ConfigTogglePreview() {

    val data = FeatureData(
        descriptor = object : Descriptor {
            override val name = "Control screen rotation"
            override val description =
                "This rules control when the app rotates the screen."
        },
        id = "Preview Id",
        overrideEnable = false,
        current = true,
        calculated = "Not calculated",
        rollout = "100%",
        rule = "{os} == android",
        parentFeatureName = "",
    )

    ConfigToggle(
        data = data,
        featureFlagOverrides = FeatureFlagsData(),
        backgroundColor = appColors.dove,
        override = { _, _ -> },
        overrideFeatureFlag = { _, _ ->
        }
    )
}

/**
 * Renders one sub-configuration as a flat card: name with status dot, description, rollout, rule
 * and a tri-state override switch, plus per-flag switches for the featureFlags configuration.
 */
@Composable
private fun ConfigToggle(
    data: FeatureData,
    featureFlagOverrides: FeatureFlagsData,
    backgroundColor: Color,
    override: (state: Boolean?, data: FeatureData) -> Unit,
    overrideFeatureFlag: (state: Boolean, flag: String) -> Unit,
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, false) lets a long name shrink and wrap up to five lines without pushing
            // the EnableDisableIndicator off the row.
            LocalizedText(
                data.descriptor.name ?: "",
                modifier = Modifier.weight(1f, false),
                style = AppTheme.typography.bodyLBold,
                maxLines = 5,
                translate = false
            )
            EnableDisableIndicator(data)
        }
        val textModifier = Modifier.padding(vertical = 4.dp)
        LocalizedText(
            data.descriptor.description ?: "",
            modifier = textModifier,
            maxLines = 10,
            translate = false
        )
        // The calculated value is interpolated as-is, so a null value prints as "null" inside the
        // parentheses.
        LocalizedText(
            "rollout = ${data.rollout} %, (${data.calculated})",
            modifier = textModifier,
            maxLines = 10,
            translate = false
        )
        LocalizedText(
            "rule = ${data.rule}",
            modifier = textModifier,
            maxLines = 10,
            translate = false
        )

        // The switch reports false, null or true, and override passes that value together with
        // this config's FeatureData to the caller.
        TriStateSwitch(
            modifier = Modifier.fillMaxWidth(),
            state = data.overrideEnable,
            onStateChange = { override(it, data) }
        )

        // Per-flag rows appear only under a configuration whose parentFeatureName is exactly
        // "featureFlags"; every other configuration shows just its own switch.
        if (data.parentFeatureName == "featureFlags") {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {

                for (flag in featureFlagOverrides.flags) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A flag with no rollout entry is shown as 100%, and one with no
                        // calculated entry as "Not calculated".
                        val rollout = featureFlagOverrides.rollout[flag.key] ?: 100
                        val calculatedValue = featureFlagOverrides.calculated[flag.key] ?: "Not calculated"
                        Column(
                            modifier = Modifier.weight(1f, false),
                        ) {
                            LocalizedText(flag.key, maxLines = 10)
                            LocalizedText("\trollout = ${rollout}%, ($calculatedValue)", maxLines = 10)
                            // flag.value is the Boolean override state, so the "rule" line shows
                            // true or false, the same value that drives the switch beside it.
                            LocalizedText("\trule = ${flag.value}", maxLines = 10)
                        }
                        // Clicking sends the negated current value with the flag key; the shown
                        // state changes only after featureFlagOverrides comes back with the new
                        // value.
                        TriStateSwitchSingle(
                            state = flag.value,
                            setState = {
                                overrideFeatureFlag(it, flag.key)
                            })
                    }
                }
            }
        }

    }

}

/**
 * Renders a feature as an expandable section, then recursively renders its sub-configurations and
 * child features, passing the same flag data and callbacks down so every level reports to the same
 * handlers.
 */
@Composable
fun FeatureComposable(
    modifier: Modifier = Modifier,
    featureData: FeatureData,
    featureFlagData: FeatureFlagsData,
    level: Int = 0,
    onOverride: (state: Boolean?, data: FeatureData) -> Unit,
    onOverrideFeatureFlag: (state: Boolean, flag: String) -> Unit,
) {
    // An errored feature gets the volcano background and, below, no override switch, so it can be
    // inspected but not overridden.
    val backgroundColor = if (featureData.isError) appColors.volcano else appColors.dove

    // The expandable key is descriptor.name.toString(), so a null name becomes the literal key
    // "null".
    ExpandableContext(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(vertical = 8.dp),
        level = level,
        text = featureData.descriptor.name.toString(),
        content = { EnableDisableIndicator(featureData) }) {

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            LocalizedText(featureData.descriptor.description ?: "", translate = false)
            LocalizedText(
                "rollout = ${featureData.rollout} %, (${featureData.calculated})",
                maxLines = 10,
                translate = false
            )
            LocalizedText("rule = ${featureData.rule}", maxLines = 10, translate = false)
            if (!featureData.isError) {
                TriStateSwitch(
                    modifier = Modifier.fillMaxWidth(),
                    state = featureData.overrideEnable,
                    onStateChange = { state ->
                        onOverride(state, featureData)
                    }
                )
            }
        }

        // Sub-configurations appear only when the list is non-null and non-empty, grouped under a
        // "Configurations" expandable two levels deeper.
        featureData.subConfigs?.let { configs ->
            if (configs.isNotEmpty()) {
                ExpandableContext(
                    modifier = Modifier
                        .background(appColors.pureWhite),
                    level = level + 2,
                    text = "Configurations",
                ) {
                    configs.forEachIndexed { i, config ->
                        val colorProvider: ColorProvider = LocalResourceProvider.current
                        // Even-indexed configs use the resource provider's colour for the given
                        // hex string, falling back to dove, and odd ones use dove, so the rows
                        // alternate.
                        val configBackground = if (i % 2 == 0) {
                            colorProvider.color("#f0f2f5", appColors.dove)
                        } else {
                            appColors.dove
                        }

                        ConfigToggle(
                            config,
                            featureFlagOverrides = featureFlagData,
                            backgroundColor = configBackground,
                            override = onOverride,
                            overrideFeatureFlag = onOverrideFeatureFlag
                        )
                    }
                }
            }
        }

        // Child features recurse into FeatureComposable at level + 2 inside a "Features"
        // expandable, so each nesting step indents by the same amount as the configuration block.
        featureData.features?.let { features ->
            if (features.isNotEmpty()) {
                ExpandableContext(
                    modifier = Modifier
                        .background(appColors.pureWhite),
                    level = level + 2,
                    text = "Features",
                ) {
                    features.forEach { feature ->
                        FeatureComposable(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                            feature,
                            featureFlagData,
                            level + 2,
                            onOverride,
                            onOverrideFeatureFlag
                        )
                    }
                }
            }
        }
    }
}

/**
 * A three-way selector for an override: OFF maps to false, Unset to null and ON to true.
 */
@Composable
fun TriStateSwitch(
    modifier: Modifier,
    state: Boolean? = null,
    onStateChange: (newValue: Boolean?) -> Unit,
) {
    val items = listOf("OFF", "Unset", "ON")
    // Keying remember on state resets the local selection whenever the caller passes a different
    // state, while the click handler updates it at once so the highlight moves before the caller
    // reacts.
    var activeState by remember(state) {
        val idx = when (state) {
            false -> 0
            null -> 1
            true -> 2
        }
        // The pair holds the selected index and its label; only the index is read when choosing
        // backgrounds.
        mutableStateOf(Pair(idx, items[idx]))
    }

    // Selected colours line up by index with items: volcano for OFF, whale1 for Unset, iguana50
    // for ON; unselected segments use koala30.
    val backgroundColors = listOf(appColors.volcano, appColors.whale1, appColors.iguana50)

    Row(
        modifier = modifier.clip(RoundedCornerShape(24.dp)),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {

        // mapIndexed is used only to emit one Box per label; the mapped list is discarded.
        items.mapIndexed { i, item ->

            val background = if (i == activeState.first) {
                backgroundColors[i] // selected
            } else {
                appColors.koala30
            }
            Box(
                modifier = Modifier
                    .background(background, RoundedCornerShape(24.dp))
                    .defaultMinSize(minWidth = 80.dp)
                    .clickable {
                        activeState = Pair(i, items[i])
                        onStateChange(
                            when (i) {
                                0 -> false
                                1 -> null
                                else -> true
                            }
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                LocalizedText(item)
            }
        }
    }
}

@Preview
@Composable
fun TriStateSwitchPreview() {
    TriStateSwitch(
        modifier = Modifier.width(200.dp),
        state = null,
        {})
}

/**
 * A stateless ON/OFF pill: it keeps no local state, shows the state it is given, and asks the
 * caller for the opposite value on click.
 */
@Composable
private fun TriStateSwitchSingle(
    state: Boolean = false,
    setState: (newValue: Boolean) -> Unit,
) {
    val backgroundColor = when (state) {
        false -> appColors.volcano
        true -> appColors.iguana50
    }
    val text = when (state) {
        false -> "OFF"
        true -> "ON"
    }

    Box(
        modifier = Modifier
            .background(backgroundColor, RoundedCornerShape(24.dp))
            .clip(RoundedCornerShape(24.dp))
            .defaultMinSize(minWidth = 80.dp)
            .clickable { setState(!state) },
        contentAlignment = Alignment.Center
    ) {
        LocalizedText(text)
    }
}

@Preview
@Composable
private fun TriStateSwitchSinglePreview() {
    TriStateSwitchSingle(
        state = false,
        {})
}

/**
 * A two-segment version of TriStateSwitch for a non-null Boolean, with the same remember(state)
 * reset and immediate local highlight on click.
 */
@Composable
fun BiStateSwitch(
    modifier: Modifier,
    state: Boolean = false,
    onStateChange: (newValue: Boolean) -> Unit,
) {
    val items = listOf("OFF", "ON")

    // Example: state true gives the pair (1, "ON"), so the second segment is highlighted.
    var activeState by remember(state) { mutableStateOf(Pair(if (state) 1 else 0, items[if (state) 1 else 0])) }
    // Only indices 0 and 1 are used, so OFF shows volcano and ON shows whale1 when selected.
    val backgroundColors = listOf(appColors.volcano, appColors.whale1, appColors.iguana50)

    Row(
        modifier = modifier.clip(RoundedCornerShape(24.dp)),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {

        items.mapIndexed { i, item ->

            val background = if (i == activeState.first) {
                backgroundColors[i] // selected
            } else {
                appColors.koala30
            }
            Box(
                modifier = Modifier
                    .background(background, RoundedCornerShape(24.dp))
                    .defaultMinSize(minWidth = 80.dp)
                    .clickable {
                        activeState = Pair(i, items[i])
                        onStateChange(if (i == 0) false else true)
                    },
                contentAlignment = Alignment.Center
            ) {
                LocalizedText(item)
            }
        }
    }
}

/**
 * A 16dp round dot showing the feature's current value: iguana50 when current is true, volcano
 * otherwise.
 */
@Composable
private fun EnableDisableIndicator(data: FeatureData) {
    val background = if (data.current) appColors.iguana50 else appColors.volcano

    Box(
        modifier = Modifier
            .size(16.dp)
            .background(background, RoundedCornerShape(24.dp))
            .clip(
                RoundedCornerShape(24.dp)
            ) // clip to the circle shape
    )
}
