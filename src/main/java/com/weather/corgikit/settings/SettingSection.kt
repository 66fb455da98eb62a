/*
 * Renders a tappable settings row with Jetpack Compose: a leading icon, a title and a trailing
 * navigation icon on one line, with a description indented beneath. Icon names are turned into
 * drawables through a ResourceProvider, which comes from Koin by default and is replaced by a
 * PreviewResourceProvider in the previews. The previews pass fixed title and description keys and
 * a null action inside PreviewDependencyProvider.
 */
package com.weather.corgikit.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

/**
 * The title is used both as the displayed text and to build the row's test tag. A null action
 * leaves the row clickable, but tapping it does nothing.
 */
@Composable
fun SettingSection(
    title: String,
    iconName: String,
    description: String,
    navigateIconName: String?,
    action: Action?,
    titleColor: Color = appColors.panther,
    modifier: Modifier = Modifier,
    resourceProvider: ResourceProvider = get(),
) {
    // clickable comes before padding, so the 16dp horizontal padding is part of the touch area.
    // The tag keeps only the title's text before its first colon, so "Settings:lookAndFeel" gives
    // "settingSection_Settings". A title with no colon is used whole.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { action?.invoke() }
            .padding(horizontal = 16.dp)
            .testTagId("settingSection_" + title.substringBefore(":")),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painterResource(resourceProvider.drawable(iconName)),
                contentDescription = null,
                modifier = Modifier.size(20.dp).testTagId("icon"),
                tint = appColors.panther
            )

            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the title all the width the icons and spacers leave free, which
            // pushes the navigation icon to the far end of the row.
            LocalizedText(
                text = title,
                modifier = Modifier.weight(1f).testTagId("title"),
                style = AppTheme.typography.bodyLBold,
                color = titleColor
            )

            Spacer(Modifier.width(8.dp))
            // The trailing icon is drawn at 16dp, smaller than the 20dp leading icon, and both use
            // the same panther tint.
            Icon(
                painter = painterResource(
                    resourceProvider.drawable(
                        // Empty or "null" icon names fall back to the chevron
                        navigateIconName?.takeIf { it.isNotEmpty() && it != "null" } ?: "chevron--right"
                    )
                ),
                contentDescription = null,
                modifier = Modifier.size(16.dp).testTagId("navigateIcon"),
                tint = appColors.panther
            )
        }

        Spacer(Modifier.height(8.dp))

        // A start padding of 32dp equals the 20dp leading icon plus the 12dp spacer, so the
        // description lines up under the title text rather than under the icon.
        LocalizedText(
            text = description,
            modifier = Modifier.padding(start = 32.dp).testTagId("description"),
            style = AppTheme.typography.bodyMRegular,
            color = appColors.koala60
        )
    }
}

@Composable
@ScreenClasses
private fun SettingSectionPreview() {
    // The map holds only the names this preview passes as iconName and navigateIconName, since
    // those are the only names SettingSection asks the provider to resolve.
    val provider = PreviewResourceProvider(mapOf(
        "ic_settings" to R.drawable.ic_settings,
        "ic_chevron_right" to R.drawable.ic_chevron_right
    ))
    // The explicit provider overrides the Koin default.
    PreviewDependencyProvider { SettingSection(
        title = "Settings:lookAndFeel",
        iconName = "ic_settings",
        description = "Settings:lookAndFeelDescription",
        navigateIconName = "ic_chevron_right",
        action = null,
        resourceProvider = provider
    ) }
}

@Composable
@ScreenClasses
private fun SettingSectionEmailPreview() {
    // Same setup as the first preview, with the email icon and the email communications keys.
    val provider = PreviewResourceProvider(mapOf(
        "ic_email" to R.drawable.ic_email,
        "ic_chevron_right" to R.drawable.ic_chevron_right
    ))
    PreviewDependencyProvider { SettingSection(
        title = "Settings:emailCommunications",
        iconName = "ic_email",
        description = "Settings:emailCommunicationsDescription",
        navigateIconName = "ic_chevron_right",
        action = null,
        resourceProvider = provider
    ) }
}

@Composable
@ScreenClasses
private fun SettingSectionLongTextPreview() {
    // Same setup again, with help and feedback keys, for checking how longer text fits the row.
    val provider = PreviewResourceProvider(mapOf(
        "ic_help" to R.drawable.ic_help,
        "ic_chevron_right" to R.drawable.ic_chevron_right
    ))
    PreviewDependencyProvider { SettingSection(
        title = "Settings:helpAndFeedback",
        iconName = "ic_help",
        description = "Settings:helpAndFeedbackDescription",
        navigateIconName = "ic_chevron_right",
        action = null,
        resourceProvider = provider
    ) }
}
