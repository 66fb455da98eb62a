/*
 * Renders a "personalize your places" module whose text and call to action depend on whether the
 * user is registered, read from app state. PersonalizeYourPlacesModule picks the registered or
 * unregistered description, CTA label and actions. It then draws them either as bare contents or
 * inside a rounded card that may carry a CTA button. PersonalizeContents lays out the title,
 * description and icon row, and PersonalizeIcon draws each named icon in a circle. Two previews
 * show the card with and without icons.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.places

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.get

/**
 * Chooses between two layouts. The contents-only path needs both enabled and a registered user.
 * Every other combination gets the card, which adds a CTA button only when both a label and
 * actions exist for the current registration state.
 */
@Composable
internal fun PersonalizeYourPlacesModule(
    _id: String,
    title: String?,
    unregisteredDescription: String?,
    registeredDescription: String?,
    unregisteredCta: String?,
    registeredCta: String?,
    icons: ImmutableList<String>?,
    unregisteredActions: ImmutableList<Action>?,
    registeredActions: ImmutableList<Action>?,
    enabled: Boolean = false,
    modifier: Modifier = Modifier,
    resourceProvider: ResourceProvider = get(),
) {
    // Comparing with true makes a null registration value count as unregistered. The module
    // recomposes when the app state value changes.
    val upsxRegistered by rememberAppStateValue { upsxIsRegistered == true }
    // Since enabled defaults to false, callers that omit it always get the card path, whatever the
    // registration state.
    val shouldShow = enabled && upsxRegistered
    // Registered users get their own description when one is set, otherwise the default one
    val description = if (upsxRegistered) registeredDescription ?: unregisteredDescription
    else unregisteredDescription
    // Unlike the description, the CTA label has no fallback. A registered user with a null
    // registeredCta gets no button, even if unregisteredCta is set.
    val ctaTitle = if (upsxRegistered) registeredCta else unregisteredCta
    // The actions follow the same registration switch as the label, so the label and the actions
    // always come from the same state.
    val actions = if (upsxRegistered) registeredActions else unregisteredActions

    // Only the contents, without the card and its call to action
    if (shouldShow) {
        // The modifier from the caller goes here with its own test tag. The card path does not
        // pass it on to the contents.
        PersonalizeContents(
            title = title,
            description = description,
            icons = icons,
            resourceProvider = resourceProvider,
            modifier = modifier.testTagId("personalizeYourPlacesContents"),
        )
        return
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = appColors.elephant30,
                shape = RoundedCornerShape(16.dp),
            )
            .padding(16.dp)
            .testTagId("personalizeYourPlacesCard"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        PersonalizeContents(
            title = title,
            description = description,
            icons = icons,
            resourceProvider = resourceProvider,
        )
        // Both checks must pass. For example, in the registered state with registeredCta "Try it
        // out" but registeredActions null, the button is skipped.
        if (!ctaTitle.isNullOrBlank() && !actions.isNullOrEmpty()) {
            // Keyed on the actions list, so the press handler is rebuilt only when a different
            // list instance arrives. One press runs every action in list order.
            val performActions = remember(actions) {
                {
                    actions.forEach { it.invoke() }
                }
            }
            CtaButton(
                text = ctaTitle,
                style = CtaButtonStyle.Primary,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId("personalizeYourPlacesCta"),
                onClick = performActions,
            )
        }
    }
}

/**
 * Shared by both layouts. Each element is skipped when its value is null or blank, so an all-null
 * call gives an empty column.
 */
@Composable
private fun PersonalizeContents(
    title: String?,
    description: String?,
    icons: ImmutableList<String>?,
    resourceProvider: ResourceProvider,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        if (!title.isNullOrBlank()) {
            LocalizedText(
                text = title,
                style = AppTheme.typography.headingH4,
                color = appColors.panther,
                modifier = Modifier.testTagId("personalizeYourPlacesTitle"),
            )
        }
        if (!description.isNullOrBlank()) {
            LocalizedText(
                text = description,
                style = AppTheme.typography.bodySRegular,
                color = appColors.panther,
                modifier = Modifier.testTagId("personalizeYourPlacesDescription"),
            )
        }
        if (!icons.isNullOrEmpty()) {
            // This spacer sits inside a spacedBy(8.dp) column. The gap from the description to the
            // icon row is therefore 8 + 8 + 8 = 24dp, against 8dp between title and description.
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId("personalizeYourPlacesIcons"),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With SpaceBetween, the first and last icons touch the row edges and the rest are
                // spread evenly. For example, six 32dp icons share the leftover width across five
                // equal gaps.
                icons.forEach { iconName ->
                    PersonalizeIcon(
                        iconName = iconName,
                        resourceProvider = resourceProvider,
                    )
                }
            }
        }
    }
}

/**
 * Each icon gets a fixed 32dp tinted circle with a 16dp glyph centered in it. The test tag
 * includes the icon name, so duplicate names in the list share a tag.
 */
@Composable
private fun PersonalizeIcon(
    iconName: String,
    resourceProvider: ResourceProvider,
) {
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(
                color = appColors.panther10,
                shape = CircleShape,
            )
            .testTagId("personalizeYourPlacesIcon_$iconName"),
        contentAlignment = Alignment.Center,
    ) {
        // The name is resolved to a drawable id at composition. When the name is unknown, the
        // circle still renders empty and keeps its slot in the row.
        val icon = resourceProvider.drawable(iconName)
        // A zero id means the icon name has no drawable
        if (icon != 0) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = appColors.panther,
            )
        }
    }
}

/**
 * Preview of the card with all six icons. enabled is not passed, so the card path is taken.
 */
@ScreenClasses
@Composable
private fun PersonalizeYourPlacesModuleUnregisteredPreview() {
    val resourceProvider = PreviewResourceProvider()
    PreviewDependencyProvider {
        Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
            // Both action lists are null, so no CTA button appears whatever the registration
            // state.
            PersonalizeYourPlacesModule(
                _id = "preview_unregistered",
                title = "Personalize your places",
                unregisteredDescription = "Sign up to label your saved places with custom icons.",
                registeredDescription = "Save up to 10 locations and label them with custom icons like home, work, or a favorite vacation spot.",
                unregisteredCta = "Sign up for free",
                registeredCta = "Try it out",
                icons = persistentListOf(
                    "ic_car",
                    "ic_building",
                    "ic_palm",
                    "ic_plane",
                    "ic_home",
                    "ic_mountain",
                ),
                unregisteredActions = null,
                registeredActions = null,
                resourceProvider = resourceProvider,
            )
        }
    }
}

@ScreenClasses
@Composable
private fun PersonalizeYourPlacesModuleNoIconsPreview() {
    val resourceProvider = PreviewResourceProvider()
    PreviewDependencyProvider {
        Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
            // With icons null, the spacer and the icon row are both skipped. The registered fields
            // are null, so a registered state would fall back to the unregistered description and
            // show no button.
            PersonalizeYourPlacesModule(
                _id = "preview_no_icons",
                title = "Personalize your places",
                unregisteredDescription = "Sign up to label your saved places with custom icons.",
                registeredDescription = null,
                unregisteredCta = "Sign up for free",
                registeredCta = null,
                icons = null,
                unregisteredActions = null,
                registeredActions = null,
                resourceProvider = resourceProvider,
            )
        }
    }
}
