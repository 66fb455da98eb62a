/*
 * Compose screen for one LicenseItem. In order, it shows the project name, the first license's
 * short text, a divider, the optional description, and a bordered scrolling box. The box holds the
 * full license text, which the view model reads from assets. All license fields come from the
 * first entry in licenses, the same entry the view model uses.
 */
package com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.DividerStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.LocalTypography
import com.weather.resources.getAppColors

@Composable
fun TwcLicenseItem(licenseItem: LicenseItem) {
    // remember has no key, so the view model keeps the item from the first composition even if
    // licenseItem changes.
    val viewModel = remember { LicensesViewModel(licenseItem) }
    // The view model sets its value in init, so the first collected value already holds the loaded
    // text.
    val license by viewModel.license.collectAsState()

    val colors = getAppColors()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.dove)
            .systemBarsPadding()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null project shows as empty text; long names are cut to two lines with an ellipsis.
        LocalizedText(
            text = licenseItem.project ?: "", translate = false,
            style = LocalTypography.current.bodyLBold,
            color = colors.panther,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // The 12dp spacer and the short license text appear only when that text is non-null.
        licenseItem.licenses[0].license?.let { licenseBody ->
            Spacer(modifier = Modifier.height(12.dp))

            LocalizedText(
                text = licenseBody, translate = false,
                style = LocalTypography.current.bodyLRegular,
                color = colors.koala50
            )
        }


        // The 24dp vertical padding on the divider separates the header from the description and
        // the full text.
        Divider(
            style = DividerStyle(
                color = colors.panther10,
                paddings = PaddingValues(vertical = 24.dp)
            )
        )

        // The description and its trailing 16dp gap appear only when description is non-null.
        licenseItem.description?.let { licenseBody ->
            LocalizedText(
                text = licenseBody, translate = false,
                style = LocalTypography.current.bodyMRegular,
                color = colors.panther
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // The box is drawn only when the first entry has a URL, which is also when the view model
        // reads asset text. fillMaxSize lets it take the remaining height, and verticalScroll
        // scrolls long text inside the border.
        licenseItem.licenses[0].licenseUrl?.let { licenseUrl ->

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .border(
                        width = 1.dp,
                        color = colors.black10,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(
                        horizontal = 16.dp,
                        vertical = 0.dp
                    )
                    .verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.TopStart
            ) {
                // If no text was loaded, the bordered box stays empty.
                license?.let { licenseBody ->
                    LocalizedText(
                        text = licenseBody, translate = false,
                        style = LocalTypography.current.bodyMRegular,
                        color = colors.panther
                    )
                }
            }
        }
    }
}
