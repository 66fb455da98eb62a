/*
 * Builds the "Customize Your Forecast" shelf, where the user reorders forecast pills identified by
 * translation keys. CustomizeYourForecastModal reads the registration flag and saved pill order
 * from the view model and maps the saved order to translation keys. It passes these, with dismiss
 * and save callbacks, to RenderContent. RenderContent chooses the shelf buttons and the list to
 * show from the registration flag, and draws the list through its reorderList slot. The previews
 * fill that slot with the static PreviewReorderList and use the maps below, so they need no view
 * model.
 */
package com.weather.corgikit.utils.reorderlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.lists.elements.ReorderListCard
import com.weather.corgikit.sdui.designlib.lists.modules.ReorderList
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.LocalTypography
import com.weather.util.ui.testTagId

import kotlin.math.nextUp

import org.koin.compose.koinInject

/**
 * Icon keys mapped to drawable resources; only the previews read this map, through
 * PreviewResourceProvider.
 */
private val previewDrawables = mapOf(
    "ic_temperature" to R.drawable.ic_temperature_dark,
    "ic_feelsLike" to R.drawable.ic_feels_like,
    "ic_wind" to R.drawable.ic_wind,
    "ic_Humidity" to R.drawable.ic_humidity,
    "ic_dewPoint" to R.drawable.ic_dew_point_wellbeing,
    "ic_pressure" to R.drawable.ic_pressure,
    "ic_uvIndex" to R.drawable.ic_uv_index_wellbeing,
    "ic_draggable" to R.drawable.ic_draggable
)

/**
 * Preview text for every translation key that RenderContent, RegistrationOverlay and the pill
 * mapping look up, grouped by the namespace before the colon.
 */
private val previewTranslations = mapOf(
    // Common
    "Common:cancel" to "Cancel",
    "Common:done" to "Done",
    "Common:move" to "Move",

    // LandingExperience
    "LandingExperience:customizeYourForecast" to "Customize Your Forecast",
    "LandingExperience:customizeYourForecastInstructions" to "Drag and drop to reorder your weather conditions",

    // Weather conditions
    "Weather:temperature" to "Temperature",
    "Weather:feelsLike" to "Feels Like",
    "Weather:wind" to "Wind",
    "Weather:humidity" to "Humidity",
    "Weather:dewPoint" to "Dew Point",
    "Weather:pressure" to "Pressure",
    "Weather:uvIndex" to "UV Index",

    // RegistrationOverlay keys
    "Profile:oneMoreStep" to "One More Step",
    "Profile:loginToAccountPreferenceInfo" to "Sign in to save your preferences",
    "Profile:signin" to "Sign In",
    "Profile:signUp" to "Sign Up",
    "Legal:termsOfUsePrivacyPolicyAndDataRights" to "Terms of Use, Privacy Policy & Data Rights"
)

/**
 * Presents the "Customize Your Forecast" shelf. The user's saved order is shown when present,
 * otherwise [customPillDataList] is used
 *
 * @param customPillDataList list shown when the user has no saved order
 * @param reorderListViewModel provides the saved order and saves the new one
 */
@Composable
fun CustomizeYourForecastModal(customPillDataList: List<String>, reorderListViewModel: ReorderListViewModel) {
    // Both locals are read here, during composition, because the onDismiss and onSave lambdas run
    // later from click handlers and can only use the captured references.
    val modal = LocalModal.current
    val snackBar = LocalAppSnackBar.current
    // This flag decides the whole layout in RenderContent: a registered user gets Cancel/Done and
    // the saved order, anyone else gets a close button and the registration overlay.
    val isUserRegistered = reorderListViewModel.reorderListAppState.isRegisteredUser
    // mapNotNull drops every saved pill with no entry in the mapping, so of three saved pills
    // where one is unknown, only two keys reach the list. If none map, the list is empty and
    // RenderContent falls back to customPillDataList.
    val savedPillDataList = reorderListViewModel.reorderListAppState.pillsOrder.mapNotNull {
        ReorderListViewModel.pillsToTranslationKeysMapping[it]
    }

    // onSave saves the reordered preferences first, then shows the confirmation snackbar through
    // the app-level snackbar, and only then dismisses the modal. The reorderList slot hands the
    // real ReorderList the same view model, so reordering and saving act on shared state.
    RenderContent(
        isUserRegistered = isUserRegistered,
        customPillDataList = customPillDataList,
        userPillDataList = savedPillDataList,
        onDismiss = { modal.dismiss() },
        onSave = {
            reorderListViewModel.saveUserPreferencesData()
            snackBar.show(
                SnackBarStyle.Feedback(
                    ToastProperties(
                        mainText = "Weather:preferencesSaved",
                        leadingIcon = "checkmark--outline",
                    )
                )
            )
            modal.dismiss()
        },
        reorderList = { pillDataList, isForRegisteredUser ->
            ReorderList(
                pillDataList,
                reorderListViewModel,
                isForRegisteredUser
            )
        }
    )
}

/**
 * Preview of the registered layout; both lists are the default order, so the non-empty user list
 * is the one displayed.
 */
@Composable
private fun CustomizeYourForecastRegisteredPreview() {
    // Translation keys of the default pill order
    val defaultPillDataList = ReorderListViewModel.defaultPillsOrder.mapNotNull {
        // Same id-to-key mapping as the modal; default ids without a mapping are dropped.
        ReorderListViewModel.pillsToTranslationKeysMapping[it]
    }

    val previewResourceProvider = PreviewResourceProvider(
        drawables = previewDrawables,
        translations = previewTranslations
    )

    // Content is composed with previewResourceProvider, which carries the preview drawables and
    // translations.
    PreviewDependencyProvider(
        resourceProvider = previewResourceProvider
    ) {
        // The reorderList slot is filled with the static PreviewReorderList and ignores the
        // registered flag, so no view model is needed.
        RenderContent(
            isUserRegistered = true,
            customPillDataList = defaultPillDataList,
            userPillDataList = defaultPillDataList,
            onDismiss = { },
            onSave = { },
            reorderList = { pillDataList, isForRegisteredUser ->
                PreviewReorderList(listKey = pillDataList)
            }
        )
    }
}

/**
 * Preview of the unregistered layout: the empty user list is never read in this branch, and the
 * default list is drawn under the registration overlay.
 */
@ScreenClasses
@Composable
private fun CustomizeYourForecastUnregisteredPreview() {
    // Translation keys of the default pill order
    val defaultPillDataList = ReorderListViewModel.defaultPillsOrder.mapNotNull {
        ReorderListViewModel.pillsToTranslationKeysMapping[it]
    }

    val previewResourceProvider = PreviewResourceProvider(
        drawables = previewDrawables,
        translations = previewTranslations
    )

    PreviewDependencyProvider(
        resourceProvider = previewResourceProvider
    ) {
        RenderContent(
            isUserRegistered = false,
            customPillDataList = defaultPillDataList,
            userPillDataList = emptyList(),
            onDismiss = { },
            onSave = { },
            reorderList = { pillDataList, _ -> PreviewReorderList(listKey = pillDataList) }
        )
    }
}

@Composable
internal fun PreviewReorderList(listKey: List<String>) {
    // Fills the available space on the dove background, with a 40dp top inset and 8dp between
    // rows.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = appColors.dove),
        contentPadding = PaddingValues(top = 40.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // `listKey` holds translation keys; one item is shown per key.
        itemsIndexed(listKey) { index, _ ->
            ReorderItemPreview(index = index, itemList = listKey)
        }
    }
}

/**
 * One card of the preview list: the item at [index] of [itemList] (a translation key), with its
 * pill icon, as ReorderList draws it when nothing is dragged.
 */
@Composable
private fun ReorderItemPreview(index: Int, itemList: List<String>) {
    val translationKey = itemList[index]
    ReorderListCard(
        modifier = Modifier,
        title = translationKey,
        iconName = ReorderListViewModel.translationKeysToPillsIconMapping[translationKey],
        imageUrl = null,
        handleIconName = null,
    )
}

/**
 * Renders an registration overlay over the modal shelf to prompt the user to sign in
 *
 * @param modifier modifier for the component
 * @param modal reference to the Modal instance. Uses LocalModal by default
 * @param analyticsModuleName identifier for the analytics logs
 * @param analyticsLogger reference to the AnalyticsLogger instance. Uses koin by default
 */
@Composable
fun RegistrationOverlay(
    modifier: Modifier,
    modal: Modal = LocalModal.current,
    analyticsModuleName: Any,
    analyticsLogger: AnalyticsLogger = koinInject()
) {
    // The backdrop color is read once during composition and reused by both click handlers as the
    // backdrop of the page they open.
    val currentBackdropBrush = appColors.dove
    // The constant key makes this run once when the overlay enters composition, not on
    // recomposition. A different analyticsModuleName passed later would not update the
    // "sourceModule" context value.
    LaunchedEffect(true ){
        analyticsLogger.setContextValue("sourceModule", analyticsModuleName)
    }
    // The gradient blends from elephant20_00 into elephant20 over the top 13% of the overlay's
    // height and stays elephant20 to the bottom. On a 1000px overlay, the first 130px blend. The
    // extra stop at 0.13f.nextUp(), the next float above 0.13f, repeats the same color, so the
    // band below stays solid.
    Column(
        modifier = modifier
            .background(brush = Brush.verticalGradient(
                colorStops = *arrayOf(
                    0.0f to appColors.elephant20_00,
                    0.13f to appColors.elephant20,
                    0.13f.nextUp() to appColors.elephant20,
                    1.0f to appColors.elephant20
                )
            )),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LocalizedText(
            text = "Profile:oneMoreStep",
            modifier = Modifier.padding(top = 98.dp).testTagId("oneMoreStep"),
            style = LocalTypography.current.headingH2,
            color = appColors.panther,
        )

        LocalizedText(
            text = "Profile:loginToAccountPreferenceInfo",
            modifier = Modifier.padding(top = 12.dp),
            style = LocalTypography.current.bodyLRegular,
            color = appColors.panther,
        )

        // Sign-in opens the "Profile Login Page" through the same modal instance as a full-stack
        // modal with the captured backdrop; the sign-up button below does the same for "Profile
        // Sign Up Page".
        CtaButton(
            modifier = Modifier
                .padding(top = 12.dp)
                .testTagId("loginButton"),
            text = "Profile:signin",
            style = CtaButtonStyle.Primary,
            onClick = {
                modal.show(
                    variant = ModalVariant.FullStack,
                    backgroundColor = currentBackdropBrush,
                    pageKey = PageKey("Profile Login Page"),
                )
            }
        )
        // A 2dp gap separates the two call-to-action buttons.
        Spacer(modifier = Modifier.height(2.dp))
        CtaButton(
            Modifier.testTagId("signUpButton"),
            Modifier.fillMaxWidth(),
            text = "Profile:signUp",
            style = CtaButtonStyle.SecondaryAlt,
            onClick = {
                modal.show(
                    variant = ModalVariant.FullStack,
                    backgroundColor = currentBackdropBrush,
                    pageKey = PageKey("Profile Sign Up Page"),
                )
            }
        )
        // The legal text is centered on its own, overriding the column's Start alignment. The
        // 114dp bottom padding keeps it clear of the overlay's lower edge, and overflow clips
        // instead of adding an ellipsis.
        LocalizedText(
            text = "Legal:termsOfUsePrivacyPolicyAndDataRights",
            style = AppTheme.typography.captionSRegular,
            color = appColors.koala50,
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(top = 24.dp, bottom = 114.dp),
            overflow = TextOverflow.Clip,
        )
    }
}

/**
 * Stateless body of the shelf; every decision follows from isUserRegistered. Registered users get
 * a Cancel text action and a Done action wired to onSave. Others get a close action and no next
 * button, so they have no way to save. The title is the same in both cases.
 */
@Composable
fun RenderContent(
    isUserRegistered: Boolean,
    customPillDataList: List<String>,
    userPillDataList: List<String>,
    onDismiss: () -> Unit,
    onSave: () -> Unit,
    reorderList: @Composable (List<String>, Boolean) -> Unit
) {
    // Both styles are built once and shared by the cancel, title and done actions so they all use
    // the panther color.
    val regularTextStyle = AppTheme.typography.bodyMRegular.copy(color = appColors.panther)
    val boldTextStyle = AppTheme.typography.bodyMBold.copy(color = appColors.panther)

    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = if (!isUserRegistered) {
                ShelfAction.CloseShelfAction(
                    onClick = onDismiss
                )
            } else ShelfAction.TextAction(
                text = "Common:cancel",
                textStyle = regularTextStyle,
                tag = "cancelButton",
                onClick = onDismiss
            ),
            center = ShelfAction.TextAction(
                text = "LandingExperience:customizeYourForecast",
                textStyle = boldTextStyle
            ),
            trailing = if (isUserRegistered) ShelfAction.TextAction(
                text = "Common:done",
                textStyle = regularTextStyle,
                tag = "doneButton",
                onClick = onSave
            ) else null
        ),
        testTag = "customizeForecast",
        content = {
            // Instructions Text
            LocalizedText(
                text = "LandingExperience:customizeYourForecastInstructions",
                style = AppTheme.typography.bodyMRegular,
                color = appColors.panther,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = 8.dp),
            )

            if (isUserRegistered) {
                // ifEmpty falls back to customPillDataList when the user has no saved order, or
                // when none of it mapped. An empty saved list therefore shows the custom list,
                // while a single valid saved key shows only that one pill. The true flag tells the
                // list it belongs to a registered user.
                reorderList(userPillDataList.ifEmpty { customPillDataList }, true)
            } else {
                // The Box stacks its children in order, so the list is drawn first and the overlay
                // is painted over it.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    // The custom list is drawn with the unregistered flag, beneath the overlay.
                    reorderList(customPillDataList, false)
                    // The overlay is bottom-aligned, so its gradient top edge lets the upper part
                    // of the list show through.
                    RegistrationOverlay(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        analyticsModuleName = "forecast-customization"
                    )
                }
            }
        }
    )
}
