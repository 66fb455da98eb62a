/*
 * Shows a modal for picking the user's gender from radio options and saves the choice through a
 * shared RegistrationViewModel. The selection lives in local Compose state that is seeded once
 * from the view model's stored gender. Save passes the chosen label and its Gender key to
 * setSelected, which either starts an async save or just dismisses. A LaunchedEffect watches the
 * view model's gender submit state, then shows a success toast or runs the failure action,
 * dismisses the modal and clears the state. Cancel dismisses without writing anything.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.google.common.collect.ImmutableList
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.RadioButtonSelectionControl
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.upsx.model.Gender
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Serves both as the log tag and as the tag each adapter's filter is asked about.
 */
private const val TAG = "AccountGenderEditModule"

/**
 * The text parameters are display strings. The logger and resource provider default to Koin
 * lookups.
 */
@Composable
fun AccountGenderEditModule(
    _id: String,
    title: String,
    description: String,
    notToSayText: String,
    leftButtonText: String,
    maleGenderText: String,
    otherGenderText: String,
    rightButtonText: String,
    femaleGenderText: String,
    whyAskDescription: String,
    whyUseDescription: String,
    genderErrorMessage: String,
    logger: Logger = get(),
    resourceProvider: ResourceProvider = get(),
) {
    val metaTags = LoggingMetaTags.module
    // Building the message is skipped unless at least one adapter's debug filter accepts this tag,
    // so a quiet logger costs only the filter checks.
    if (logger.adapters.any { it.filter.d(TAG, metaTags) }) {
        val message = "composition of AccountGenderEditModule with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, metaTags)) {
                adapter.d(TAG, metaTags.distinct(), message)
            }
        }
    }

    // The Profile variant is passed as a constructor parameter. The instance shares its state flow
    // with the rest of the profile flow that resolves the same view model.
    val registerViewModel: RegistrationViewModel = koinViewModel<RegistrationViewModel>(
        parameters = { parametersOf(SignUpFormVariant.Profile) }
    )
    // Reading the collected value makes this composable recompose on every state emission.
    val submitState = registerViewModel.state.collectAsState().value
    val snackbar = LocalAppSnackBar.current
    val textOptions = ImmutableList.of(maleGenderText, femaleGenderText, notToSayText)
    // Turns a selected label back into a Gender. Because the keys are display strings, two
    // identical texts collapse into one entry, and the later pair wins.
    val mappedGenderOptions =
        mapOf(
            maleGenderText to Gender.Male,
            femaleGenderText to Gender.Female,
            otherGenderText to Gender.Other,
            notToSayText to Gender.PrefNotToSay
        )

    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors.dove)
    ) {
        // remember has no keys, so this runs only on first composition. Later changes to
        // submitState.gender do not reset what the user picked. A stored value that equals a
        // Gender key ignoring case picks that Gender. A null or unmatched value falls back to the
        // default taken from the first Gender entry.
        val state = remember {
            val rawGender = submitState.gender
            val gender =
                Gender.values().find { it.key.lowercase() == rawGender?.lowercase() }
                    ?: Gender.values().first().default
            // Other and NoUiSelection become an empty label, which matches no radio option unless
            // an option text is itself empty, so nothing appears selected.
            mutableStateOf(
                when (gender) {
                    Gender.Male -> maleGenderText
                    Gender.Female -> femaleGenderText
                    Gender.Other -> ""
                    Gender.PrefNotToSay -> notToSayText
                    Gender.NoUiSelection -> ""
                }
            )
        }
        val modal = LocalModal.current
        // The shelf holds three actions: cancel closes the modal without saving, the middle action
        // only shows the title, and save hands the choice to setSelected.
        ModalScaffold(
            ModalShelfConfig(
                ShelfAction.TextAction(
                    text = TextTemplate(leftButtonText),
                    tag = "cancelButton",
                    onClick = { modal.dismiss() }
                ),
                ShelfAction.TextAction(title),
                ShelfAction.TextAction(
                    text = TextTemplate(rightButtonText),
                    tag = "saveButton",
                    onClick = {
                        setSelected(
                            registerViewModel,
                            mappedGenderOptions[state.value]?.key ?: Gender.NoUiSelection.key,
                            state.value
                        ) { modal.dismiss() }
                    }
                )
            ),
            "genderEdit"
        ) {
            // The weighted row takes the remaining height, which pushes the legal footer below it
            // to the bottom of the modal.
            Row(
                modifier = Modifier
                    .weight(1f, true)
                    .fillMaxSize()
            ) {
                Column {
                    LocalizedText(
                        description,
                        style = AppTheme.typography.bodyLBold,
                        color = appColors.panther,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Clip
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Column(
                        modifier = Modifier
                            .selectableGroup()
                            .padding(top = 16.dp, bottom = 24.dp)
                            .sessionReplayMask()
                    ) {
                        RadioButtonSelectionControl(
                            Modifier
                                .fillMaxWidth()
                                .height(36.dp)
                                .padding(bottom = 12.dp),
                            textOptions,
                            state.value,
                            "genderOption"
                        ) {
                            // Only the local selection changes here. Nothing reaches the view
                            // model until save is pressed.
                            state.value = it
                        }
                    }
                    HorizontalDivider(color = appColors.panther10)
                    LocalizedText(
                        whyAskDescription,
                        modifier = Modifier.padding(top = 24.dp),
                        style = AppTheme.typography.captionSRegular,
                        color = appColors.panther,
                        overflow = TextOverflow.Clip
                    )
                    LocalizedText(
                        whyUseDescription,
                        modifier = Modifier.padding(top = 8.dp),
                        style = AppTheme.typography.captionSRegular,
                        color = appColors.koala50,
                        overflow = TextOverflow.Clip
                    )
                }
            }
            LocalizedText(
                "Legal:fullLegalFooterRichText",
                modifier = Modifier
                    .padding(bottom = 64.dp)
                    .testTagId("legalFooter"),
                style = AppTheme.typography.captionSRegular,
                color = appColors.koala50,
                overflow = TextOverflow.Clip
            )
        }

        val rootSubmitState = submitState.genderEditSubmitState
        // Keyed on the submit state, so the effect restarts each time that value changes. This is
        // how a save launched from setSelected eventually closes the modal.
        LaunchedEffect(key1 = rootSubmitState) {
            when (submitState.genderEditSubmitState) {
                SubmitState.SUBMITTED_SUCCESS -> {
                    val successToastProperties = registerViewModel.successToastProperties
                    snackbar.show(
                        SnackBarStyle.Feedback(
                            ToastProperties(
                                mainText = successToastProperties?.title ?: "",
                                leadingIcon = successToastProperties?.image,
                                backgroundColor = resourceProvider.color(
                                    successToastProperties?.backgroundColor,
                                    LightColors.whale4
                                ),
                                primaryColor = resourceProvider.color(
                                    successToastProperties?.textColor,
                                    LightColors.whale2
                                )
                            )
                        )
                    )
                    modal.dismiss()
                }

                SubmitState.SUBMITTED_ERROR -> {
                    // The failure action is optional. The modal is dismissed whether or not it
                    // exists.
                    registerViewModel.failedToastAction?.let {
                        it.invoke()
                    }
                    modal.dismiss()
                }

                else -> {
                    // no op
                }
            }
            // Runs after every branch, including the no-op one, so each success or error is
            // handled once per change of the key.
            registerViewModel.clearSubmitState()
        }
    }
}

/**
 * Records the selection and then decides how to finish. When the view model reports an edit in
 * progress, it launches saveGender in viewModelScope and leaves dismissal to the submit-state
 * effect. Otherwise it dismisses only if a gender is already filled, so the modal stays open when
 * neither check holds.
 */
fun setSelected(
    registerViewModel: RegistrationViewModel,
    value: String,
    label: String,
    dismiss: () -> Unit
) {
    // Must come before both checks, because isEditingGender and isGenderFilled are asked of the
    // view model after this update.
    registerViewModel.setGender(value, label)
    if (registerViewModel.isEditingGender) {
        // viewModelScope keeps the save running if this composable leaves composition before the
        // save finishes.
        registerViewModel.viewModelScope.launch {
            registerViewModel.saveGender()
        }
    } else if (registerViewModel.isGenderFilled()) {
        dismiss()
    }
}
