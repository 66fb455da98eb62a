/*
 * Draws two stateless Compose pieces of the ongoing-notification settings: a toggle card that
 * shows a location field while the notification is on, and a list for choosing the place the
 * notification follows. State arrives only through the data holders, and every user action goes
 * back out through their callbacks. The only thing kept across recompositions is one remembered
 * lambda. On the card, taps on the copy call either onToggle(true) or onSelectLocationTap,
 * depending on isOn. The picker shows a header, one keyed row per location, and an add-place
 * button only when that callback is non-null. The previews at the end draw each state with fixed
 * sample values.
 */
package com.weather.corgikit.ui.stateless.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.AppSwitch
import com.weather.corgikit.ui.stateless.components.RoundIconButton
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * CardPadding is shared by the toggle card and by each location row in the picker, so changing it
 * resizes both.
 */
private val CardPadding = 16.dp
private val TitleEndPadding = 12.dp
private val TitleTopInset = 4.dp
private val DescriptionTopPadding = 8.dp
private val FieldTopSpacing = 16.dp
private val FieldLabelGap = 4.dp
private val FieldHeight = 48.dp
private val FieldBorderWidth = 1.dp
private val FieldHorizontalPadding = 12.dp
private val FieldIconSize = 16.dp
private val FieldIconGap = 8.dp
private val ListHorizontalPadding = 16.dp
private val ListTopPadding = 8.dp
/**
 * Added to the bottom safe-area inset, not used alone. For example, a 24dp inset gives 24 + 64 =
 * 88dp of bottom content padding, so the last row or the add-place button can scroll clear of the
 * screen edge.
 */
private val ListBottomPadding = 64.dp
private val RowSpacing = 8.dp
private val HeaderBottomPadding = 4.dp
private val RowIconSize = 16.dp
private val RowIconGap = 12.dp
private val RowDetailGap = 4.dp
/**
 * The circle holds a 16dp icon, leaving 10dp on each side. ActionIconSize is also passed as the
 * icon size of the add-place button.
 */
private val ActionIconContainerSize = 36.dp
private val ActionIconSize = 16.dp
private val AddPlaceButtonSize = 48.dp

/**
 * The ongoing-notification toggle card: a tappable title and description beside a switch, and,
 * while the notification is on, the location field underneath.
 */
@Composable
fun OngoingNotificationCard(
    data: OngoingNotificationCardData,
    modifier: Modifier = Modifier,
) {
    // The background comes before the padding in the modifier chain, so the rounded elephant30
    // fill also covers the 16dp padding. The test tag is on the outer Box, so it spans the whole
    // card.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(appColors.elephant30, AppTheme.shapes.large)
            .padding(CardPadding)
            .testTagId("toggleListItem_ListCardOngoingNotification"),
        contentAlignment = Alignment.TopStart,
    ) {
        // While off, tapping the copy turns the notification on; while on, it opens the picker.
        val onTitleTap = if (data.isOn) {
            // While on, tapping the copy does the same thing as tapping the location field,
            // because both receive the same onSelectLocationTap.
            data.onSelectLocationTap
        } else {
            // The key is data, so the wrapper lambda is rebuilt only when the data holder stops
            // comparing equal. Otherwise each recomposition would hand clickable a new lambda. It
            // always passes true, because this branch runs only while the notification is off.
            remember(data) { { data.onToggle(true) } }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The end padding is applied before clickable, so the 12dp gap beside the switch
                // does not respond to taps. The top inset is applied after clickable, so those 4dp
                // are inside the tap area. With interactionSource and indication set to null, the
                // copy shows no ripple.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = TitleEndPadding)
                        .clickable(
                            interactionSource = null,
                            indication = null,
                            role = Role.Button,
                            onClick = onTitleTap,
                        )
                        .padding(top = TitleTopInset)
                        .testTagId("ongoingNotificationCopy"),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The title is also the switch's content description further down, so one
                    // string labels both the text and the control.
                    LocalizedText(
                        text = data.title,
                        style = AppTheme.typography.headingH3,
                        color = appColors.panther,
                        modifier = Modifier.testTagId("toggleItemText"),
                    )
                    LocalizedText(
                        text = data.description,
                        style = AppTheme.typography.bodyMRegular,
                        color = appColors.koala60,
                        modifier = Modifier
                            .padding(top = DescriptionTopPadding)
                            .testTagId("toggleItemSubtitle"),
                    )
                }

                // The switch hands its new checked value straight to onToggle. This path can
                // report false; the copy tap can only report true.
                AppSwitch(checked = data.isOn, onCheckedChange = data.onToggle, contentDescription = data.title)
            }

            // The field is composed only while isOn is true. Turning the switch off removes it and
            // its spacer from composition, so the card shrinks back to the copy and the switch.
            if (data.isOn) {
                Spacer(Modifier.height(FieldTopSpacing))
                LocationField(data)
            }
        }
    }
}

/** The tappable location field shown below the card while the notification is on. */
@Composable
private fun LocationField(data: OngoingNotificationCardData) {
    // Used only for the border. The row has no background or clip, so only its outline is rounded.
    val shape = AppTheme.shapes.medium
    // clickable is on the outer Column, so taps on the caption label also open the picker, not
    // just taps on the bordered row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = null,
                indication = null,
                role = Role.Button,
                onClick = data.onSelectLocationTap,
            )
            .testTagId("ongoingNotificationLocation"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The label sits above the bordered box, outside its fixed 48dp height.
        LocalizedText(
            text = data.locationFieldLabel,
            style = AppTheme.typography.captionSRegular,
            color = appColors.koala50,
            modifier = Modifier.testTagId("ongoingNotificationLocationLabel"),
        )

        Spacer(Modifier.height(FieldLabelGap))

        // The height is fixed, so the box keeps the same size when locationName is null and the
        // value text is empty.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(FieldHeight)
                .border(FieldBorderWidth, appColors.panther10, shape)
                .padding(horizontal = FieldHorizontalPadding)
                .testTagId("ongoingNotificationLocationField"),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Both icons in the field are decorative with a null description, so accessibility
            // services read only the label and the value text.
            Icon(
                painter = painterResource(data.locationIcon),
                contentDescription = null,
                tint = appColors.koala50,
                modifier = Modifier
                    .size(FieldIconSize)
                    .testTagId("ongoingNotificationLocationIcon"),
            )

            // A null locationName is shown as an empty string rather than hiding the text. The
            // weight is applied after the padding, so the text takes all leftover width and pushes
            // the chevron to the end. Long names are cut to one ellipsized line.
            LocalizedText(
                text = data.locationName ?: "",
                style = AppTheme.typography.bodyMRegular,
                color = appColors.panther,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .padding(horizontal = FieldIconGap)
                    .weight(1f)
                    .testTagId("ongoingNotificationLocationValue"),
            )

            // The chevron is drawn whatever the location value, including when it is empty.
            Icon(
                painter = painterResource(R.drawable.chevron_down),
                contentDescription = null,
                tint = appColors.koala50,
                modifier = Modifier
                    .size(FieldIconSize)
                    .testTagId("ongoingNotificationLocationChevron"),
            )
        }
    }
}

/**
 * The notification-location picker: a header row with an edit action, one row per saved place,
 * and an optional add-place button at the end of the list.
 */
@Composable
fun OngoingNotificationLocationPicker(
    data: OngoingNotificationLocationsData,
    modifier: Modifier = Modifier,
) {
    // The bottom padding clears the safe area on top of the reserved offset.
    val bottomInset = LocalSafeAreas.current.bottom
    // selectableGroup marks the list as one group for the selectable, radio-role rows it contains.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .selectableGroup()
            .testTagId("ongoingNotificationLocationList"),
        contentPadding = PaddingValues(
            start = ListHorizontalPadding,
            top = ListTopPadding,
            end = ListHorizontalPadding,
            bottom = bottomInset + ListBottomPadding,
        ),
        verticalArrangement = Arrangement.spacedBy(RowSpacing),
    ) {
        // Lazy list keys must be unique. A placeId that repeats, or that equals "header" or
        // "addPlace", would clash with another key.
        item(key = "header") {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = HeaderBottomPadding)
                    .testTagId("ongoingNotificationLocationHeader"),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The heading semantics let accessibility navigation jump to this label.
                LocalizedText(
                    text = data.header,
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.panther,
                    modifier = Modifier.semantics { heading() }.testTagId("myPlacesLabel"),
                )

                // Keeps the edit tap target at the minimum interactive size.
                Box(
                    modifier = Modifier
                        .minimumInteractiveComponentSize()
                        .clickable(
                            interactionSource = null,
                            indication = null,
                            role = Role.Button,
                            onClick = data.onEditTap,
                        )
                        .testTagId("editButton"),
                    contentAlignment = Alignment.Center,
                ) {
                    // The text has no click handler of its own; taps on it reach the surrounding
                    // Box and call onEditTap.
                    LocalizedText(
                        text = data.editLabel,
                        style = AppTheme.typography.bodyMRegular,
                        color = appColors.panther,
                        modifier = Modifier.testTagId("editButtonText"),
                    )
                }
            }
        }

        // Keyed by placeId, so a row keeps its item state when locations are reordered, added or
        // removed. An empty list leaves only the header, and the add-place button if present.
        items(
            items = data.locations,
            key = { item -> item.placeId },
        ) { item ->
            LocationRow(item)
        }

        // The callback is copied into a local so the null check applies to the exact value handed
        // to the button inside the item lambda.
        val onAddPlaceTap = data.onAddPlaceTap
        if (onAddPlaceTap != null) {
            // Left out entirely when onAddPlaceTap is null, not just disabled. The AtMaximum
            // preview shows this case.
            item(key = "addPlace") {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    RoundIconButton(
                        iconRes = R.drawable.ic_place_add,
                        contentDescription = data.addPlaceContentDescription,
                        onClick = onAddPlaceTap,
                        testTag = "addPlaceButton",
                        size = AddPlaceButtonSize,
                        iconSize = ActionIconSize,
                    )
                }
            }
        }
    }
}

/**
 * One saved-place row. The whole row is the tap target and carries the radio-button role, so it
 * reads as selected or not selected.
 */
@Composable
private fun LocationRow(item: OngoingNotificationLocationItem) {
    // The background depends only on selection; availability does not change it.
    val background = if (item.isSelected) appColors.panther else appColors.elephant30
    // Availability is checked before selection. For example, a row that is selected but
    // unavailable draws its icon and name in koala40 on the dark panther background, not in dove.
    val primaryColor = when {
        !item.isAvailable -> appColors.koala40
        item.isSelected -> appColors.dove
        else -> appColors.panther
    }
    // The detail color ignores availability, so an unavailable row keeps its detail in koala60, or
    // koala20 when selected.
    val detailColor = if (item.isSelected) appColors.koala20 else appColors.koala60
    val shape = AppTheme.shapes.large

    // clip comes before background, so the fill follows the rounded shape. selectable comes before
    // padding, so the whole padded row is the tap target. The test tag includes the placeId so
    // each row can be found on its own.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(background)
            .selectable(
                selected = item.isSelected,
                interactionSource = null,
                indication = null,
                role = Role.RadioButton,
                onClick = item.onTap,
            )
            .padding(CardPadding)
            .testTagId("ongoingNotificationLocation_${item.placeId}"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The weight gives the text column whatever width the action icon leaves, so the icon
        // stays at the end. Both lines are limited to one ellipsized line.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(RowDetailGap),
            horizontalAlignment = Alignment.Start,
        ) {
            // The icon and the name take primaryColor together, so they dim together when the
            // place is unavailable.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(RowIconGap),
            ) {
                Icon(
                    painter = painterResource(item.icon),
                    contentDescription = null,
                    tint = primaryColor,
                    modifier = Modifier.size(RowIconSize).testTagId("ongoingNotificationLocationRowIcon"),
                )

                LocalizedText(
                    text = item.name,
                    style = AppTheme.typography.headingH4,
                    color = primaryColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.testTagId("ongoingNotificationLocationName"),
                )
            }

            // The detail line is always composed, even when detail is empty, so every row keeps
            // the same two-line layout.
            LocalizedText(
                text = item.detail,
                style = AppTheme.typography.bodySRegular,
                color = detailColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.testTagId("ongoingNotificationLocationDetail"),
            )
        }

        // The resource id is copied into a local so it is smart-cast to non-null for
        // painterResource. When it is null, no circle is drawn and the text column fills the whole
        // width.
        val actionIcon = item.actionIcon
        if (actionIcon != null) {
            // The circle's fill depends on selection, but its icon tint stays panther in both
            // states.
            val containerColor = if (item.isSelected) appColors.elephant50 else appColors.panther5
            Box(
                modifier = Modifier
                    .size(ActionIconContainerSize)
                    .background(containerColor, CircleShape)
                    .testTagId("ongoingNotificationLocationAction"),
                contentAlignment = Alignment.Center,
            ) {
                // The action icon has no click handler of its own, so a tap on it goes to the
                // row's onTap like any other part of the row.
                Icon(
                    painter = painterResource(actionIcon),
                    contentDescription = null,
                    tint = appColors.panther,
                    modifier = Modifier.size(ActionIconSize),
                )
            }
        }
    }
}

// -- Previews: the card inside the notifications surface. --

@ScreenClasses
@Composable
fun OngoingNotificationCardOffPreview() = NotificationsSurface {
    // Off state: the field is not composed, so the null locationName is never shown.
    OngoingNotificationCard(
        OngoingNotificationCardData(
            title = "Ongoing notification",
            description = "Keep current conditions in your notification shade.",
            isOn = false,
            onToggle = {},
            onSelectLocationTap = {},
            locationFieldLabel = "Location",
            locationIcon = R.drawable.location_icon,
            locationName = null,
        ),
    )
}

/**
 * On state, with a location name shown in the field next to location_icon.
 */
@ScreenClasses
@Composable
fun OngoingNotificationCardCurrentLocationPreview() = NotificationsSurface {
    OngoingNotificationCard(
        OngoingNotificationCardData(
            title = "Ongoing notification",
            description = "Keep current conditions in your notification shade.",
            isOn = true,
            onToggle = {},
            onSelectLocationTap = {},
            locationFieldLabel = "Location",
            locationIcon = R.drawable.location_icon,
            locationName = "Current Location",
        ),
    )
}

/**
 * Same as the current-location preview, but with a saved place's name in the field.
 */
@ScreenClasses
@Composable
fun OngoingNotificationCardSavedPlacePreview() = NotificationsSurface {
    OngoingNotificationCard(
        OngoingNotificationCardData(
            title = "Ongoing notification",
            description = "Keep current conditions in your notification shade.",
            isOn = true,
            onToggle = {},
            onSelectLocationTap = {},
            locationFieldLabel = "Location",
            locationIcon = R.drawable.location_icon,
            locationName = "Springfield",
        ),
    )
}

/**
 * On, but with a null name: the bordered field appears with an empty value next to the icon and
 * chevron.
 */
@ScreenClasses
@Composable
fun OngoingNotificationCardNoLocationPreview() = NotificationsSurface {
    OngoingNotificationCard(
        OngoingNotificationCardData(
            title = "Ongoing notification",
            description = "Keep current conditions in your notification shade.",
            isOn = true,
            onToggle = {},
            onSelectLocationTap = {},
            locationFieldLabel = "Location",
            locationIcon = R.drawable.location_icon,
            locationName = null,
        ),
    )
}

/**
 * Uses blue_pin_icon and a different description, while the field still shows the current-location
 * name.
 */
@ScreenClasses
@Composable
fun OngoingNotificationCardLostLocationPreview() = NotificationsSurface {
    OngoingNotificationCard(
        OngoingNotificationCardData(
            title = "Ongoing notification",
            description = "Location access is off. Select a saved place instead.",
            isOn = true,
            onToggle = {},
            onSelectLocationTap = {},
            locationFieldLabel = "Location",
            locationIcon = R.drawable.blue_pin_icon,
            locationName = "Current Location",
        ),
    )
}

// -- Previews: the picker. --

@ScreenClasses
@Composable
fun OngoingNotificationLocationPickerPreview() = PickerPreviewScaffold {
    // Two available rows. Only the first is selected, so only it gets the panther background and
    // dove text.
    OngoingNotificationLocationPicker(
        OngoingNotificationLocationsData(
            header = "My Places",
            editLabel = "Edit",
            onEditTap = {},
            locations = listOf(
                OngoingNotificationLocationItem(
                    placeId = "current",
                    name = "Current Location",
                    detail = "Springfield",
                    icon = R.drawable.location_icon,
                    actionIcon = R.drawable.multiply_icon,
                    isSelected = true,
                    isAvailable = true,
                    onTap = {},
                ),
                OngoingNotificationLocationItem(
                    placeId = "saved",
                    name = "Shelbyville",
                    detail = "Saved place",
                    icon = R.drawable.location_icon,
                    actionIcon = R.drawable.ic_circle_24,
                    isSelected = false,
                    isAvailable = true,
                    onTap = {},
                ),
            ),
            onAddPlaceTap = {},
            addPlaceContentDescription = "Add place",
        ),
    )
}

/**
 * Differs from the default picker preview only in its null onAddPlaceTap, which removes the
 * add-place item from the list.
 */
@ScreenClasses
@Composable
fun OngoingNotificationLocationPickerAtMaximumPreview() = PickerPreviewScaffold {
    OngoingNotificationLocationPicker(
        OngoingNotificationLocationsData(
            header = "My Places",
            editLabel = "Edit",
            onEditTap = {},
            locations = listOf(
                OngoingNotificationLocationItem(
                    placeId = "current",
                    name = "Current Location",
                    detail = "Springfield",
                    icon = R.drawable.location_icon,
                    actionIcon = R.drawable.multiply_icon,
                    isSelected = true,
                    isAvailable = true,
                    onTap = {},
                ),
                OngoingNotificationLocationItem(
                    placeId = "saved",
                    name = "Shelbyville",
                    detail = "Saved place",
                    icon = R.drawable.location_icon,
                    actionIcon = R.drawable.ic_circle_24,
                    isSelected = false,
                    isAvailable = true,
                    onTap = {},
                ),
            ),
            onAddPlaceTap = null,
            addPlaceContentDescription = "Add place",
        ),
    )
}

/**
 * The first row is unavailable and has no actionIcon. Its icon and name are drawn in koala40, and
 * no action circle appears.
 */
@ScreenClasses
@Composable
fun OngoingNotificationLocationPickerNoPermissionPreview() = PickerPreviewScaffold {
    OngoingNotificationLocationPicker(
        OngoingNotificationLocationsData(
            header = "My Places",
            editLabel = "Edit",
            onEditTap = {},
            locations = listOf(
                OngoingNotificationLocationItem(
                    placeId = "current",
                    name = "Current Location",
                    detail = "Location access is off",
                    icon = R.drawable.blue_pin_icon,
                    actionIcon = null,
                    isSelected = false,
                    isAvailable = false,
                    onTap = {},
                ),
                OngoingNotificationLocationItem(
                    placeId = "saved",
                    name = "Shelbyville",
                    detail = "Saved place",
                    icon = R.drawable.location_icon,
                    actionIcon = R.drawable.ic_circle_24,
                    isSelected = false,
                    isAvailable = true,
                    onTap = {},
                ),
            ),
            onAddPlaceTap = {},
            addPlaceContentDescription = "Add place",
        ),
    )
}

/** Hosts the picker on a full-size `dove` background for previews. */
@Composable
private fun PickerPreviewScaffold(content: @Composable () -> Unit) {
    // Wraps the picker in StatelessPreviewScaffold and a full-size dove Box, because the picker
    // has no background of its own.
    StatelessPreviewScaffold {
        Box(
            modifier = Modifier.fillMaxSize().background(appColors.dove),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}
