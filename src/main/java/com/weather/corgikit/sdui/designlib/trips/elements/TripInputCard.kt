/*
 * Draws a rounded, tappable trip input card in Compose, with an icon and title row above a single
 * input field and an optional caption below, plus a preview that stacks two cards. The card holds
 * no text state of its own: it shows the value passed in and forwards edits to onValueChange. Icon
 * and hint names are looked up through LocalResourceProvider each time the card is composed.
 */
package com.weather.corgikit.sdui.designlib.trips.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputField
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors

/**
 * Tappable card with an icon, a title, a single input field and optional supporting text.
 */
@Composable
fun TripInputCard(
    modifier: Modifier,
    icon: String,
    title: String,
    hint: String,
    value: String = "",
    supportingText: String? = null,
    isError: Boolean = false,
    hideSupportingText: Boolean = true,
    onValueChange: (String) -> Unit = {},
    onTap: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(appColors.elephant30, shape = RoundedCornerShape(CornerSize(16.dp)))
            .clickable {
                onTap()
            }
    ) {
        // The end padding is 32dp while the other sides are 24dp, which leaves extra room on the
        // trailing side of the content.
        Column(
            modifier =
                Modifier.padding(
                    start = 24.dp,
                    top = 24.dp,
                    end = 32.dp,
                    bottom = 24.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                verticalAlignment = Alignment.Top
            ) {
                // The icon is found by name through the resource provider, and contentDescription
                // is null, so accessibility services skip it and the title carries the meaning.
                Icon(
                    painter = painterResource(LocalResourceProvider.current.drawable(icon)),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = appColors.koala50
                )

                LocalizedText(
                    title,
                    style = AppTheme.typography.bodySRegular,
                    color = appColors.koala50,
                )
            }
            // The field has a fixed 36dp height and a no-op focus callback. The hint is treated as a
            // resource key passed to string(), so "To" in the preview is looked up rather than
            // shown as written.
            InputField(
                modifier = Modifier.fillMaxWidth().height(36.dp),
                value = value,
                onFocusChange = {},
                onValueChange = onValueChange,
                placeHolderValue = LocalResourceProvider.current.string(hint),
                visualTransformation = VisualTransformation.None,
                keyboardOptions = KeyboardOptions.Default,
                isError = isError,
            )
            // The caption appears only when hideSupportingText is false and supportingText is
            // non-null. Because hideSupportingText defaults to true, the caption stays hidden
            // unless a caller turns it on.
            if (!hideSupportingText) {
                supportingText?.let {
                    // The caption gets a fixed 30dp height, so its space does not grow with longer
                    // text.
                    LocalizedText(
                        supportingText,
                        modifier = Modifier.padding(top = 2.dp).height(30.dp),
                        style = AppTheme.typography.captionSRegular,
                        color = appColors.koala50
                    )
                }
            }
        }
    }
}

@ScreenClasses
@Composable
fun TripInputCardPreview() {
    Column(
        modifier =
            Modifier
                .padding(16.dp)
                .background(appColors.dove),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // This card passes "Flight name" but keeps hideSupportingText at its default of true, so
        // the caption is not drawn.
        TripInputCard(
            modifier = Modifier,
            icon = "flight_arrival",
            title = "Arrival",
            hint = "To",
            supportingText = "Flight name",
            onTap = {}
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The second card leaves supportingText as null, so there is no caption either way, and
        // value stays empty so only the hint shows.
        TripInputCard(
            modifier = Modifier,
            icon = "flight_departure",
            title = "Departure",
            hint = "From",
            onTap = {}
        )
    }
}
