/*
 * Renders the radar settings panel as one scrolling list. SettingsMenu puts a lazy column on a
 * colored background and hands all its inputs to settingsList, which emits rows in a fixed order:
 * header, footer, one row per basemap style, roads above, roads below, speed, opacity, autoplay.
 * Every row reads the shared SettingsState and reports user choices only through the callbacks it
 * is given, so no setting is stored here. StyleOption and ToggleRow are private row layouts: an
 * image option that acts as a radio button, and a text row with a switch.
 */
package com.weather.corgikit.maps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.rememberStaticAssetsUrl
import com.weather.corgikit.maps.config.BasemapStyleConfig
import com.weather.corgikit.maps.config.MapBasemap
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.Switch
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedRichTextView
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import org.koin.compose.koinInject

/**
 * The logger is resolved from Koin unless the caller passes one. The caller's modifier styles the
 * outer Column and is also passed on to settingsList, where only OpacityItem uses it.
 */
@Composable
fun SettingsMenu(
    settings: RadarSettingsViewModel.SettingsState,
    onStyleSelected: (MapBasemap) -> Unit,
    onRoadsAboveSelected: (Boolean) -> Unit,
    onAnimationSpeedSelected: (RadarAnimationSpeed) -> Unit,
    onOpacityChanged: (Float) -> Unit,
    onOpacityChangeFinished: () -> Unit,
    onAutoplayChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    logger: AnalyticsLogger = koinInject(),
) {
    // The background is chained after the caller's modifier, so size or padding set by the caller
    // also bounds the colored area.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
            modifier
                .background(getAppColors().dove),
    ) {
        // Rows are composed lazily, so only the rows on screen are built.
        LazyColumn {
            // The arguments are positional and follow settingsList's parameter order, not this
            // function's. onRoadsAboveSelected and onAutoplayChanged have the same type, so
            // swapping them here would still compile.
            settingsList(
                settings,
                onStyleSelected,
                logger,
                onRoadsAboveSelected,
                onAnimationSpeedSelected,
                modifier,
                onOpacityChanged,
                onOpacityChangeFinished,
                onAutoplayChanged,
            )
        }
    }
}

/**
 * Written as a LazyListScope extension so these rows can be added to any lazy list, not only the
 * one in SettingsMenu.
 */
internal fun LazyListScope.settingsList(
    settings: RadarSettingsViewModel.SettingsState,
    onStyleSelected: (MapBasemap) -> Unit,
    logger: AnalyticsLogger,
    onRoadsAboveSelected: (Boolean) -> Unit,
    onAnimationSpeedSelected: (RadarAnimationSpeed) -> Unit,
    modifier: Modifier,
    onOpacityChanged: (Float) -> Unit,
    onOpacityChangeFinished: () -> Unit,
    onAutoplayChanged: (Boolean) -> Unit,
) {
    item {
        SettingsMenuHeader()
    }

    // The footer is emitted second, so it appears directly below the header and before the style
    // rows.
    item {
        SettingsMenuFooter()
    }

    // One row per entry in settings.styles, in list order. An empty list emits no style rows. No
    // keys are given, so rows are identified by position.
    items(settings.styles) { style ->
        StyleItem(
            style,
            settings,
            onStyleSelected,
            logger,
        )
    }

    // Both roads rows take the same onRoadsAboveSelected callback. Each row object draws itself
    // through Content().
    item {
        RoadsAboveItem(
            settings,
            onRoadsAboveSelected,
            logger,
        ).Content()
    }

    item {
        RoadsBelowItem(
            settings,
            onRoadsAboveSelected,
            logger,
        ).Content()
    }

    item {
        SpeedItem(
            settings,
            onAnimationSpeedSelected,
            logger,
        )
    }

    item {
        OpacityItem(
            modifier,
            settings,
            onOpacityChanged,
            onOpacityChangeFinished,
            logger,
        )
    }

    item {
        AutoplayItem(
            settings,
            onAutoplayChanged,
            logger,
        )
    }
}

/**
 * The whole option is one radio-button target. The selected option gets the elephant30 background
 * and a tinted overlay on its thumbnail.
 */
@Composable
private fun StyleOption(
    config: BasemapStyleConfig,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    resourceProvider: ResourceProvider = koinInject(),
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
            modifier
                .fillMaxWidth()
                .optionalBackground(
                    getAppColors().elephant30,
                    selected,
                ).selectable(selected, role = Role.RadioButton, onClick = onClick)
                .padding(start = 16.dp, top = 11.dp, end = 16.dp, bottom = 16.dp),
    ) {
        // The 11dp top padding plus this 5dp spacer gives 16dp at the top, matching the other
        // sides.
        Spacer(modifier = Modifier.height(5.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // descriptionTKey is nullable. A null is replaced so the text view always receives a
            // non-null key.
            val textKey = config.descriptionTKey ?: ""
            // weight(1f) gives the text all the width left after the 64dp thumbnail and spacer, so
            // it ellipsizes instead of pushing the image out. onClick is forwarded so tapping the
            // text also selects the option.
            LocalizedRichTextView(
                textKey,
                TextOverflow.Ellipsis,
                Modifier
                    .weight(1f)
                    .testTagId("description"),
                style =
                    AppTheme.typography.bodyMRegular.copy(
                        color = getAppColors().panther,
                    ),
                formatters = createDescriptionFormatters(),
                onClick = onClick,
            )
            Spacer(modifier = Modifier.width(16.dp))
            Box(
                modifier =
                    Modifier
                        .size(64.dp)
                        .clip(
                            MaterialTheme.shapes.medium,
                        ),
            ) {
                // When config.thumbnail is null the model is null and no URL is resolved.
                // Otherwise the lambda is remembered per config, so a new lambda is created only
                // when config changes.
                AsyncImage(
                    model =
                        config.thumbnail?.let {
                            rememberStaticAssetsUrl(remember(config) { { config.thumbnail } })
                        },
                    contentDescription = null,
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .testTagId("image"),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                )
                // A selected option draws a Surface in black30 over the image, filling the same
                // 64dp clipped box, with StyleOptionOverlay inside. It reuses the "image" test
                // tag.
                if (selected) {
                    Surface(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .testTagId("image"),
                        color = getAppColors().black30,
                        contentColor = Color.Unspecified,
                    ) {
                        StyleOptionOverlay(resourceProvider)
                    }
                }
            }
        }
    }
}

/**
 * Uses the same padding and text styling as StyleOption but is not selectable as a whole. Only the
 * Switch changes the value, through onCheckedChange.
 */
@Composable
private fun ToggleRow(
    descriptionKey: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
            modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 11.dp, end = 16.dp, bottom = 16.dp),
    ) {
        // As in StyleOption, the 11dp top padding plus this 5dp spacer adds up to 16dp.
        Spacer(modifier = Modifier.height(5.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            LocalizedRichTextView(
                descriptionKey,
                TextOverflow.Ellipsis,
                Modifier
                    .weight(1f)
                    .testTagId("description"),
                style =
                    AppTheme.typography.bodyMRegular.copy(
                        color = getAppColors().panther,
                    ),
                formatters = createDescriptionFormatters(),
            )
            // A 24dp gap, wider than StyleOption's 16dp, separates the text from the switch.
            Spacer(modifier = Modifier.width(24.dp))
            // The Box asks for the full available height, and the switch is centered inside it
            // instead of following the Row's top alignment.
            Box(
                modifier =
                    Modifier
                        .fillMaxHeight(),
            ) {
                Switch(
                    checked,
                    modifier =
                        Modifier
                            .align(Alignment.Center)
                            .testTagId("toggleSwitch"),
                    onCheckedChange = onCheckedChange,
                )
            }
        }
    }
}
