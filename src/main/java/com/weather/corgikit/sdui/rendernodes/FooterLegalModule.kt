/*
 * Draws the legal footer as one localized text line inside a full-width row. The row has a fixed
 * background and padding of 16dp at the start and end, 24dp at the top and none at the bottom. The
 * text is centered unless start alignment is explicitly requested.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

private const val TAG = "LegalFooterModule"

@Composable
fun FooterLegalModule(
    _id: String,
    modifier: Modifier,
    text: String?,
    isStartAligned: Boolean?,
    logger: Logger = get()
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of LegalFooterModule with id=$_id" }
    // The row builds a fresh Modifier for its background and padding, so the caller's modifier
    // applies only to the inner text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = appColors.dove)
            .padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(
            space = 0.dp,
            alignment = isStartAligned.let {
                // Only an explicit true aligns to the start; both null and false center the text.
                if (it == true) {
                    Alignment.Start
                } else {
                    Alignment.CenterHorizontally
                }
            }
        ),
        verticalAlignment = Alignment.Top
    ) {
        // Only a null text falls back to the default key; unlike the ad label, a blank string is
        // passed through unchanged.
        val legalTextId = text ?: "Legal:termsOfUsePrivacyPolicyAndDataRights"
        LocalizedText(
            text = legalTextId,
            modifier = modifier.testTagId("legalFooter"),
            style = AppTheme.typography.bodySRegular,
            color = appColors.koala60
        )
    }
}
