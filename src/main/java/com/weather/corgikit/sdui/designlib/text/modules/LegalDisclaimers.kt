/*
 * Renders one line of legal disclaimer text across the full width, either centered or
 * start-aligned, with a fixed gap placed before it. The caller's modifier reaches only the Row and
 * not the leading spacer.
 */
package com.weather.corgikit.sdui.designlib.text.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

@Composable
fun LegalDisclaimers(
    modifier: Modifier = Modifier,
    text: String = "Legal:termsOfUsePrivacyPolicyAndDataRights",
    startAligned: Boolean = false,
    spacerHeight: Dp = 24.dp // a single spacer top height prop
) {
    // The spacer is a sibling placed before the Row, so its height only adds space above the text
    // inside a vertical parent such as a Column.
    Spacer(modifier = Modifier.height(spacerHeight))
    // With one child and zero spacing, spacedBy only sets the alignment: start when startAligned
    // is true, centered otherwise.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            space = 0.dp,
            alignment = if (startAligned) Alignment.Start else Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.Top
    ) {
        LocalizedText(
            text = text,
            modifier = Modifier.testTagId("termsPrivacyAndDataRightsLinks"),
            style = AppTheme.typography.bodySRegular,
            color = appColors.koala60
        )
    }
}

@Preview
@Composable
fun LegalDisclaimersPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        LegalDisclaimers()
        // The visible gap is 56dp: these 32dp plus the second call's default 24dp leading spacer.
        Spacer(Modifier.height(32.dp))
        LegalDisclaimers(text = "Legal:fullLegalFooterRichText")
    }
}
