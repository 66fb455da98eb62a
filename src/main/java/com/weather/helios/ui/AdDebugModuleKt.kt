/*
 * Renders an ad debugging panel in Compose. A keyed view model exposes the current ad debug info
 * and a reported flag as flows, which the composable collects as state. Each field is drawn as a
 * label and value pair built by buildKeyValueText. An error row appears only when an error message
 * exists. The bottom area shows a report button that calls report on the view model, and switches
 * to a confirmation banner once the reported flag turns true.
 */
package com.weather.helios.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weather.helios.AdModel
import com.weather.helios.core.HeliosCoreService
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger

@Composable
fun AdDebugModule(
    modifier: Modifier = Modifier,
    heliosCoreService: HeliosCoreService,
    modulePrefix: String = "AdDebugModule",
    adModel: AdModel,
    logger: Logger,
) {
    // The key includes modulePrefix, so several panels under the same ViewModelStoreOwner each get
    // their own view model. The factory runs only when no instance exists yet for that key, so
    // later changes to heliosCoreService, adModel or logger never reach an already created
    // instance.
    val viewModel: AdDebugViewModel =
        viewModel(
            key = "$modulePrefix-adDebugViewMode",
            factory = AdDebugViewModelFactory(
                heliosCoreService,
                modulePrefix,
                adModel,
                logger
            ),
        )

    // Each new emission recomposes the panel. Because collectAsState is called with no initial
    // value, these must be StateFlows, so a current value is always there to read.
    val adDebugInfo by viewModel.adDebugInfo.collectAsState()
    val isReported by viewModel.reported.collectAsState()

    Box(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // spacedBy puts 4 dp only between rows that are actually emitted, so the optional error
        // row adds no gap when it is absent.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // First Row: State, Sod, Rdp
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
            ) {
                Text(
                    buildKeyValueText("State: ", adDebugInfo.state)
                )
                Text(
                    buildKeyValueText("Sod: ", adDebugInfo.sod)
                )
                Text(
                    buildKeyValueText("Rdp: ", adDebugInfo.rdp)
                )
            }

            // Second Row: Winning Bidder, Crid
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
            ) {
                Text(
                    buildKeyValueText("Winning Bidder: ", adDebugInfo.winningBidder)
                )
                Text(
                    buildKeyValueText("Crid: ", adDebugInfo.crid)
                )
            }

            // Third Row: CreativeId, LineItemId
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
            ) {
                Text(
                    buildKeyValueText("CreativeId: ", adDebugInfo.creativeId)
                )
                Text(
                    buildKeyValueText("LineItemId: ", adDebugInfo.lineItemId)
                )

            }

            // Fourth Row: Error (conditionally)
            adDebugInfo.errorMessage?.let { errorMessage ->
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    modifier = Modifier
                ) {
                    // This row exists only when errorMessage is non-null, so a null error leaves
                    // no empty space in the column.
                    Text(
                        buildKeyValueText("Error: ", errorMessage)
                    )
                }
            }

            // Once reported is true, the banner replaces the button, so report cannot be triggered
            // again from this panel while the flag stays true.
            if (isReported) {
                Box(
                    modifier = Modifier
                        .background(appColors.alpine)
                        .padding(6.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "Reported successfully",
                        color = Color.White,
                        style = AppTheme.typography.headingH4
                    )
                }
            } else {
                // A click only asks the view model to report. The panel changes only after the
                // reported flow emits true.
                Button(
                    onClick = { viewModel.report() },
                    modifier = Modifier.padding(top = 4.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = appColors.desert)
                ) {
                    Text(text = "Report")
                }
            }
        }
    }
}

/**
 * This function is marked composable because it reads AppTheme.typography and appColors, so it can
 * only be called during composition. Both parts use koala90 at 12 sp and differ only in the base
 * typography style. For example, key "Crid: " and value "abc" give the single string "Crid: abc"
 * with its first six characters in bold.
 */
@Composable
fun buildKeyValueText(
    key: String,
    value: String
): AnnotatedString = buildAnnotatedString {
    withStyle(
        AppTheme.typography.bodySBold.copy(
            color = appColors.koala90,
            fontSize = 12.sp
        ).toSpanStyle()
    ) {
        append(key)
    }
    // Each withStyle pushes its span, appends, then pops it, so the value does not inherit the
    // bold style of the key.
    withStyle(
        AppTheme.typography.captionMRegular.copy(
            color = appColors.koala90,
            fontSize = 12.sp
        ).toSpanStyle()
    ) {
        append(value)
    }
}
