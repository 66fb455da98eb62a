/*
 * Renders the profile display-settings screen: a units picker, autoplay choices, an App Experience
 * list, and a container that stacks those sections from node definitions. The units and autoplay
 * sections and the container each get a ProfileDisplaySettingsViewModel scoped to the hosting
 * ComponentActivity, so they all share one instance. A tapped tile passes its id to the model, and
 * the model's collected state alone decides which tiles look selected. App Experience rows never
 * touch the model: each row either runs its own tap action or shows an inert switch. Each public
 * composable logs its composition at debug level only when some logger adapter accepts the tag.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weather.corgikit.R
import com.weather.corgikit.context.AppState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.Switch
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.views.featureState
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.getAppColors
import com.weather.resources.AppTheme
import com.weather.upsx.model.UserPreferences
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.koinInject

/**
 * Units section: a bold title, then one SelectionTile per data-source entry, with the tile
 * matching the model's current unit system highlighted.
 */
@Composable
fun ProfileDisplaySettingsUnits(
    _id: String,
    _name: String,
    modifier: Modifier = Modifier,
    title: String,
    dataSource: ImmutableList<DataSourceProfileSettings>,
    logger: Logger = koinInject()
) {
    val log = LoggingMetaTags.module
    // The any() check skips building the message string when no adapter accepts debug output for
    // this tag. The loop then asks each adapter again, so only the accepting ones receive it.
    if (logger.adapters.any { it.filter.d(TAG, log) }) {
        val message = "composition of ProfileDisplaySettings with id=$_id, _name=$_name"
        logger.adapters.forEach { adapter ->
            if (adapter.filter.d(TAG, log)) {
                adapter.d(TAG, log.distinct(), message)
            }
        }
    }

    // Precondition: the composition must be hosted directly by a ComponentActivity, because the
    // `as` cast throws ClassCastException for any other context.
    val context = LocalContext.current as ComponentActivity
    // Using the activity as the store owner, instead of the nearest owner, gives the units,
    // autoplay and container composables the same model instance, so a change made in one section
    // shows in the others.
    val model: ProfileDisplaySettingsViewModel = viewModel(
        viewModelStoreOwner = context,
        factory = ProfileDisplaySettingsViewModel.Factory,
    )

    //Load in app preferences
    val state = model.state.collectAsState().value

    Column(
        modifier = modifier
    ) {
        LocalizedText(
            text = title,
            modifier = Modifier.testTagId("units"),
            style = AppTheme.typography.bodyLBold,
            color = getAppColors().koala90,
            maxLines = 1
        )

        Spacer(Modifier.height(4.dp))

        // Tiles appear in list order, each after 12dp of space, so the first sits 16dp (4 + 12)
        // below the title. An empty list shows only the title.
        dataSource.forEach {
            Spacer(Modifier.height(12.dp))

            // The entry id is first mapped to a preference unit, then compared with the app's unit
            // system, with English paired to Imperial. For example, an id that resolves to Metric
            // is selected only while state.units is Metric. Any result outside the three known
            // units falls to else and is never shown as selected.
            val selected = when (UserPreferences.Units.fromPrefsStringId(it.id)) {
                UserPreferences.Units.English -> state.units == AppState.UnitSystem.Imperial
                UserPreferences.Units.Metric -> state.units == AppState.UnitSystem.Metric
                UserPreferences.Units.Hybrid -> state.units == AppState.UnitSystem.Hybrid
                else -> false
            }

            // Inside this lambda, `it` is the entry captured by this iteration of forEach, so each
            // tile sends its own id to setUnits.
            SelectionTile(selected = selected, settings = it, function = {model.setUnits(it.id)})
        }
    }
}


/**
 * Autoplay section: the same title-and-tiles layout as the units section, with selection taken
 * from the two autoplay flags in the model's state.
 */
@Composable
fun ProfileDisplaySettingsAutoplay(
    _id: String,
    _name: String,
    modifier: Modifier = Modifier,
    title: String,
    dataSource: ImmutableList<DataSourceProfileSettings>,
    logger: Logger = koinInject()
) {
    val log = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d(TAG, log) }) {
        val message = "composition of ProfileDisplaySettings with id=$_id, _name=$_name"
        logger.adapters.forEach { adapter ->
            if (adapter.filter.d(TAG, log)) {
                adapter.d(TAG, log.distinct(), message)
            }
        }
    }

    val context = LocalContext.current as ComponentActivity
    val model: ProfileDisplaySettingsViewModel = viewModel(
        viewModelStoreOwner = context,
        factory = ProfileDisplaySettingsViewModel.Factory,
    )

    //Load in app preferences
    val state = model.state.collectAsState().value

    Column(
        modifier = modifier,
    ) {
        LocalizedText(
            text = title,
            modifier = Modifier.testTagId("autoplayOnWifiOnly"),
            style = AppTheme.typography.bodyLBold,
            color = getAppColors().koala90,
            maxLines = 1
        )

        Spacer(Modifier.height(4.dp))

        dataSource.forEach {
            Spacer(Modifier.height(12.dp))

            // Only the ids "breakingNews" and "video" map to state flags. Any other id renders
            // unselected, but tapping it still passes that id to toggleAutoplay.
            val selected = when (it.id) {
                "breakingNews" -> state.isBreakingNewsAutoplayEnabled
                "video" -> state.isVideoAutoplayEnabled
                else -> false
            }

            // The tile keeps no local state: its selected look changes only when the model's
            // collected state changes after this call.
            SelectionTile(selected = selected, settings = it, function = {
                model.toggleAutoplay(it.id)
            })
        }
    }
}

/**
 * Renders the App Experience section.
 *
 * Rows whose id is in [SUPPRESSED_APP_EXPERIENCE_ROW_IDS] are skipped. Rows with a tap action
 * render as cards, the others as toggle rows.
 */
@Composable
fun ProfileDisplaySettingsAppExperience(
    _id: String,
    _name: String,
    modifier: Modifier = Modifier,
    title: String,
    dataSource: ImmutableList<AppExperienceRow>,
    logger: Logger = koinInject(),
) {
    val log = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d(TAG, log) }) {
        val message = "composition of ProfileDisplaySettings App Experience with id=$_id, _name=$_name"
        logger.adapters.forEach { adapter ->
            if (adapter.filter.d(TAG, log)) {
                adapter.d(TAG, log.distinct(), message)
            }
        }
    }

    Column(modifier = modifier) {
        LocalizedText(
            text = title,
            modifier = Modifier.testTagId("appExperience"),
            style = AppTheme.typography.bodyLBold,
            color = getAppColors().koala90,
            maxLines = 1,
        )

        Spacer(Modifier.height(4.dp))

        // Suppressed rows are filtered out before layout, so they get no spacer either. For
        // example, rows haptic, alerts and colorMode render only alerts, under a single 12dp gap.
        dataSource.filter { it.id !in SUPPRESSED_APP_EXPERIENCE_ROW_IDS }.forEach { row ->
            Spacer(Modifier.height(12.dp))
            // Whether tapAction is null is the only thing that picks the layout. A row with an
            // action becomes a card; any other row becomes a toggle row.
            if (row.tapAction != null) {
                AppExperienceCard(row = row)
            } else {
                AppExperienceToggleRow(row = row)
            }
        }
    }
}

/** Card-style row for entries that have a tap action. */
@Composable
private fun AppExperienceCard(
    row: AppExperienceRow,
    modifier: Modifier = Modifier,
    provider: ResourceProvider = koinInject(),
) {
    // Order of the modifiers matters here. Clip comes before background, so the fill gets rounded
    // corners. Clickable comes before padding, so taps anywhere in the card, including its
    // 16dp/20dp inset, run the action.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(getAppColors().elephant30)
            .clickable { row.tapAction?.invoke() }
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp)
            .testTagId("appExperience_${row.id}"),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Image(
                painter = painterResource(provider.drawable(row.iconName)),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(getAppColors().panther),
                modifier = Modifier.size(16.dp),
            )

            LocalizedText(
                text = row.title,
                style = AppTheme.typography.headingH4,
                color = getAppColors().panther,
                maxLines = 1,
            )

            // This weighted spacer takes all leftover width, which pushes the chevron to the
            // trailing edge whatever the title length.
            Spacer(modifier = Modifier.weight(1f))

            Image(
                painter = painterResource(R.drawable.chevron_right),
                contentDescription = null,
                colorFilter = ColorFilter.tint(getAppColors().panther),
                modifier = Modifier
                    .size(16.dp)
                    .testTagId("appExperienceChevron_${row.id}"),
            )
        }

        Spacer(Modifier.height(4.dp))

        LocalizedText(
            text = row.subtitle,
            style = AppTheme.typography.bodyMRegular,
            color = getAppColors().panther,
            maxLines = 2,
        )
    }
}

/**
 * Compact row with a switch, used for entries without a tap action.
 * The Switch is stateless: it is always unchecked and the callback ignores the new value.
 */
@Composable
private fun AppExperienceToggleRow(
    row: AppExperienceRow,
    modifier: Modifier = Modifier,
    provider: ResourceProvider = koinInject(),
) {
    // The 16dp horizontal padding matches the card's inner inset, so toggle rows and card rows
    // line up their contents.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .testTagId("appExperienceToggle_${row.id}"),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Image(
                painter = painterResource(provider.drawable(row.iconName)),
                contentDescription = null,
                colorFilter = ColorFilter.tint(getAppColors().panther),
                modifier = Modifier.size(20.dp),
            )

            Spacer(Modifier.width(12.dp))

            LocalizedText(
                text = row.title,
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.bodyLBold,
                color = getAppColors().panther,
            )

            Spacer(Modifier.width(8.dp))

            // Callback ignores the new value.
            Switch(
                checked = false,
                onCheckedChange = { },
            )
        }

        Spacer(Modifier.height(8.dp))

        // The 32dp start padding equals the 20dp icon plus the 12dp spacer, so the subtitle starts
        // directly under the title text.
        LocalizedText(
            text = row.subtitle,
            modifier = Modifier.padding(start = 32.dp),
            style = AppTheme.typography.bodyMRegular,
            color = getAppColors().koala60,
        )
    }
}

// Row ids that are never shown in the App Experience section.
private val SUPPRESSED_APP_EXPERIENCE_ROW_IDS = setOf("haptic", "colorMode")

/**
 * Clickable tile with icon, title, checkmark badge and subtitle. The colors come only from
 * `selected`, and every tap runs `function`, even when the tile is already selected.
 */
@Composable
private fun SelectionTile(modifier: Modifier = Modifier, selected: Boolean, settings: DataSourceProfileSettings, function: () -> Unit) {
    // The background is koala90 when selected and elephant30 otherwise, drawn with the same 16dp
    // rounded shape that the clip uses.
    Column(
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .background(if (selected) getAppColors().koala90 else getAppColors().elephant30, RoundedCornerShape(16.dp))
            .clickable { function() }
            .clip(RoundedCornerShape(16.dp))
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp)
            .testTagId("ProfileDisplaySettings.${settings.id}")
    ) {
        //Title row
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(LocalResourceProvider.current.drawable(settings.iconName)),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(if (selected) getAppColors().elephant30 else getAppColors().koala90),
                modifier = Modifier.width(16.dp)
                    .height(16.dp)
                    .testTagId("ProfileDisplaySettings.temp_icon")
            )

            LocalizedText(
                text = settings.title,
                modifier = Modifier.testTagId("ProfileDisplaySettings.title"),
                style = AppTheme.typography.headingH4,
                color = if (selected) getAppColors().elephant30 else getAppColors().koala90,
                maxLines = 1
            )

            Spacer(modifier = Modifier.weight(1f))

            // The checkmark badge is always laid out and only fades to alpha 0 when unselected, so
            // row height and title position stay the same when selection changes.
            Row(
                modifier = Modifier
                    .alpha(if (selected) 1f else 0f)
                    .width(36.dp)
                    .height(36.dp)
                    .background(Color(0xFF000000), RoundedCornerShape(36.dp)),
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_checkmark),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .testTagId("selected")
                )
            }
        }

        Spacer(Modifier.height(4.dp))

        //Subtitle row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start),
            verticalAlignment = Alignment.Top
        ){
            LocalizedText(
                text = settings.subtitle,
                modifier = Modifier.testTagId("ProfileDisplaySettings.subtitle"),
                style = AppTheme.typography.bodyMRegular,
                color = if (selected) getAppColors().elephant30 else getAppColors().koala90,
                maxLines = 2
            )
        }
    }
}

// Generate a preview of a composable where you define what should be shown here
@Composable
@Preview
fun ProfileDisplaySettingsPreview() {
    // The preview entries use ids "Imperial", "Metric" and "Hybrid", along with resource-key
    // titles that LocalizedText resolves.
    val dataSource = persistentListOf(
        DataSourceProfileSettings(
            id = "Imperial",
            title = "Profile:imperial",
            iconName = "ic_temperature_fahrenheit",
            subtitle = "Profile:imperialUnits"
        ),
        DataSourceProfileSettings(
            id = "Metric",
            title = "Profile:metric",
            iconName = "ic_temperature_celsius",
            subtitle = "Profile:metricUnits"
        ),
        DataSourceProfileSettings(
            id = "Hybrid",
            title = "Profile:hybrid",
            iconName = "ic_temperature_inversion",
            subtitle = "Profile:hybridUnits"
        )
    )
    // The autoplay ids match the two branches that ProfileDisplaySettingsAutoplay maps to state
    // flags, so both preview tiles can show as selected.
    val autoPlaySettings = persistentListOf(
        DataSourceProfileSettings(
            id = "breakingNews",
            title = "Profile:breakingNews",
            iconName = "ic_notebook",
            subtitle = "Profile:playBreakingNews"
        ),
        DataSourceProfileSettings(
            id = "video",
            title = "Profile:video",
            iconName = "ic_video",
            subtitle = "Profile:playVideo"
        )
    ).toImmutableList()
    // The preview composes the real sections, so they resolve the activity-scoped view model and
    // the injected logger just as they do at runtime.
    ProfileDisplaySettingsUnits(
        _id = "2cHpQ4HFByLunqqXl4rDaQ",
        _name = "Profile Settings Display Units",
        title = "Profile:units",
        dataSource = dataSource,
        modifier = Modifier.fillMaxWidth()
    )

    ProfileDisplaySettingsAutoplay(
        _id = "Modifier.fillMaxWidth()",
        _name = "Profile Settings Display Autoplay",
        title = "Profile:autoplayOnWifi",
        dataSource = autoPlaySettings,
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Divider block between sections: 32dp of space, a 1dp full-width line drawn as a filled spacer,
 * then 32dp more, for 65dp in total.
 */
@Composable
private fun SettingsSectionSeparator() {
    Spacer(Modifier.height(32.dp))

    Spacer(Modifier.fillMaxWidth().height(1.dp).background(getAppColors().pureWhite10))

    Spacer(Modifier.height(32.dp))
}

// Renders the units section, the autoplay section when autoplay is available, and the
// darkMode section when retro mode is enabled and a definition is given.
@Composable
fun ProfileDisplaySettingsContainer(
    _id: String,
    _name: String,
    modifier: Modifier = Modifier,
    units: SduiNodeDefinition,
    autoplay: SduiNodeDefinition,
    darkMode: SduiNodeDefinition? = null,
    logger: Logger = koinInject(),
) {
    val log = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d(TAG, log) }) {
        val message = "composition of ProfileDisplaySettings with id=$_id, _name=$_name"
        logger.adapters.forEach { adapter ->
            if (adapter.filter.d(TAG, log)) {
                adapter.d(TAG, log.distinct(), message)
            }
        }
    }

    val context = LocalContext.current as ComponentActivity
    val model: ProfileDisplaySettingsViewModel = viewModel(
        viewModelStoreOwner = context,
        factory = ProfileDisplaySettingsViewModel.Factory,
    )

    // Reading .value during composition subscribes this composable to the retro-mode flag, so
    // toggling the flag recomposes the container.
    val retroMode = featureState { isRetroModeEnabled }.value

    Column(modifier = modifier) {
        // Units always renders first. The other sections can only follow it, each with a separator
        // in front.
        Render(units)

        // The separator sits inside the condition, so when autoplay is unavailable neither the
        // divider nor the section appears. The check runs again on every recomposition.
        if (model.isAutoPlayAvailable()) {
            SettingsSectionSeparator()
            Render(autoplay)
        }

        // Dark mode needs both retro mode and a non-null definition. If either is missing, no
        // separator is emitted, so no divider is left dangling.
        if (retroMode) {
            if (darkMode != null) {
                SettingsSectionSeparator()
                Render(darkMode)
            }
        }

        // Trailing 64dp of space below the last rendered section.
        Spacer(Modifier.height(64.dp))
    }
}

/**
 * One tag shared by every debug-log filter check and message in these composables, so a single
 * filter entry controls them all.
 */
private const val TAG = "ProfileDisplaySettings"
