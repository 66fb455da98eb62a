/*
 * Renders a selectable filter pill and decides what a tap on it does. DataFilterPill turns a click
 * into a PillClickOutcome through resolvePillClick, writes the result into a MutableState<Boolean>
 * that the caller owns, and fires the caller's callbacks. It then hands drawing to
 * DataFilterPillSurface, either directly or inside a Crossfade that fades between the selected and
 * unselected looks. The surface asks FilterPillStyles for its colors from the selected flag and
 * the current AppColors, and lays out, left to right, the leading image and icon, the label, the
 * value and the trailing image and icon. resolvePillClick is a plain function, so the click rules
 * can be tested without Compose.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppColors
import com.weather.resources.AppTheme
import com.weather.resources.RewriteTheme
import com.weather.resources.appColors
import com.weather.util.ui.StringProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.persistentMapOf
import org.koin.compose.koinInject

/**
 * The selection state is owned by the caller and is both read and written here, so pills given the
 * same MutableState always show and change the same selection. onClick fires only when the outcome
 * is Select, Deselect or NoToggleFireClick. onSelected fires after any handled click that leaves
 * the pill selected.
 */
@Composable
internal fun DataFilterPill(
    modifier: Modifier = Modifier,
    selected: MutableState<Boolean>,
    leadingIconRes: Int? = null,
    leadingImageUrl: String? = null,
    trailingIconRes: Int? = null,
    trailingImageUrl: String? = null,
    labelKey: String? = null,
    valueLabel: String? = null,
    value: String? = null,
    onClick: () -> Unit = {},
    onSelected: () -> Unit = {},
    clickable: Boolean = true,
    styles: FilterPillStyles = FilterPillStyles(),
    enabled: Boolean = true,
    canDeselect: Boolean = false,
    animateChanges: Boolean = true,
    toggleSelectionOnClick: Boolean = true,
) {
    // StringProvider is injected only when there is a key to look up, so pills without a label
    // need no injection.
    val stringProvider =
        if (labelKey != null) koinInject<StringProvider>() else null
    // With no labelKey the label is null, so no main text is drawn and the click has no
    // accessibility label.
    val label = labelKey?.let { stringProvider?.string(it) }
    // Only add the clickable modifier if the pill is interactive.
    val clickModifier =
        if (clickable) Modifier.clickable(
            onClickLabel = label,
        ) {
            // A disabled pill keeps its click semantics but does nothing on click. The onSelected
            // check below also requires enabled, so no callback fires.
            when {
                !enabled -> Unit // do nothing
                else -> when (resolvePillClick(selected.value, canDeselect, toggleSelectionOnClick)) {
                    PillClickOutcome.Select -> {
                        // The state is written before onClick, so the callback already sees the
                        // new selection.
                        selected.value = true
                        onClick()
                    }
                    PillClickOutcome.Deselect -> {
                        selected.value = false
                        onClick()
                    }
                    // The selection is left unchanged. If the pill was already selected,
                    // onSelected still fires below.
                    PillClickOutcome.NoToggleFireClick -> onClick()
                    // Neither the state nor onClick is touched. Because the pill stays selected,
                    // onSelected still fires below, as the Ignore doc describes.
                    PillClickOutcome.Ignore -> Unit
                }
            }

            // This reads the state after the when, so it sees any value just written. It fires
            // after Select, Ignore and an already-selected NoToggleFireClick, but never after
            // Deselect.
            if (selected.value && enabled) {
                onSelected()
            }
        } else {
            // A non-clickable pill gets a plain Modifier, with no click handling and no click
            // semantics.
            Modifier
        }

    // remember is keyed on styles, so a different styles argument on a later recomposition
    // replaces the remembered one.
    val rememberedStyles = remember(styles) { styles }
    // The theme colors are read once here and passed down, so both Crossfade layers use the same
    // palette.
    val colors = appColors

    if (animateChanges) {
        // Each Crossfade layer draws with its own animated isSelected. selectedTag always reads
        // the live state, so the test tag switches at once, even on the layer that is fading out.
        Crossfade(targetState = selected.value, label = "data filter pill") { isSelected ->
            DataFilterPillSurface(
                modifier = modifier,
                clickModifier = clickModifier,
                selected = isSelected,
                selectedTag = selected.value,
                styles = rememberedStyles,
                colors = colors,
                leadingIconRes = leadingIconRes,
                leadingImageUrl = leadingImageUrl,
                trailingIconRes = trailingIconRes,
                trailingImageUrl = trailingImageUrl,
                mainText = label,
                valueLabel = valueLabel,
                value = value,
            )
        }
    } else {
        // Without animation, the drawn look and the test tag both follow the live state.
        DataFilterPillSurface(
            modifier = modifier,
            clickModifier = clickModifier,
            selected = selected.value,
            selectedTag = selected.value,
            styles = rememberedStyles,
            colors = colors,
            leadingIconRes = leadingIconRes,
            leadingImageUrl = leadingImageUrl,
            trailingIconRes = trailingIconRes,
            trailingImageUrl = trailingImageUrl,
            mainText = label,
            valueLabel = valueLabel,
            value = value,
        )
    }
}

/**
 * Each column shares one state between its two pills, so tapping either one toggles both. The left
 * column starts unselected and the right one starts selected.
 */
@ScreenClasses
@Composable
private fun DataFilterPillNoCrossfadePreview() {
    // Starts selected and drives the right-hand column.
    val selected1 = remember {
        mutableStateOf(true)
    }
    // Starts unselected and drives the left-hand column.
    val selected2 = remember {
        mutableStateOf(false)
    }
    RewriteTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row {
                Column(
                    modifier = Modifier
                        .padding(10.dp)
                        .weight(1.0f),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The labelKey is a key for StringProvider rather than display text, so the
                    // shown label is whatever the provider returns for it.
                    DataFilterPill(
                        selected = selected2,
                        labelKey = "Temperature",
                        styles = FilterPillStyles.Onboarding,
                        animateChanges = false,
                    )
                    DataFilterPill(
                        selected = selected2,
                        trailingIconRes = R.drawable.ic_close,
                        labelKey = "Pollen",
                        styles = FilterPillStyles.Onboarding,
                        animateChanges = false,
                    )
                }
                Column(
                    modifier = Modifier
                        .padding(10.dp)
                        .weight(1.0f),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    DataFilterPill(
                        selected = selected1,
                        labelKey = "Temperature",
                        styles = FilterPillStyles.Onboarding,
                        animateChanges = false,
                    )
                    DataFilterPill(
                        selected = selected1,
                        trailingIconRes = R.drawable.ic_close,
                        labelKey = "Pollen",
                        styles = FilterPillStyles.Onboarding,
                        animateChanges = false,
                    )
                }
            }
        }
    }
}

/**
 * Shows the Default, Onboarding and Tabs styles side by side. Every pill in a column shares one
 * state, so the whole column toggles together and crossfades, since animateChanges keeps its
 * default of true.
 */
@ScreenClasses
@Composable
fun DataFilterPillPreview() {
    val selected1 = remember {
        mutableStateOf(true)
    }
    val selected2 = remember {
        mutableStateOf(false)
    }
    RewriteTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A plain heading for the Default style section.
            Text(text = "FilterPillStyles.Default", modifier = Modifier.padding(16.dp))

            Row {
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .weight(1.0f),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The simplest case: label only.
                    DataFilterPill(
                        selected = selected2,
                        labelKey = "Temperature",
                    )
                    // A value with no valueLabel is drawn alone, after the label.
                    DataFilterPill(
                        selected = selected2,
                        labelKey = "Temperature",
                        value = "69",
                    )
                    // A trailing icon only.
                    DataFilterPill(
                        selected = selected2,
                        trailingIconRes = R.drawable.ic_close,
                        labelKey = "Pollen",
                    )
                    DataFilterPill(
                        selected = selected2,
                        leadingIconRes = R.drawable.ic_rain_drop,
                        labelKey = "Pollen",
                    )
                    // Leading and trailing icons together, with the label between them.
                    DataFilterPill(
                        selected = selected2,
                        leadingIconRes = R.drawable.ic_rain_drop,
                        trailingIconRes = R.drawable.ic_close,
                        labelKey = "Pollen",
                    )
                }

                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .weight(1.0f),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    DataFilterPill(
                        selected = selected1,
                        labelKey = "Temperature",
                    )
                    DataFilterPill(
                        selected = selected1,
                        labelKey = "Temperature",
                        value = "69",
                    )
                    DataFilterPill(
                        selected = selected1,
                        trailingIconRes = R.drawable.ic_close,
                        labelKey = "Pollen",
                    )
                    DataFilterPill(
                        selected = selected1,
                        leadingIconRes = R.drawable.ic_rain_drop,
                        labelKey = "Pollen",
                    )
                    DataFilterPill(
                        selected = selected1,
                        leadingIconRes = R.drawable.ic_rain_drop,
                        trailingIconRes = R.drawable.ic_close,
                        labelKey = "Pollen",
                    )
                }
            }

            // A heading for the Onboarding style section.
            Text(text = "FilterPillStyles.Onboarding", modifier = Modifier.padding(16.dp))

            Row {
                Column(
                    modifier = Modifier
                        .padding(10.dp)
                        .weight(1.0f),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The same set of pills as above, now drawn with the Onboarding colors.
                    DataFilterPill(
                        selected = selected2,
                        labelKey = "Temperature",
                        styles = FilterPillStyles.Onboarding,
                    )
                    DataFilterPill(
                        selected = selected2,
                        labelKey = "Temperature",
                        value = "69",
                        styles = FilterPillStyles.Onboarding,
                    )
                    DataFilterPill(
                        selected = selected2,
                        trailingIconRes = R.drawable.ic_close,
                        labelKey = "Pollen",
                        styles = FilterPillStyles.Onboarding,
                    )
                    DataFilterPill(
                        selected = selected2,
                        leadingIconRes = R.drawable.ic_rain_drop,
                        labelKey = "Pollen",
                        styles = FilterPillStyles.Onboarding,
                    )
                    DataFilterPill(
                        selected = selected2,
                        leadingIconRes = R.drawable.ic_rain_drop,
                        trailingIconRes = R.drawable.ic_close,
                        labelKey = "Pollen",
                        styles = FilterPillStyles.Onboarding,
                    )
                }
                Column(
                    modifier = Modifier
                        .padding(10.dp)
                        .weight(1.0f),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    DataFilterPill(
                        selected = selected1,
                        labelKey = "Temperature",
                        styles = FilterPillStyles.Onboarding,
                    )
                    DataFilterPill(
                        selected = selected1,
                        labelKey = "Temperature",
                        value = "69",
                        styles = FilterPillStyles.Onboarding,
                    )
                    DataFilterPill(
                        selected = selected1,
                        trailingIconRes = R.drawable.ic_close,
                        labelKey = "Pollen",
                        styles = FilterPillStyles.Onboarding,
                    )
                    DataFilterPill(
                        selected = selected1,
                        leadingIconRes = R.drawable.ic_rain_drop,
                        labelKey = "Pollen",
                        styles = FilterPillStyles.Onboarding,
                    )
                    DataFilterPill(
                        selected = selected1,
                        leadingIconRes = R.drawable.ic_rain_drop,
                        trailingIconRes = R.drawable.ic_close,
                        labelKey = "Pollen",
                        styles = FilterPillStyles.Onboarding,
                    )
                }
            }
            // A heading for the Tabs section, drawn in white.
            LocalizedText(
                text = "FilterPillStyles.Tabs",
                modifier = Modifier.padding(16.dp),
                color = Color.White,
            )
            Row(
                modifier = Modifier.padding(10.dp),
            ) {
                // An icon-only pill: with no labelKey, no StringProvider is injected and no text
                // is drawn.
                DataFilterPill(
                    selected = selected2,
                    leadingIconRes = R.drawable.ic_close,
                    styles = FilterPillStyles.Tabs,
                )
            }
        }
    }
}

/**
 * Draws one static look of the pill. selected picks the colors, while selectedTag only picks the
 * test tag, so the two can differ during a crossfade. Every slot is optional, and a slot is drawn
 * only when its argument is non-null.
 */
@Composable
private fun DataFilterPillSurface(
    modifier: Modifier,
    clickModifier: Modifier,
    selected: Boolean,
    selectedTag: Boolean,
    styles: FilterPillStyles,
    colors: AppColors,
    leadingIconRes: Int?,
    leadingImageUrl: String?,
    trailingIconRes: Int?,
    trailingImageUrl: String?,
    mainText: String?,
    valueLabel: String?,
    value: String?,
) {
    // All four colors come from the style for the given selected flag, so swapping styles changes
    // the whole look at once.
    val backgroundColor =
        styles.getBackgroundColor(selected, colors)
    val mainTextColor =
        styles.getMainTextColor(selected, colors)
    val valueTextColor =
        styles.getValueTextColor(selected, colors)
    val iconColorFilter =
        styles.getIconTint(selected, colors)

    // The caller's modifier comes first, then click handling. The pill is at least 41dp tall, has
    // 8dp rounded corners, and carries a test tag that reflects the live selection.
    Surface(
        modifier = Modifier
            .then(modifier)
            .then(clickModifier)
            .defaultMinSize(minHeight = 41.dp)
            .clip(RoundedCornerShape(8.dp))
            .testTagId(if (selectedTag) "selectedPill" else "unselectedPill"),
        color = backgroundColor,
    ) {
        // The inner padding and 8dp spacing apply only between the slots that are actually drawn.
        Row(
            modifier = Modifier
                .padding(
                    vertical = 10.dp,
                    horizontal = 12.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // If the icon tint is Color.Unspecified, no color filter is set and the image keeps
            // its own colors. Any other value tints the image.
            if (leadingImageUrl != null) {
                AsyncImage(
                    model = leadingImageUrl,
                    modifier = Modifier.size(14.dp).testTagId("filterPillImageStartAsync"),
                    contentDescription = null,
                    colorFilter =
                    iconColorFilter.takeIf { it != Color.Unspecified }?.let { ColorFilter.tint(it) },
                )
            }
            // If a URL and a resource are both given, both are drawn, with the URL image first.
            // Icon also leaves the image untinted when the tint is Color.Unspecified.
            if (leadingIconRes != null) {
                Icon(
                    painter = painterResource(id = leadingIconRes),
                    tint = iconColorFilter,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp).testTagId("filterPillImageStart"),
                )
            }
            // The label and the value share one text style and differ only in color.
            val bodyStyle = AppTheme.typography.bodyMRegular
            // mainText is already a resolved string, not a key.
            if (mainText != null) {
                LocalizedText(
                    text = mainText,
                    style = bodyStyle,
                    modifier = Modifier.testTagId("filterPillMainText"),
                    color = mainTextColor,
                )
            }

            // With a label the value is passed to it as an argument, otherwise the value is shown alone.
            if (valueLabel != null && value != null) {
                // Example: valueLabel "Temp {value}" with value "69" is passed to LocalizedText
                // with the argument value = "69". A valueLabel with no value shows nothing.
                LocalizedText(
                    text = valueLabel,
                    args = persistentMapOf("value" to value),
                    style = bodyStyle,
                    color = valueTextColor,
                    modifier = Modifier.testTagId("filterPillValueText"),
                )
            } else if (valueLabel == null && value != null) {
                // A value with no label is drawn as-is.
                LocalizedText(
                    text = value,
                    style = bodyStyle,
                    color = valueTextColor,
                    modifier = Modifier.testTagId("filterPillValueText"),
                )
            }

            // The trailing image follows the same tint rule as the leading one.
            if (trailingImageUrl != null) {
                AsyncImage(
                    model = trailingImageUrl,
                    modifier = Modifier.size(14.dp).testTagId("filterPillImageEndAsync"),
                    contentDescription = null,
                    colorFilter =
                    iconColorFilter.takeIf { it != Color.Unspecified }?.let { ColorFilter.tint(it) },
                )
            }
            // The trailing resource icon comes last in the row, after any trailing URL image.
            if (trailingIconRes != null) {
                Icon(
                    painter = painterResource(id = trailingIconRes),
                    tint = iconColorFilter,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp).testTagId("filterPillImageEnd"),
                )
            }
        }
    }
}

/**
 * Describes the possible effects of one click on a pill's selection. Each outcome is returned by
 * resolvePillClick and then carried out by DataFilterPill.
 */
sealed class PillClickOutcome {
    /** Selects the pill (sets selected = true) and fires onClick. */
    data object Select : PillClickOutcome()

    /** Deselects the pill (canDeselect is enabled) and fires onClick. */
    data object Deselect : PillClickOutcome()

    /**
     * Already selected, but selection cannot be cleared (canDeselect is disabled). The pill does
     * NOT toggle and onClick is not fired; onSelected still fires because the pill stays selected.
     */
    data object Ignore : PillClickOutcome()

    /** Selection toggling is disabled (toggleSelectionOnClick = false); fires onClick without toggling. */
    data object NoToggleFireClick : PillClickOutcome()
}

/**
 * Resolves what an incoming click should do for a pill, independent of Compose.
 *
 * @param currentlySelected Whether the pill is currently marked selected.
 * @param canDeselect Whether an already-selected pill may be deselected.
 * @param toggleSelectionOnClick Whether selection toggling is enabled at all.
 */
internal fun resolvePillClick(
    currentlySelected: Boolean,
    canDeselect: Boolean,
    toggleSelectionOnClick: Boolean,
): PillClickOutcome = when {
    // This check comes first, so when toggling is off, neither the current selection nor
    // canDeselect matters.
    !toggleSelectionOnClick -> PillClickOutcome.NoToggleFireClick
    // Example: (false, false, true) gives Select. (true, true, true) gives Deselect. (true, false,
    // true) falls through to Ignore.
    !currentlySelected -> PillClickOutcome.Select
    // Reached only for a pill that is already selected with toggling on.
    canDeselect -> PillClickOutcome.Deselect
    else -> PillClickOutcome.Ignore
}
