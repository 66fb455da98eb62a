/*
 * Renders the onboarding step that lists location types as rows, all state coming from the
 * locationsDelegate of a shared OnboardingSequenceViewModel. On first composition the delegate
 * filters the given data source into the rows it exposes. A warning banner may appear above the
 * list. Tapping a row and pressing the registered primary button both end in
 * onOnboardingLocationComplete. Two delegate flags decide whether a modal sheet pointing to device
 * settings is shown, and each sheet's callbacks clear the flag that opened it.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.context.AppState
import com.weather.corgikit.location.toModelLocation
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.noRippleClickable
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.lists.elements.OnboardingNotificationsListItem
import com.weather.corgikit.sdui.designlib.lists.elements.SearchResultItemData
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.singleViewModel
import com.weather.resources.appColors
import com.weather.resources.localTypography
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get

/**
 * Tag passed to each logger adapter's debug filter and log call for the composition message.
 */
private const val TAG = "OnboardingLocations"

private const val BOTTOM_SHEET_TITLE_TAG = "tag"

/**
 * Entry composable for this step: it logs its composition, lays out an optional banner above a
 * rounded list of location rows, registers the primary button and shows whichever settings sheet
 * the delegate has flagged.
 */
@Suppress("LongMethod", "DEPRECATION", "CyclomaticComplexMethod")
@Composable
fun OnboardingLocationsList(
    _id: String,
    _name: String,
    addLocationText: String,
    addAnotherLocationText: String,
    editAnotherLocationText: String,
    editLocationText: String,
    favoritePlacesTitle: String,
    homeText: String,
    leftHeaderButtonText: String,
    rightHeaderButtonText: String,
    otherText: String,
    locationErrorMsg: String,
    workText: String,
    searchPlaceHolderText: String,
    toastConfiguration: ToastConfiguration,
    dataSource: ImmutableList<OnboardingLocationsDataSource>,
    analytics: AnalyticsOnboardingLogger = get(),
    logger: Logger = get()
) {
    val module = LoggingMetaTags.module
    // The adapters are checked before the message is built, so the string interpolation runs only
    // when at least one adapter accepts debug output for this tag and module.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of OnboardingLocations with _id=$_id _name=$_name"
        // Each adapter is checked again, so only adapters whose own filter passes receive the
        // message.
        logger.adapters.forEach { adapter ->
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    // Obtained through singleViewModel; its locationsDelegate holds every value this screen reads
    // and every flag it writes.
    val viewModel: OnboardingSequenceViewModel = singleViewModel()
    val locationsDelegate = viewModel.locationsDelegate
    val modal = LocalModal.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val resourceProvider = LocalResourceProvider.current
    val appSnackBar = LocalAppSnackBar.current

    // Keyed on Unit, so the filtering runs once when this composable enters composition; a later
    // dataSource passed into the same composition is not filtered again.
    LaunchedEffect(Unit) {
        locationsDelegate.filterAvailableLocationTypes(dataSource)
    }

    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The unavailable-current-location banner takes precedence over the empty-location
        // warning; the first shows a fixed localization key, the second the locationErrorMsg
        // argument. Either one is followed by a 24dp gap.
        if (locationsDelegate.isCurrentLocationUnavailable) {
            WarningBanner("Onboarding:currentLocationUnavailable")
            Spacer(modifier = Modifier.height(24.dp))
        } else if (locationsDelegate.isEmptyLocationWarningDisplayed) {
            WarningBanner(locationErrorMsg)
            Spacer(modifier = Modifier.height(24.dp))
        }

        // One shape feeds both the background and the clip, so the list's content is clipped to
        // the same 16dp corners that are painted.
        val shape = RoundedCornerShape(16.dp)
        val modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .background(appColors.elephant30, shape).clip(shape)

        LazyColumn(modifier = modifier.noRippleClickable {}.fillMaxSize()) {
            // The index is ignored. Every row is passed isSelectable = true, so rows other than
            // current location always get the edit icon and the whale colors.
            itemsIndexed(locationsDelegate.availableLocationTypes) { _, item ->
                OnboardingListItem(item, locationsDelegate, true) {
                    locationsDelegate.onOnboardingLocationComplete(_id, modal)
                }
            }
        }
    }

    // The screen's _id is passed as MainButton's text argument. The handler calls the same
    // completion as a row tap and then returns false to setOnClickPrimary.
    MainButton(_id, viewModel) {
        locationsDelegate.onOnboardingLocationComplete(_id, modal)
        false
    }

    // While this flag stays true the sheet is requested on every recomposition. Closing the sheet
    // clears the flag; the settings action clears it and then calls goToAppSettings(true).
    if (locationsDelegate.showEnabledLocationGoToSettingsBottomSheet) {
        GoToSettingsBottomSheet(true, {
            locationsDelegate.showEnabledLocationGoToSettingsBottomSheet = false
        }) {
            locationsDelegate.showEnabledLocationGoToSettingsBottomSheet = false
            locationsDelegate.goToAppSettings(true)
        }
    }

    if (locationsDelegate.showGoToSettingsBottomSheet) {
        // The flag is reset in the same composition that shows the sheet, so this variant is
        // requested once each time the flag becomes true. Its callbacks clear the flag again, and
        // the settings action calls goToAppSettings(false).
        locationsDelegate.showGoToSettingsBottomSheet = false

        GoToSettingsBottomSheet(false, {
            locationsDelegate.showGoToSettingsBottomSheet = false
        }) {
            locationsDelegate.showGoToSettingsBottomSheet = false
            locationsDelegate.goToAppSettings(false)
        }
    }
}

/**
 * Shows the 'enable current location' modal when current location is off,
 * or 'open application settings' sheet when current location is on.
 */
@Suppress("MagicNumber")
@Composable
private fun GoToSettingsBottomSheet(
    currLocationIsOn: Boolean,
    onCloseClick: () -> Unit,
    onGoToSettingsClick: () -> Unit
) {
    val modal = LocalModal.current

    // Both values are localization keys chosen by currLocationIsOn: true gives the
    // current-location-is-on title and the review-settings body, false gives the change-settings
    // title and the Android enable-location body.
    val titleId: String
    val bodyId: String
    if (currLocationIsOn) {
        titleId = "Locations:currentLocationIsOn"
        bodyId = "Locations:reviewEnabledCurrentLocationSettings"
    } else {
        titleId = "Locations:changeLocationSettings"
        bodyId = "Locations:enableCurrentLocationTextAndroid"
    }

    // The bottom padding is the navigation-bar inset plus 36dp; a 48dp inset gives 84dp.
    // topPadding is used only in this sum.
    val topPadding = 36.dp
    val bottomPadding =
        WindowInsets.navigationBars
            .asPaddingValues()
            .calculateBottomPadding() +
            topPadding

    // modal.show is called directly during composition, so each composition of this function
    // requests the sheet again.
    modal.show(
        variant = ModalVariant.Wrap(),
        backgroundColor = appColors.dove
    ) {
        // The leading close action calls only onCloseClick, while the CTA below dismisses the
        // modal itself before calling onGoToSettingsClick.
        ModalScaffold(
            shelfConfig = ModalShelfConfig(
                leading = ShelfAction.CloseShelfAction(onClick = onCloseClick),
                center = ShelfAction.TextAction(titleId)
            ),
            contentPadding = PaddingValues(
                start = 16.dp,
                end = 16.dp,
                bottom = bottomPadding
            )
        ) {
            LocalizedText(
                text = bodyId,
                modifier = Modifier.padding(bottom = 32.dp),
                textAlign = TextAlign.Center,
                color = appColors.panther,
                style = localTypography.current.bodyLRegular
            )
            // Dismissal comes before the callback, so the sheet is closed before the settings
            // action runs.
            CtaButton(
                Modifier.padding(bottom = 24.dp).fillMaxWidth().testTagId("goToDeviceSettingsModalPrimaryButton"),
                Modifier.fillMaxWidth(),
                style = CtaButtonStyle.Primary,
                text = "Locations:goToDeviceSettings",
                onClick = {
                    modal.dismiss()
                    onGoToSettingsClick()
                }
            )
        }
    }
}

@Composable
private fun OnboardingListItem(
    item: OnboardingLocationsDataSource,
    delegate: OnboardingLocationsDelegate,
    isSelectable: Boolean,
    onClick: () -> Unit
) {
    // The "current" tag marks the current-location row. Its button style and icon come from
    // delegate.currentLocationBtnState; other rows choose theirs from isSelectable.
    val isCurrLocation = item.preferenceLocationTag == "current"
    // Title and subtitle are resolved by the delegate from the tag plus the item's own text.
    val title = delegate.getLocationTitle(item.preferenceLocationTag, item.locationTitle)
    val subtitle = delegate.getLocationSubtitle(item.preferenceLocationTag, item.locationSubtitle)
    val icon = item.iconRes
    // Non-current rows: selectable gives whale2/whale4 with ic_edit, not selectable gives
    // panther/panther5 with ic_plus.
    val buttonStyle =
        if (isCurrLocation) {
            delegate.currentLocationBtnState.style
        } else {
            if (isSelectable) {
                RoundButtonStyle.CustomPureUi(appColors.whale2, appColors.whale4)
            } else {
                RoundButtonStyle.CustomPureUi(appColors.panther, appColors.panther5)
            }
        }
    val buttonIcon =
        if (isCurrLocation) {
            delegate.currentLocationBtnState.iconRes
        } else {
            if (isSelectable) {
                R.drawable.ic_edit
            } else {
                R.drawable.ic_plus
            }
        }
    var disableLocationItem = false

    // Only the current-location row can be disabled, and only when its button state is
    // CheckedDisabled or UncheckedDisabled; every other row stays enabled.
    if (isCurrLocation &&
        (
            delegate.currentLocationBtnState == CurrentLocationBtnState.CheckedDisabled ||
                delegate.currentLocationBtnState == CurrentLocationBtnState.UncheckedDisabled
            )
    ) {
        disableLocationItem = true
    }

    OnboardingNotificationsListItem(
        title = title,
        iconRes = icon,
        subtitle = subtitle,
        roundButtonStyle = buttonStyle,
        buttonIconRes = buttonIcon,
        modifier = Modifier.testTagId("${item.preferenceLocationTag}Row"),
        disabled = disableLocationItem,
        onClick = onClick
    )
}

@Composable
private fun MainButton(
    text: String,
    model: OnboardingSequenceViewModel,
    onClick: () -> Boolean
) {
    val locationsDelegate = model.locationsDelegate
    // canProceed is read from the delegate on each composition, so the primary button's enabled
    // state follows the chosen locations.
    val canProceed = locationsDelegate.isAnyLocationChosen()
    // Registration goes through the view model, which holds the primary button's label, enabled
    // state and click handler for the onboarding sequence.
    model.setOnClickPrimary(text, canProceed, onClick)
}

@Composable
private fun LazyItemScope.ListItemSeparator() {
    Spacer(
        Modifier
            .height(0.5.dp)
            .fillParentMaxWidth()
            .background(appColors.koala50)
    )
}

/**
 * Public banner with a warning icon and bold text in the extreme color. Despite its name,
 * paddingStart is applied to both horizontal sides, and the text goes to LocalizedText, which
 * receives both localization keys and plain strings from callers here.
 */
@Composable
fun WarningBanner(text: String, paddingStart: Dp = 16.dp) {
    Box(
        modifier = Modifier
            .padding(horizontal = paddingStart)
            .background(appColors.elephant30, RoundedCornerShape(8.dp))
            .fillMaxWidth()
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.drawable.ic_warning),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = appColors.extreme
            )
            Spacer(modifier = Modifier.width(8.dp))

            LocalizedText(
                text = text,
                style = localTypography.current.bodySBold,
                color = appColors.extreme
            )
        }
    }
}

@Composable
private fun AppState.Location.toSearchResultItemData(delegate: OnboardingLocationsDelegate): SearchResultItemData? {
    // Returns null when the delegate cannot format the location; the item is disabled exactly
    // when the location cannot be selected.
    return delegate.getFormattedAppStateLocation(this)?.let { formatted ->
        SearchResultItemData(
            name = formatted.name,
            contextName = formatted.context,
            disabled = !delegate.canSelectLocation(placeId),
            location = this.toModelLocation()
        )
    }
}
