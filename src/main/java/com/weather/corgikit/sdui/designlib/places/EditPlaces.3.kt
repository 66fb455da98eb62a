/*
 * Draws the body of a place-editing modal: a rounded panel with a name label, an editable name
 * field and a read-only context field, then an optional server-driven node below it. The name
 * starts from placeInEdit and is shown from local state, and every edit is also sent to
 * PlacesViewModel.onPlacePresentationNameEdited. isPlaceSaved drives the panel's colours, the
 * error styling, whether the clear icon shows and whether headerInfoNode renders.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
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
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputField
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId

@Composable
private fun editPlaceModalBody(
    modifier: Modifier,
    isPlaceSaved: Boolean,
    headerInfoNode: SduiNodeDefinition?,
    placeInEdit: PlaceInEdit?,
    placeNameLabel: String,
    context: String,
    resourceProvider: ResourceProvider,
    placeNameClearIconName: String,
    placesViewModel: PlacesViewModel,
    modalScaffold: ColumnScope,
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
            if (isPlaceSaved) {
                placeNameLabelColor = appColors.panther
                placeNameInactiveColor = appColors.koala50
            } else {
                placeNameLabelColor = appColors.koala40
                placeNameInactiveColor = appColors.koala40
            }

            LocalizedText(
                text = placeNameLabel,
                modifier = Modifier.testTagId("placeNameLabel"),
                style = AppTheme.typography.bodySRegular,
                color = placeNameLabelColor,
            )

            // isError follows isPlaceSaved, and the error border and text colours reuse the label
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
                startIcon = null,
                endIcon = {
                    if (placeNameText.value.isNotEmpty() && isPlaceSaved) {
                        // The clear icon shows only when the name is non-empty and the place is
                        // saved. Tapping it empties the local text and sends an empty name to the
                        // view model. It has no ripple and no content description.
                        Icon(
                            painter = painterResource(resourceProvider.drawable(placeNameClearIconName)),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp).testTagId("placeNameClearButton").clickableIgnoreRipple {
                                placeNameText.value = ""
                                placesViewModel.onPlacePresentationNameEdited("")
                            },
                            tint = appColors.koala50,
                        )
                    }
                },
                value = placeNameText.value,
                onFocusChanged = { },
                onValueChange = {
                    placeNameText.value = it
                    placesViewModel.onPlacePresentationNameEdited(it)
                },
                editActiveColor = placeNameLabelColor,
                editInactiveColor = placeNameInactiveColor,
                hintText = placeInEdit?.placeData?.formattedName.orEmpty(),
                disabled = false,
                visualTransform = VisualTransformation.None,
                keyboardOptions = KeyboardOptions.Default,
                isError = isPlaceSaved,
                errorBorderColor = placeNameLabelColor,
                errorTextColor = placeNameInactiveColor,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The context field never changes: it is disabled, its onValueChange does nothing and
            // its colours are fixed at koala40. It shows customContext, or an empty value when
            // placeInEdit or its placeData is null, with the context string passed as the hint.
            InputField(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId("locationInput"),
                startIcon = null,
                endIcon = null,
                value = placeInEdit?.placeData?.customContext.orEmpty(),
                onFocusChanged = { },
                onValueChange = { },
                editActiveColor = appColors.koala40,
                editInactiveColor = appColors.koala40,
                hintText = context,
                disabled = true,
                visualTransform = VisualTransformation.None,
                keyboardOptions = KeyboardOptions.Default,
                isError = false,
                errorBorderColor = appColors.koala40,
                errorTextColor = appColors.koala40,
            )
        }
        // The header node renders below the panel only for a place that is not saved. A null node
        // renders nothing.
        if (!isPlaceSaved) {
            headerInfoNode?.Render()
        }
    }
}
