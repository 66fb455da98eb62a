/*
 * Renders the location picker for an ongoing notification as one lazily built, scrollable list.
 * The list holds a header with a title and an edit action, then one card per location, then an
 * add-location button when there is room, then trailing space. Each entry gets a card chosen by
 * its subtype. Current-location entries get a card whose colours depend on permission state and
 * which can show an action button. Other entries get a card with a type icon and session-replay
 * masking. Nothing here stores selection: a card is highlighted when its placeId equals the
 * caller's selected location, and every tap goes back to the caller through a callback.
 */
@file:JvmName("OngoingNotificationListKt")

package com.weather.corgikit.sdui.designlib.notifications.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.location.isCityLevelLocationType
import com.weather.corgikit.location.locationIconRes
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppColors
import com.weather.resources.AppTheme
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Every parameter has a default, so the composable can be called with no arguments. With the
 * defaults, the list renders only the header, the add button and the trailing spacer.
 */
@Composable
fun OngoingNotificationList(
    list: ImmutableList<OngoingNotificationLocation> = persistentListOf(),
    selectedLocation: OngoingNotificationLocation? = null,
    onAddLocationClick: () -> Unit = { },
    onEditClick: () -> Unit = { },
    onLocationSelected: (OngoingNotificationLocation) -> Unit = { },
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The header is an ordinary lazy item, so it scrolls away with the cards instead of
        // staying pinned at the top.
        item {
            Column() {
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp),
                    horizontalArrangement =
                        Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,

                    ) {
                    LocalizedText(
                        text = "Locations:myPlaces",
                        modifier = Modifier.testTagId("myPlacesLabel"),
                        style = AppTheme.typography.bodyLBold,
                        color = AppColors.panther,
                    )
                    // The edit label is tappable without a ripple and only calls onEditClick; it
                    // changes nothing in the list itself.
                    LocalizedText(
                        text = "Common:edit",
                        modifier = Modifier
                            .clickableIgnoreRipple { onEditClick() }
                            .testTagId("editButton"),
                        style = AppTheme.typography.bodyMRegular.copy(color = AppColors.panther),
                    )
                }
            }
        }

        // Selection is decided by placeId equality, so every entry sharing the selected placeId is
        // highlighted. The current-location card captures its own item in its click closure, while
        // the saved card passes back the location it was given.
        items(list) { item ->
            when (item) {
                is OngoingNotificationLocation.CurrentLocation -> {
                    CurrentLocationCard(
                        onClick = { onLocationSelected(item) },
                        selected = item.placeId == selectedLocation?.placeId,
                        location = item,
                    )
                }

                is OngoingNotificationLocation.SavedLocation -> {
                    SavedPlacesItemCard(
                        savedPlace = item,
                        selected = item.placeId == selectedLocation?.placeId,
                        onClick = { onLocationSelected(it) },
                    )
                }
            }
        }

        // The limit counts every entry, including a current-location entry. For example, 10
        // entries still show the add button, while 11 entries hide it.
        if (list.size <= 10) {
            item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    RoundButton(
                        style = RoundButtonStyle.EditPlaces,
                        contentDescription = stringResource(R.string.add_new_location),
                        icon = R.drawable.ic_place_add,
                        size = 48.dp,
                        color = AppColors.panther,
                        iconColor = AppColors.panther5,
                        isSelected = false,
                        enabled = true,
                        onClick = { onAddLocationClick() }
                    )
                }
            }
        }

        // This spacer adds 16dp at the end, on top of the 8dp spacedBy gap, so the last card or
        // button ends 24dp above the list's end.
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * The parameter is the base location type, so this card also accepts non-saved entries. For those
 * it shows the generic icon and is always masked in session replay. It reports the tapped location
 * back through onClick.
 */
@Composable
fun SavedPlacesItemCard(
    modifier: Modifier = Modifier,
    savedPlace: OngoingNotificationLocation,
    selected: Boolean,
    onClick: (OngoingNotificationLocation) -> Unit = {},
) {
    // A selected card inverts its palette: it gets a dark panther background with light text,
    // while an unselected card gets elephant30 with panther text.
    val backgroundColor = if (selected) {
        AppColors.panther
    } else {
        AppColors.elephant30
    }
    // textColor1 colours the place name and textColor2 tints the icon. Both resolve to the same
    // colour in each state.
    val textColor1 = if (selected) {
        AppColors.panther5
    } else {
        AppColors.panther
    }
    val textColor2 = if (selected) {
        AppColors.panther5
    } else {
        AppColors.panther
    }
    // textColor3 is the dimmer colour used for the secondary location line.
    val textColor3 = if (selected) {
        AppColors.koala20
    } else {
        AppColors.elephant50
    }

    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The inner row takes all remaining width through weight(1f). Clip runs before background
        // so the fill gets rounded corners, and the whole padded area is the tap target.
        Row(
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(16.dp))
                .background(backgroundColor)
                .clickableIgnoreRipple {
                    onClick(savedPlace)
                }
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only saved locations carry a location type
            val hasLocationData = savedPlace is OngoingNotificationLocation.SavedLocation
            // The && short-circuits, so the cast runs only when savedPlace is a SavedLocation. Any
            // other entry ends up with isCityLevel false.
            val isCityLevel = hasLocationData && isCityLevelLocationType((savedPlace as OngoingNotificationLocation.SavedLocation).locationType)
            
            // Only city-level saved locations stay visible in session replay. Every other type,
            // and every non-saved entry, is masked.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .then(if (isCityLevel) Modifier else Modifier.sessionReplayMask()), // Mask non-city-level locations in session replay
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Icon by location type for saved locations, generic icon otherwise
                    val locationIcon = if (hasLocationData) {
                        // This cast is reached only when hasLocationData is true, so it cannot
                        // throw.
                        val savedLocation = savedPlace as OngoingNotificationLocation.SavedLocation
                        locationIconRes(savedLocation.locationType)
                    } else {
                        R.drawable.ic_location
                    }
                    
                    // The icon's content description is the location text, not the display name.
                    Icon(painter = painterResource(id = locationIcon), contentDescription = savedPlace.location, tint = textColor2)
                    LocalizedText(
                        text = savedPlace.displayName,
                        style = AppTheme.typography.headingH4,
                        color = textColor1,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The secondary line shows the location text, kept to one line and ellipsized.
                LocalizedText(
                    text = savedPlace.location,
                    style = AppTheme.typography.bodySRegular,
                    color = textColor3,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Builds the current-location card: a title row with the location icon and an optional action
 * button, and below it a description line. Selection and permission state decide the colours, and
 * both the card and the button call the same onClick.
 */
@Composable
private fun CurrentLocationCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    selected: Boolean,
    location: OngoingNotificationLocation.CurrentLocation,
) {
    val ctaIcon = location.ctaIcon
    val backgroundColor = if (selected) {
        AppColors.panther
    } else {
        AppColors.elephant30
    }
    // Permission state outranks selection. For example, a card that is selected but needs location
    // permission gets koala40, not panther5.
    val titleTextColor = when {
        location.needsLocationPermission -> {
            AppColors.koala40
        }
        selected -> {
            AppColors.panther5
        }
        else -> {
            AppColors.panther
        }
    }
    // This follows the same precedence as the title colour. It is used only to tint the location
    // icon, so the icon dims together with the title.
    val subtitleTextColor = when {
        location.needsLocationPermission -> {
            AppColors.koala40
        }
        selected -> {
            AppColors.panther5
        }
        else -> {
            AppColors.panther
        }
    }
    // textColor2 colours the description line and switches between koala20 and elephant with
    // selection.
    val textColor2 = if (selected) {
        AppColors.koala20
    } else {
        AppColors.elephant50
    }
    // button1Color is the button's content colour, which is lighter when the card is selected.
    val button1Color = if (selected) {
        AppColors.pureWhite
    } else {
        AppColors.panther5
    }

    // text2 resolves to panther in both branches, so the button background stays the same in every
    // state and only its content colour follows selection.
    val text2 = if (selected) {
        AppColors.panther
    } else {
        AppColors.panther
    }

    // Padding is applied after clip, background and clickable. As a result, the 16dp inset sits
    // inside both the filled area and the tap area.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .background(backgroundColor)
            .clickableIgnoreRipple { onClick() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(9.5.dp)
        ) {
            // SpaceBetween pushes the optional button to the far right, with the icon and title
            // kept on the left.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon resource comes from the location itself and is cropped to 16dp.
                    Image(
                        painter = painterResource(location.iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(subtitleTextColor)
                    )
                    LocalizedText(
                        text = "Locations:currentLocation",
                        style = AppTheme.typography.headingH4,
                        color = titleTextColor,
                    )
                }
                // The button appears only when the location supplies a ctaIcon. Its click calls
                // the same handler as a tap on the card, so both select this location.
                if (ctaIcon != null) {
                    RoundButton(
                        style = RoundButtonStyle.EditPlaces,
                        contentDescription = stringResource(R.string.current_location),
                        icon = ctaIcon,
                        color = text2,
                        iconColor = button1Color,
                        isSelected = false,
                        enabled = true,
                        onClick = { onClick() }
                    )
                }
            }

            // The 48dp end padding makes the description wrap before the right edge of the card.
            // The description has no maxLines, so it can run over several lines.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 48.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                LocalizedText(
                    text = location.descriptionText,
                    style = AppTheme.typography.bodySRegular,
                    color = textColor2,
                )
            }
        }
    }
}

/**
 * The preview runs inside PreviewDependencyProvider and uses every default. It therefore shows the
 * header, the add button (0 entries is within the limit of 10) and the trailing spacer.
 */
@ScreenClasses
@Composable
fun OngoingNotificationListPreview() {
    PreviewDependencyProvider {
        OngoingNotificationList()
    }
}
