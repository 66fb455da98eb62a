/*
 * Renders one tappable row of a profile additional-resources list, plus a design-time preview of
 * it. Both icons are looked up by drawable name through a ResourceProvider, and the title goes
 * through LocalizedText. A tap invokes the optional Action. The row's test tag is built from a
 * fixed prefix plus the leading icon name, and the children carry their own "icon", "title" and
 * "chevronRight" tags.
 */
package com.weather.corgikit.sdui.rendernodes.profile.additionalresources

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.context.testTagFromParts
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

/**
 * Additional Resource row: leading icon, title and a trailing icon; a click runs [action].
 *
 * @param type Drawable name of the leading icon, also used in the row's test tag
 * @param title Title
 */
@Composable
fun AdditionalResourcesSection(
    type: String?,
    title: String,
    rightIcon: String,
    action: Action?,
    resourceProvider: ResourceProvider = get()
) {

    // The title uses this theme color, and both icons are tinted with the same panther color.
    val color = appColors.panther

    // clickable comes before padding in the chain, so the 16 dp side insets are part of the tap
    // target; a null action leaves the row clickable but doing nothing.
    Row(
        modifier = testTagFromParts(
            "additionalResource_",
            type.orEmpty(),
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { action?.invoke() }
                .padding(horizontal = 16.dp) // Don't receive a vertical padding
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(resourceProvider.drawable(type)),
            contentDescription = null,
            modifier = Modifier.testTagId("icon"),
            colorFilter = ColorFilter.tint(appColors.panther)
        )
        Spacer(modifier = Modifier.width(8.dp))
        LocalizedText(
            text = title,
            modifier = Modifier.testTagId("title"),
            style = AppTheme.typography.bodyLBold,
            color = color
        )
        // The weighted spacer takes all leftover width, so the trailing icon always sits at the
        // row's end however short the title is.
        Spacer(Modifier.weight(1f))
        // The tag stays "chevronRight" whichever drawable rightIcon names.
        Image(
            painter = painterResource(resourceProvider.drawable(rightIcon)),
            contentDescription = null,
            modifier = Modifier
                .testTagId("chevronRight"),
            colorFilter = ColorFilter.tint(appColors.panther)
        )
    }
}

@ScreenClasses
@Composable
fun PreviewAdditionalResourcesSection() {
    // The default resourceProvider is resolved through Koin's get() during composition, so the
    // preview runs inside PreviewDependencyProvider.
    PreviewDependencyProvider {
        AdditionalResourcesSection(
            type = null,
            title = "accessibility",
            rightIcon = "chevron--right",
            action = null,
        )
    }
}
