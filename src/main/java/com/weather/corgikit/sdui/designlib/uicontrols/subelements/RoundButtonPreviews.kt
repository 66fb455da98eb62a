/*
 * Builds a static Compose gallery that shows RoundButton styles side by side across four selection
 * and enablement states. A header row labels the four columns. The light, dark, onboarding and
 * delete styles are each drawn by ButtonPreviewRow with a matching background color. The blur
 * style and the custom style are instead placed by hand over drawable backgrounds, so the spacing
 * of the header columns has to be reproduced manually there.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.appColors

@Composable
fun roundButtonPreviews() {
    // Padding is applied before background, so the 24dp margin stays outside the white area and
    // only the inner content gets the white fill.
    Column(
        modifier = Modifier
            .padding(24.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceEvenly spreads the four labels across the full width. The button rows below also
        // use four evenly spaced slots, so each label sits above its column only while every row
        // keeps exactly four children in this same order.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            LocalizedText(text = "Unselected\nDisabled", textAlign = TextAlign.Center, maxLines = 2)
            LocalizedText(text = "Unselected\nEnabled", textAlign = TextAlign.Center, maxLines = 2)
            LocalizedText(text = "Selected\nEnabled", textAlign = TextAlign.Center, maxLines = 2)
            LocalizedText(text = "Selected\nDisabled", textAlign = TextAlign.Center, maxLines = 2)
        }

        // Each ButtonPreviewRow call pairs a style with the background it is meant for: dove for
        // OnLight here and panther for OnDark next.
        ButtonPreviewRow(
            color = appColors.dove,
            style = RoundButtonStyle.OnLight
        )

        ButtonPreviewRow(
            color = appColors.panther,
            style = RoundButtonStyle.OnDark
        )

        // Box draws its children in order, so the cropped image is painted first and the Row of
        // buttons is drawn on top of it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.landing_header_blur),
                contentDescription = "Background Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.Transparent),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // These four calls follow the header's column order. Any argument left out takes
                // RoundButton's own default value.
                RoundButton(
                    style = RoundButtonStyle.OnBlur,
                    isEnabled = false,
                    isSelected = false
                )
                RoundButton(
                    style = RoundButtonStyle.OnBlur,
                    isSelected = false
                )
                RoundButton(
                    style = RoundButtonStyle.OnBlur
                )
                RoundButton(
                    style = RoundButtonStyle.OnBlur,
                    isEnabled = false
                )
            }
        }
        //Custom
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.radar),
                contentDescription = "Background Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The three Spacers sized to iconSize fill the first, third and fourth slots. This
                // places the single Custom button in the second column, under "Unselected
                // Enabled", with the same even spacing as the rows above.
                Spacer(Modifier.size(iconSize))
                RoundButton(
                    style = RoundButtonStyle.Custom(),
                    isSelected = false
                )
                Spacer(Modifier.size(iconSize))
                Spacer(Modifier.size(iconSize))
            }
        }

        // Adds 20dp on top of the column's 8dp spacing to set the onboarding and delete sections
        // apart from the state grid.
        Spacer(Modifier.height(20.dp))

        // The onboarding rows below are drawn on dove and whale4 backgrounds for the light and
        // dark variants.
        LocalizedText(text = "Onboarding", textAlign = TextAlign.Center, maxLines = 2)

        ButtonPreviewRow(
            color = appColors.dove,
            style = RoundButtonStyle.OnboardingLight
        )

        ButtonPreviewRow(
            color = appColors.whale4,
            style = RoundButtonStyle.OnboardingDark
        )

        // The delete style is shown on the dove background in the same four-state layout.
        LocalizedText(text = "Delete", textAlign = TextAlign.Center)
        ButtonPreviewRow(
            color = appColors.dove,
            style = RoundButtonStyle.EditPlacesDelete
        )
    }
}
