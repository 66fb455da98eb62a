/*
 * Draws a horizontal separator made of a 1dp line, a localized label taken from the variant, and a
 * second line. The two lines share whatever width the label and the fixed gaps leave, and a
 * preview renders both variants stacked.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.appColors
import com.weather.resources.AppTheme

@Composable
fun SignUpWithMailDivider(
    modifier: Modifier = Modifier,
    variant: SignUpSeparatorVariant,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) on both lines splits the leftover width evenly. For example, a 360dp row
            // with a 64dp label (48dp of text plus 16dp of padding) and two 32dp gaps leaves
            // 232dp, so each line gets 116dp.
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .height(1.dp)
                    .background(color = appColors.panther10)
            )
            // Together with the label's 8dp horizontal padding, this gap puts 40dp between each
            // line and the label text.
            Spacer(modifier = Modifier.width(32.dp))
            LocalizedText(
                text = variant.text,
                modifier = Modifier.padding(horizontal = 8.dp),
                style = AppTheme.typography.bodySRegular,
                color = appColors.panther
            )
            Spacer(modifier = Modifier.width(32.dp))
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .height(1.dp)
                    .background(color = appColors.panther10)
            )
        }
    }
}

/**
 * Renders both variants one below the other so their labels and spacing can be compared.
 */
@ScreenClasses
@Composable
fun SignUpWithMailDividerPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SignUpWithMailDivider(variant = SignUpSeparatorVariant.SignInWithMail)
        SignUpWithMailDivider(variant = SignUpSeparatorVariant.SignUpWithMail)
    }
}
