/*
 * Builds the edit-place modal: it reads the current places UI state and pulls the place being
 * edited and the user demographics out of a success state. It then renders a modal scaffold with a
 * cancel action, a title and, when the place can be saved, a save action. The body is delegated to
 * PlacesContent, which shares a PlacesViewModel created once per composition for the given _id.
 * Saving and cancelling both close the modal through the Modal passed in, which defaults to
 * LocalModal.current.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction.TextAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputField
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.upsx.model.UserDemographics
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

@Composable
fun EditPlaceModal(
    _id: String,
    title: String,
    saveButtonText: String,
    cancelButtonText: String,
    placeNameTextFieldHeader: String,
    cityTextFieldHeader: String,
    textFieldClearImageName: String,
    definition: SduiNodeDefinition?,
    modifier: Modifier,
    modal: Modal = LocalModal.current,
    model: PlacesUiStateViewModel = get(),
    provider: ResourceProvider = get(),
    logger: Logger = get(),
) {
    // The message is only built when some adapter accepts this tag.
    val module = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d("EditPlacesModalLayout", module) }) {
        val message = "composition of EditPlacesModalLayout with _id=$_id"
        // Each adapter is checked again, so only the adapters whose filter accepts debug output
        // for this tag receive the message.
        for (adapter in logger.adapters) {
            if (adapter.filter.d("EditPlacesModalLayout", module)) {
                adapter.d("EditPlacesModalLayout", module.distinct(), message)
            }
        }
    }
    // With no keys, remember keeps the first PlacesViewModel across recompositions, so a later _id
    // is not picked up.
    val viewModel: PlacesViewModel = remember() { PlacesViewModel(_id) }
    val state by model.uiState.collectAsState()
    // These locals are rebuilt on every recomposition and stay null or false unless the collected
    // state is MyPlacesState.Success.
    var userDemographics : UserDemographics? = null
    var placeInEdit : PlaceInEdit? = null
    var isLoginClicked = false
    val isSignUpClicked = when(state){
        is MyPlacesState.Success -> {
            val successState = (state as MyPlacesState.Success)
            placeInEdit = successState.placeInEdit
            userDemographics = successState.userDemographics
            isLoginClicked = successState.isLoginClicked
            successState.isSignUpClicked
         }
        else -> false
    }
    // Runs only when isInvalidLocation accepts the edited place id and both the login and sign-up
    // flags are set; the flags are cleared before the modal is dismissed.
    if (viewModel.isInvalidLocation(placeInEdit?.placeData?.placeId) && isLoginClicked && isSignUpClicked) {
        viewModel.setLoginClicked(false)
        viewModel.setSignUpClicked(false)
        modal.dismiss()
        modal.dismiss()
    }
    // The form shows only when the user has a non-empty email; null demographics or a null email
    // give false.
    val showForm = userDemographics?.email.isNullOrEmpty().not()
    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = TextAction(TextTemplate(cancelButtonText), onClick = remember(modal) { { modal.dismiss() } }, tag = "cancelButton"),
            center = TextAction(title, textStyle = AppTheme.typography.bodyMBold.copy(color = appColors.panther)),
            trailing = placeInEdit?.let {
                // Returning null leaves the shelf without a primary action, so no save button
                // appears while canSave is false.
                if (it.canSave) {
                    TextAction(
                        TextTemplate(saveButtonText),
                        onClick = remember(it, modal) {
                            {
                                val placeId = it.placeData.placeId
                                val editedName: String = it.placeNameInEdit
                                // An empty edited name is passed as null, so "" becomes null while
                                // "Home" is passed unchanged.
                                viewModel.saveEditPlaceChanges(placeId, editedName.takeIf { name -> name.isNotEmpty() })
                                modal.dismiss()
                            }
                        },
                        tag = "saveButton",
                    )
                } else {
                    null
                }
            },
        ),
        testTag = "editPlaces",
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            bottom = LocalModalDecorations.current.safeBottomPadding,
        ),
    ) {
        // The form receives the same viewModel that the save action uses.
        PlacesContent(
            showForm = showForm,
            definition = definition,
            placeInEdit = placeInEdit,
            placeNameTextFieldHeader = placeNameTextFieldHeader,
            cityTextFieldHeader = cityTextFieldHeader,
            provider = provider,
            textFieldClearImageName = textFieldClearImageName,
            modifier = modifier,
            viewModel = viewModel
        )
    }
}

/**
 * The modal's body: a rounded panel with a name label, an editable name field and a read-only
 * context field, then the server-driven definition below it while the form is off. The name starts
 * from placeInEdit and every edit goes to PlacesViewModel.onPlacePresentationNameEdited. showForm
 * drives the panel's colours, the error styling, the clear icon and whether definition renders.
 */
@Composable
private fun PlacesContent(
    showForm: Boolean,
    definition: SduiNodeDefinition?,
    placeInEdit: PlaceInEdit?,
    placeNameTextFieldHeader: String,
    cityTextFieldHeader: String,
    provider: ResourceProvider,
    textFieldClearImageName: String,
    modifier: Modifier,
    viewModel: PlacesViewModel,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The inner column is the visible panel: a 16dp rounded clip filled with panther5, with
        // its content inset 24dp left and right and 32dp top and bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(appColors.panther5)
                .padding(horizontal = 24.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // remember seeds the state only once, but the next line overwrites it on every
            // recomposition. At each recomposition the value from placeInEdit therefore replaces
            // any locally typed text. The field stays in step only while the view model feeds the
            // edited name back through placeInEdit, and a null placeInEdit shows an empty field.
            val placeNameText = remember { mutableStateOf(placeInEdit?.placeNameInEdit.orEmpty()) }
            placeNameText.value = placeInEdit?.placeNameInEdit.orEmpty()

            val placeNameLabelColor: Color
            val placeNameInactiveColor: Color
            // A saved place gets a panther label with a koala50 inactive colour. Otherwise both
            // colours fall back to koala40, so the label and the field look muted.
            if (showForm) {
                placeNameLabelColor = appColors.panther
                placeNameInactiveColor = appColors.koala50
            } else {
                placeNameLabelColor = appColors.koala40
                placeNameInactiveColor = appColors.koala40
            }

            LocalizedText(
                text = placeNameTextFieldHeader,
                modifier = Modifier.testTagId("placeNameLabel"),
                style = AppTheme.typography.bodySRegular,
                color = placeNameLabelColor,
            )

            // isError follows showForm, and the error border and text colours reuse the label
            // and inactive colours. In the saved state the field therefore takes its error
            // styling, drawn in the same colours as its normal state. The hint is the place's
            // formattedName, or empty if there is none.
            InputField(
                modifier = Modifier
                    .height(52.dp)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 32.dp)
                    .testTagId(tag = "placeNameInput")
                    .onFocusChanged { },
                leadingIcon = null,
                trailingIcon = {
                    if (placeNameText.value.isNotEmpty() && showForm) {
                        // The clear icon shows only when the name is non-empty and the place is
                        // saved. Tapping it empties the local text and sends an empty name to the
                        // view model. It has no ripple and no content description.
                        Icon(
                            painter = painterResource(provider.drawable(textFieldClearImageName)),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp).testTagId("placeNameClearButton").clickableIgnoreRipple {
                                placeNameText.value = ""
                                viewModel.onPlacePresentationNameEdited("")
                            },
                            tint = appColors.koala50,
                        )
                    }
                },
                value = placeNameText.value,
                onFocusChange = { },
                onValueChange = {
                    placeNameText.value = it
                    viewModel.onPlacePresentationNameEdited(it)
                },
                textColor = placeNameLabelColor,
                placeHolderColor = placeNameInactiveColor,
                placeHolderValue = placeInEdit?.placeData?.formattedName.orEmpty(),
                isEditable = true,
                visualTransformation = VisualTransformation.None,
                keyboardOptions = KeyboardOptions.Default,
                isError = showForm,
                errorColor = placeNameLabelColor,
                helperTextColor = placeNameInactiveColor,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The context field never changes: it is disabled, its onValueChange does nothing and
            // its colours are fixed at koala40. It shows customContext, or an empty value when
            // placeInEdit or its placeData is null, with the context string passed as the hint.
            InputField(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId("locationInput"),
                leadingIcon = null,
                trailingIcon = null,
                value = placeInEdit?.placeData?.customContext.orEmpty(),
                onFocusChange = { },
                onValueChange = { },
                textColor = appColors.koala40,
                placeHolderColor = appColors.koala40,
                placeHolderValue = cityTextFieldHeader,
                isEditable = false,
                visualTransformation = VisualTransformation.None,
                keyboardOptions = KeyboardOptions.Default,
                isError = false,
                errorColor = appColors.koala40,
                helperTextColor = appColors.koala40,
            )
        }
        // The header node renders below the panel only for a place that is not saved. A null node
        // renders nothing.
        if (!showForm) {
            definition?.let { Render(it) }
        }
    }
}
