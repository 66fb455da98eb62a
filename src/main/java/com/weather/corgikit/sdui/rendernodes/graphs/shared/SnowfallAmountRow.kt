/*
 * Renders snowfall amounts as label-over-value columns in a full-width row, separated by thin
 * vertical dividers. SnowfallAmountRow always draws three column slots and two dividers, so a null
 * amount leaves an empty column while its dividers stay. SnowfallAmountsRow takes a list instead,
 * drops null entries entirely and puts a divider after each shown entry except the last non-null
 * one. Both show "--" for a null value and otherwise format it with formatInchesOrCentimeters.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.shared

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallAmount
import com.weather.corgikit.utils.formatInchesOrCentimeters
import com.weather.resources.AppTheme
import com.weather.resources.appColors

/**
 * With a null amount the Column is still emitted but has no children, so it still takes a slot in
 * the parent's SpaceBetween arrangement.
 */
@Composable
private fun SnowfallAmountColumn(
    modifier: Modifier = Modifier,
    amount: SnowfallAmount?
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        amount?.let {
            LocalizedText(
                text = it.label,
                style = AppTheme.typography.bodyMRegular,
                color = appColors.koala50,
            )

            Spacer(Modifier.height(4.dp))

            // A null value shows the placeholder "--"; only non-null values reach the unit
            // formatter.
            LocalizedText(
                text = if (it.value == null) { "--"
                } else {
                    formatInchesOrCentimeters(it.value)
                },
                style = AppTheme.typography.bodyLRegular,
                color = appColors.panther
            )
        }
    }
}

@Composable
fun SnowfallAmountRow (
    startAmount: SnowfallAmount?,
    centerAmount: SnowfallAmount?,
    endAmount: SnowfallAmount?
) {
    // SpaceBetween pins the first and last columns to the row edges and spreads the dividers and
    // center column evenly between them.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        SnowfallAmountColumn(modifier = Modifier, amount = startAmount)

        // The divider is 1 dp wide and 45 dp tall, and it is drawn even when the amounts beside it
        // are null.
        Divider(
            modifier = Modifier
                .height(45.dp)
                .width(1.dp)
                .background(appColors.panther10)
        )

        SnowfallAmountColumn(modifier = Modifier, amount = centerAmount)

        Divider(
            modifier = Modifier
                .height(45.dp)
                .width(1.dp)
                .background(appColors.panther10)
        )

        SnowfallAmountColumn(modifier = Modifier, amount = endAmount)
    }
}

@Composable
fun SnowfallAmountsRow(
    modifier: Modifier = Modifier,
    snowfallAmountList: List<SnowfallAmount?>
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Null entries get neither a column nor a divider, so the row holds one column per
        // non-null entry.
        snowfallAmountList.forEachIndexed { index, amount ->
            amount?.let {
                Column (
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    LocalizedText(
                        text = it.label,
                        style = AppTheme.typography.bodyMRegular,
                        color = appColors.koala50
                    )

                    Spacer(Modifier.height(4.dp))

                    LocalizedText(
                        text = if (it.value == null) { "--"
                        } else {
                            formatInchesOrCentimeters(it.value)
                        },
                        style = AppTheme.typography.bodyLRegular,
                        color = Color.Black
                    )
                }

                // No divider after the last non-null entry
                if (index != snowfallAmountList.indexOfLast { entry -> entry != null }) {
                    // The index of the last non-null entry is recomputed for each entry. For [A,
                    // null, B, null] it is 2, so A gets a divider and B does not. An empty or
                    // all-null list renders nothing.
                    Divider(
                        modifier = Modifier
                            .height(45.dp)
                            .width(1.dp)
                            .background(appColors.panther10)
                    )
                }
            }
        }
    }
}
