package com.weather.corgikit.sdui.designlib.uicontrols.elements

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * A one-line search input of the design library: [icon] leads, [placeholder] shows while it is
 * empty, and a clear button trails once something is typed. It starts with [searchText] (again
 * whenever that changes). Every edit goes to [onValueChange]; the clear button empties the field,
 * reports the empty text and then calls [onClear]. Focus changes go to [onFocusChanged]. While not
 * [enabled] it takes no input. [context] names the screen the search serves in the test tags.
 */
@Composable
fun SearchField(
    onValueChange: (String) -> Unit,
    context: SearchContext,
    onClear: () -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    @DrawableRes icon: Int = R.drawable.ic_location_search,
    searchText: String = "",
    enabled: Boolean = true,
    onFocusChanged: (FocusState) -> Unit = {},
) {
    var text by rememberSaveable(searchText) { mutableStateOf(searchText) }
    InputField(
        modifier = modifier.testTagId("${context.key}SearchField"),
        isEditable = enabled,
        singleLine = true,
        leadingIcon = {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = appColors.panther,
                modifier = Modifier.size(24.dp),
            )
        },
        trailingIcon = if (text.isEmpty()) {
            null
        } else {
            {
                Icon(
                    painter = painterResource(R.drawable.cancel),
                    contentDescription = null,
                    tint = appColors.panther,
                    modifier = Modifier
                        .size(24.dp)
                        .testTagId("${context.key}SearchFieldClear")
                        .clickable(enabled = enabled) {
                            text = ""
                            onValueChange(text)
                            onClear()
                        },
                )
            }
        },
        value = text,
        onFocusChange = onFocusChanged,
        onValueChange = {
            text = it
            onValueChange(it)
        },
        placeHolderValue = placeholder,
        visualTransformation = VisualTransformation.None,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    )
}
