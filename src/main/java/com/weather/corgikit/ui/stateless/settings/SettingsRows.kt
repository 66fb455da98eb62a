/*
 * Stateless Compose rows for settings screens: section rows, detail rows, account field rows, a
 * group heading, a link prompt, a row glyph and a sponsor footer, each with preview functions.
 * Every row except the heading and the glyph turns its data object's onTap lambda into a clickable
 * modifier on the outermost container, so the whole row acts as one button. The link prompt is
 * clickable only when its onTap is non-null. No composable here holds state: the caller's data
 * objects and the dp constants at the top decide everything drawn. Previews wrap rows in
 * SettingsSurface and space them in a Column.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * These internal sizes are visible to the rest of the module. SectionIconSize is the fixed icon
 * size in SettingsSectionRow and the icon size the detail-row preview passes through its metrics.
 */
internal val SectionIconSize = 20.dp
internal val TileIconSize = 16.dp
internal val IconTitleSpacing = 12.dp
internal val ChevronSize = 16.dp
/**
 * This indent equals SectionIconSize plus IconTitleSpacing (20 + 12 = 32dp), so section
 * descriptions start exactly under the title text. Change it together with those two values, or
 * the columns stop lining up.
 */
internal val DescriptionIndent = 32.dp
/**
 * Despite its name, this value is also used as all-side padding in the detail-row preview metrics
 * and as the vertical gap between preview rows.
 */
internal val RowHorizontalPadding = 16.dp
/**
 * The private values below are used only in this file. Section rows get vertical padding only; any
 * horizontal padding must come from the caller's modifier.
 */
private val SectionRowVerticalPadding = 12.dp
private val TitleTrailingSpacing = 8.dp
private val TitleDescriptionSpacing = 8.dp
/**
 * End padding on the detail-row description narrows the width it wraps within. Section-row
 * descriptions have no such inset.
 */
private val DescriptionEndInset = 16.dp
private val FieldLabelValueSpacing = 8.dp
private val FieldValueRuleSpacing = 6.dp
private val FieldIconPadding = 4.dp
private val LinkPromptSpacing = 4.dp
/**
 * The logo box is a fixed 36 by 27dp. ContentScale.Crop scales the drawable to fill that box and
 * cuts off whatever overflows, so a logo with a different aspect ratio loses its edges instead of
 * being letterboxed.
 */
private val BrandLogoWidth = 36.dp
private val BrandLogoHeight = 27.dp

@Composable
@Suppress("FunctionNaming")
/**
 * Sponsor footer row: the brand logo, cropped to a fixed size, followed by the footer label. The
 * whole row is one tap target that calls [AboutThisAppFooterData.onTap].
 */
fun SettingsBrandFooter(
    data: AboutThisAppFooterData,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain. Any padding it adds therefore sits outside
    // the clickable area and is not part of the tap target.
    val rowModifier =
        modifier
            .clickable(role = Role.Button, onClick = data.onTap)
            .testTagId("sponsoredFooter")

    // With top alignment, the label lines up with the top of the 27dp logo rather than its center.
    // No spacer is placed between the two.
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // contentDescription is null, so accessibility services skip the logo and only the label
        // describes the row.
        Image(
            painter = painterResource(data.logo),
            contentDescription = null,
            modifier =
                Modifier
                    .size(width = BrandLogoWidth, height = BrandLogoHeight)
                    .testTagId("sponsoredLogo"),
            contentScale = ContentScale.Crop,
        )
        // The label has no weight or width limit, so a long label takes whatever width the row
        // gives it after the 36dp logo.
        LocalizedText(
            text = data.label,
            modifier = Modifier.testTagId("sponsoredText"),
            style = AppTheme.typography.bodyLBold,
            color = appColors.panther,
        )
    }
}

/**
 * These internal spacings are meant for SettingsDetailRowMetrics; the detail-row preview builds
 * its metrics from them.
 */
internal val DetailRowIconTitleSpacing = 8.dp
internal val DetailRowTitleDescriptionSpacing = 4.dp

/**
 * This constant is not read by any composable here.
 */
internal val DetailRowBottomPadding = 12.dp

@Composable
@Suppress("FunctionNaming")
/**
 * One tappable row of a settings detail screen: an optional icon, the title, a trailing icon and an
 * optional description below. [SettingsRowEmphasis] picks a regular or bold title, and a null
 * description hides the description slot. Spacing and padding come from [metrics].
 */
fun SettingsDetailRow(
    data: SettingsDetailRowData,
    metrics: SettingsDetailRowMetrics,
    modifier: Modifier = Modifier,
) {
    // clickable is applied before padding, so the contentPadding area belongs to the touch target
    // and the press indication. If data.testTag is null, the tag falls back to the key; for
    // example, key "location" becomes "settingsRow_location".
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable(role = Role.Button, onClick = data.onTap)
                .padding(metrics.contentPadding)
                .testTagId(data.testTag ?: "settingsRow_${data.key}"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top-row Row carrying optional icon, title text, and trailing chevron.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Icon: rendered only when data.icon != null; metrics.iconSize absent
            // falls back to the drawable's own size.
            val iconResId = data.icon
            // The spacer is emitted only together with the icon. A row without an icon starts its
            // title flush at the padded start edge, with no leftover gap.
            if (iconResId != null) {
                // If metrics.iconSize is null, the bare Modifier is used and no size constraint is
                // added.
                val iconModifier =
                    metrics.iconSize?.let { Modifier.size(it) } ?: Modifier
                Icon(
                    painter = painterResource(iconResId),
                    contentDescription = null,
                    modifier = iconModifier.testTagId("icon"),
                    tint = appColors.panther,
                )
                Spacer(modifier = Modifier.width(metrics.iconTitleSpacing))
            }

            // Title — takes the remaining width; the emphasis picks the regular or bold style.
            val titleStyle: TextStyle =
                when (data.titleEmphasis) {
                    // Regular and Bold differ only in typography style; color and layout stay the
                    // same.
                    SettingsRowEmphasis.Regular -> AppTheme.typography.bodyLRegular
                    SettingsRowEmphasis.Bold -> AppTheme.typography.bodyLBold
                }
            // weight(1f) gives the title all the width left after the fixed-size icon, spacers and
            // chevron. The chevron stays pinned to the end, and a long title wraps instead of
            // pushing it off the row.
            LocalizedText(
                text = data.title,
                modifier = Modifier.weight(1f).testTagId("title"),
                style = titleStyle,
                color = appColors.panther,
            )
            // This gap is a fixed constant, not a metrics field. Metrics control only content
            // padding, icon size, icon-title spacing and title-description spacing.
            Spacer(modifier = Modifier.width(TitleTrailingSpacing))
            // Trailing chevron — the row affordance.
            Icon(
                painter = painterResource(id = data.trailingIcon ?: R.drawable.chevron_right),
                contentDescription = null,
                modifier = Modifier.size(ChevronSize).testTagId(data.trailingIconTestTag ?: "navigateIcon"),
                tint = appColors.panther,
            )
        }

        // Description row — emitted only when description is non-null.
        data.description?.let { descriptionText ->
            Spacer(modifier = Modifier.height(metrics.titleDescriptionSpacing))
            // The description starts at the column's start edge, under the icon rather than under
            // the title. Only the 16dp end inset limits its width.
            LocalizedText(
                text = descriptionText,
                modifier =
                    Modifier
                        .padding(end = DescriptionEndInset)
                        .testTagId("subtitle"),
                style = AppTheme.typography.bodyMRegular,
                color = appColors.koala60,
            )
        }
    }
}

/** Preview of detail rows with regular and bold titles, a custom trailing icon and a long description. */
@ScreenClasses
@Composable
fun SettingsDetailRowsPreview() {
    // The preview metrics give 16dp padding on every side, a 20dp icon, 8dp between icon and
    // title, and 4dp between title and description.
    SettingsSurface {
        val metrics =
            SettingsDetailRowMetrics(
                contentPadding = PaddingValues(all = RowHorizontalPadding),
                iconSize = SectionIconSize,
                iconTitleSpacing = DetailRowIconTitleSpacing,
                titleDescriptionSpacing = DetailRowTitleDescriptionSpacing,
            )
        // spacedBy puts a 16dp gap between rows and adds no extra gap before the first row or
        // after the last.
        Column(verticalArrangement = Arrangement.spacedBy(RowHorizontalPadding)) {
            // This row uses a regular title and null trailing values, so it shows the default
            // chevron_right tagged "navigateIcon".
            SettingsDetailRow(
                data =
                    SettingsDetailRowData(
                        key = "location",
                        icon = R.drawable.ic_location_marker,
                        title = "My Location",
                        description = "NEW YORK, NY 10013",
                        titleEmphasis = SettingsRowEmphasis.Regular,
                        trailingIcon = null,
                        trailingIconTestTag = null,
                        onTap = {},
                    ),
                metrics = metrics,
            )
            // This row shows the overrides: a bold title, an outbound trailing icon, and a custom
            // trailing test tag instead of "navigateIcon".
            SettingsDetailRow(
                data =
                    SettingsDetailRowData(
                        key = "update_frequency",
                        icon = R.drawable.refresh,
                        title = "Update Frequency",
                        description = "EVERY HOUR",
                        titleEmphasis = SettingsRowEmphasis.Bold,
                        trailingIcon = R.drawable.ic_navigate_outbound,
                        trailingIconTestTag = "update_frequency-navigateIcon",
                        onTap = {},
                    ),
                metrics = metrics,
            )
            // This description wraps across several lines; the row's height grows to fit it.
            SettingsDetailRow(
                data =
                    SettingsDetailRowData(
                        key = "launch_screen",
                        icon = R.drawable.ic_desktop_splash,
                        title = "Launch Screen",
                        // Long value that wraps over several lines.
                        description =
                            "50 WAEEK FORECAST APPPEARING INSTANTLY AS THE APP LOADS AND GIVING THE APP A RAPID SHEEN",
                        titleEmphasis = SettingsRowEmphasis.Regular,
                        trailingIcon = null,
                        trailingIconTestTag = null,
                        onTap = {},
                    ),
                metrics = metrics,
            )
        }
    }
}

@Composable
@Suppress("FunctionNaming")
/**
 * One tappable account field: the label above the value and its trailing icon, underlined by a
 * hairline. A muted value is drawn in a lighter color.
 */
fun SettingsFieldRow(
    data: AccountFieldData,
    modifier: Modifier = Modifier,
) {
    // Setting interactionSource and indication to null removes the visual press feedback that the
    // other rows have. Role.Button still reports the row as a button to accessibility services.
    // The test tag is the raw key, with no prefix.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = null,
                    indication = null,
                    role = Role.Button,
                    onClick = data.onTap,
                ).testTagId(data.key),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The label is drawn in the small caption style above the value and fills the full width,
        // so long labels wrap.
        LocalizedText(
            text = data.label,
            modifier = Modifier.fillMaxWidth().testTagId("userDataLabel"),
            style = AppTheme.typography.captionSRegular,
            color = appColors.panther,
        )
        Spacer(modifier = Modifier.height(FieldLabelValueSpacing))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the value all the width beside the trailing icon. The muted flag
            // changes only the color, from panther to koala40, not the style.
            LocalizedText(
                text = data.value,
                modifier = Modifier.weight(1f).testTagId("userDataValue"),
                style = AppTheme.typography.bodyLRegular,
                color = if (data.isValueMuted) appColors.koala40 else appColors.panther,
            )
            // The icon has no explicit size, so it draws at the drawable's own size plus 4dp of
            // padding on every side.
            Icon(
                painter = painterResource(data.trailingIcon),
                contentDescription = null,
                modifier = Modifier.padding(FieldIconPadding).testTagId("fieldIcon"),
                tint = appColors.panther,
            )
        }
        // The 6dp gap separates the value line from the hairline, which is drawn in panther30
        // across the row.
        Spacer(modifier = Modifier.height(FieldValueRuleSpacing))
        Hairline(
            Modifier.testTagId("fieldUnderline"),
            appColors.panther30,
        )
    }
}

/** Preview of field rows with a regular value, a muted value and a long wrapping value. */
@ScreenClasses
@Composable
fun SettingsFieldRowsPreview() {
    SettingsSurface {
        Column(verticalArrangement = Arrangement.spacedBy(RowHorizontalPadding)) {
            // The first preview field shows a plain value in the normal color with an outbound
            // icon.
            SettingsFieldRow(
                data =
                    AccountFieldData(
                        key = "first_name",
                        label = "First Name",
                        value = "Sam",
                        isValueMuted = false,
                        trailingIcon = R.drawable.ic_navigate_outbound,
                        onTap = {},
                    ),
            )
            // The second preview field shows placeholder text drawn muted, with an add icon
            // instead of the outbound one.
            SettingsFieldRow(
                data =
                    AccountFieldData(
                        key = "bio",
                        label = "Bio",
                        value = "Add Bio",
                        isValueMuted = true,
                        trailingIcon = R.drawable.ic_add_svg,
                        onTap = {},
                    ),
            )
            // Long value: the row grows to fit the wrapped text.
            SettingsFieldRow(
                data =
                    AccountFieldData(
                        key = "bio_long",
                        label = "Bio",
                        value =
                            "Lorem ipsum be yaa oorm ipsum be yaa oorm ipsum syaa oorm ipsum be yaa oorm ipsum",
                        isValueMuted = false,
                        trailingIcon = R.drawable.ic_navigate_outbound,
                        onTap = {},
                    ),
            )
        }
    }
}

/**
 * This header is not clickable. The caller supplies its test tag directly.
 */
@Composable
@Suppress("FunctionNaming")
/** Group title text, exposed to accessibility services as a heading. */
fun SettingsGroupHeader(
    title: String,
    testTag: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first and fillMaxWidth after it. The heading() semantics
    // lets screen readers jump between group headers.
    LocalizedText(
        text = title,
        modifier = modifier.fillMaxWidth().semantics { heading() }.testTagId(testTag),
        style = AppTheme.typography.bodyLBold,
        color = appColors.koala90,
    )
}

/**
 * The link label has no click handler of its own; taps anywhere on the prompt go to onTap.
 */
@Composable
@Suppress("FunctionNaming")
/**
 * [prompt] in regular text followed by [linkLabel] underlined, both in [color], laid out in a
 * centered [FlowRow] that wraps when the pair does not fit on one line. With a non-null [onTap] the
 * whole prompt is one button; with a null [onTap] it is not clickable. [color] defaults to panther.
 */
fun SettingsLinkPrompt(
    prompt: String,
    linkLabel: String,
    onTap: (() -> Unit)?,
    testTag: String,
    modifier: Modifier = Modifier,
    color: Color = appColors.panther,
) {
    // The let step adds clickable only when onTap is non-null, so a null onTap leaves the modifier
    // unchanged and reports no button role. spacedBy places a 4dp gap between the two texts and
    // centers each line of the FlowRow horizontally, including the second line when they wrap.
    FlowRow(
        modifier =
            modifier
                .let { tappable ->
                    if (onTap != null) tappable.clickable(role = Role.Button, onClick = onTap) else tappable
                }.testTagId(testTag),
        horizontalArrangement = Arrangement.spacedBy(LinkPromptSpacing, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.Center,
    ) {
        // The prompt and the link share one style and one color; only the link's copy of the style
        // adds an underline.
        LocalizedText(
            text = prompt,
            modifier = Modifier.testTagId("prompt"),
            style = AppTheme.typography.bodySRegular,
            color = color,
        )
        // copy changes only the text decoration, so the link keeps the size and weight of
        // bodySRegular.
        LocalizedText(
            text = linkLabel,
            modifier = Modifier.testTagId("link"),
            style =
                AppTheme.typography.bodySRegular.copy(
                    textDecoration = TextDecoration.Underline,
                ),
            color = color,
        )
    }
}

/** Preview of [SettingsLinkPrompt] centered in the settings surface. */
@ScreenClasses
@Composable
fun SettingsLinkPromptWrappingPreview() {
    SettingsSurface {
        // The full-width Box centers the prompt, which in turn centers its own lines. The strings
        // are passed to LocalizedText exactly as written.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            SettingsLinkPrompt(
                prompt = "settings_section_restore_prompt",
                linkLabel = "settings_section_restore_link",
                onTap = {},
                testTag = "settings_section_restore",
                color = appColors.white,
            )
        }
    }
}

@Composable
@Suppress("FunctionNaming")
/**
 * Draws a row glyph: the [iconRes] drawable tinted panther at [size] (defaults to [TileIconSize]),
 * tagged with [testTag].
 */
fun SettingsRowGlyph(
    iconRes: Int,
    testTag: String,
    modifier: Modifier = Modifier,
    size: Dp = TileIconSize,
) {
    // The tint is applied as a ColorFilter on an Image rather than through Icon's tint. The
    // default size of 16dp comes from TileIconSize.
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = modifier.size(size).testTagId(testTag),
        colorFilter = ColorFilter.tint(appColors.panther),
    )
}

@Composable
@Suppress("FunctionNaming")
/**
 * One tappable settings section: the icon, the bold title and the trailing chevron on one line,
 * with the description below, indented to line up with the title. Tagged `settingSection_<key>`
 * from [SettingsSectionData.key].
 */
fun SettingsSectionRow(
    data: SettingsSectionData,
    modifier: Modifier = Modifier,
) {
    // The test tag always gets the "settingSection_" prefix; for example, key "about" becomes
    // "settingSection_about". Clickable comes before the vertical padding, so the 12dp bands above
    // and below are tappable.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable(role = Role.Button, onClick = data.onTap)
                .padding(vertical = SectionRowVerticalPadding)
                .testTagId("settingSection_${data.key}"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The section icon is always drawn at the fixed 20dp SectionIconSize. Unlike in the
            // detail row, data.icon is required here, not optional.
            Icon(
                painter = painterResource(data.icon),
                contentDescription = null,
                modifier = Modifier.size(SectionIconSize).testTagId("icon"),
                tint = appColors.panther,
            )
            Spacer(modifier = Modifier.width(IconTitleSpacing))
            LocalizedText(
                text = data.title,
                modifier = Modifier.weight(1f).testTagId("title"),
                style = AppTheme.typography.bodyLBold,
                color = appColors.panther,
            )
            Spacer(modifier = Modifier.width(TitleTrailingSpacing))
            // A null trailingIcon falls back to chevron_right. The tag is always "navigateIcon",
            // with no per-row override like the detail row has.
            Icon(
                painter = painterResource(id = data.trailingIcon ?: R.drawable.chevron_right),
                contentDescription = null,
                modifier = Modifier.size(ChevronSize).testTagId("navigateIcon"),
                tint = appColors.panther,
            )
        }
        // The description is always drawn here, even when empty, so the 8dp gap is always
        // reserved.
        Spacer(modifier = Modifier.height(TitleDescriptionSpacing))
        // The start padding of 32dp lines the description up with the title. There is no end
        // inset, so the text wraps only at the row's end edge.
        LocalizedText(
            text = data.description,
            modifier =
                Modifier
                    .padding(start = DescriptionIndent)
                    .testTagId("description"),
            style = AppTheme.typography.bodyMRegular,
            color = appColors.koala60,
        )
    }
}

/** Preview of section rows with long, wrapping descriptions. */
@ScreenClasses
@Composable
fun SettingsSectionRowLongDescriptionPreview() {
    SettingsSurface {
        Column(verticalArrangement = Arrangement.spacedBy(RowHorizontalPadding)) {
            // Both long-description preview rows use the same trailing icon so the wrapping text
            // can be compared.
            SettingsSectionRow(
                data =
                    SettingsSectionData(
                        key = "warnings",
                        icon = R.drawable.caution_outbound,
                        title = "Warning Notifications",
                        description =
                            "Opt in to receive notifications after Northwind Forecasts issues alerts for extreme weather",
                        trailingIcon = R.drawable.caution_outbound,
                        onTap = {},
                    ),
            )
            SettingsSectionRow(
                data =
                    SettingsSectionData(
                        key = "timeline",
                        icon = R.drawable.news,
                        title = "Timeline Customization",
                        description =
                            "Opt in to receive notifications after Northwind Forecasts issues alerts and updated timeline",
                        trailingIcon = R.drawable.caution_outbound,
                        onTap = {},
                    ),
            )
        }
    }
}

/** Preview of the settings section rows. */
@ScreenClasses
@Composable
fun SettingsSectionRowsPreview() {
    SettingsSurface {
        Column(verticalArrangement = Arrangement.spacedBy(RowHorizontalPadding)) {
            // In these previews each section row uses the outbound trailing icon, so the chevron
            // fallback is never shown here.
            SettingsSectionRow(
                data =
                    SettingsSectionData(
                        key = "about",
                        icon = R.drawable.ic_settings_customization,
                        title = "About This App",
                        description = "Love the app? Learn more about our mission.",
                        trailingIcon = R.drawable.ic_navigate_outbound,
                        onTap = {},
                    ),
            )
            SettingsSectionRow(
                data =
                    SettingsSectionData(
                        key = "alerts",
                        icon = R.drawable.caution,
                        title = "Warning Notifications",
                        description =
                            "Opt in to receive notifications after Northwind Forecasts issues " +
                                "alerts for extreme weather",
                        trailingIcon = R.drawable.ic_navigate_outbound,
                        onTap = {},
                    ),
            )
            // This description is built from two concatenated literals, which form a single string
            // before it reaches the row.
            SettingsSectionRow(
                data =
                    SettingsSectionData(
                        key = "customize",
                        icon = R.drawable.ic_settings_gear,
                        title = "Customize Modules",
                        description =
                            "Choose which alerts you see on your Timeline. Calendar warnings is " +
                                "excluded under this setting",
                        trailingIcon = R.drawable.ic_navigate_outbound,
                        onTap = {},
                    ),
            )
            SettingsSectionRow(
                data =
                    SettingsSectionData(
                        key = "notifications",
                        icon = R.drawable.settings_notifications,
                        title = "Settings & Notifications",
                        description = "Northwind Forecasts needs permission to notify you",
                        trailingIcon = R.drawable.ic_navigate_outbound,
                        onTap = {},
                    ),
            )
        }
    }
}
