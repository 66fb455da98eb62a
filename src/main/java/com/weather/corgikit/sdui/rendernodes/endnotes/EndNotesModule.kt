/*
 * Renders an end-notes card: a rounded, bordered column with a small bold caption above legal
 * disclaimers. Null texts are shown as empty strings. A preview renders it with both texts null
 * inside the preview dependency provider.
 */
package com.weather.corgikit.sdui.rendernodes.endnotes

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.text.modules.LegalDisclaimers
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import org.koin.compose.koinInject

private const val TAG = "Endnotes"

@Composable
fun EndNotesModule(
    _id: String,
    modifier: Modifier,
    text: String?,
    disclaimers: String?,
    logger: Logger = koinInject(),
) {
    // Runs on every composition, so each recomposition logs another entry with this id.
    logger.d(TAG, LoggingMetaTags.module) { "composition of Endnotes with _id=$_id" }

    // Border comes before padding, so the 1 dp outline sits on the outer edge and the 16 dp sides
    // and top and 24 dp bottom padding fall inside it.
    Column(
        modifier = modifier
            .border(
                1.dp,
                getAppColors().black10,
                RoundedCornerShape(16.dp),
            )
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 24.dp,
                top = 16.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start,
    ) {
        // Keeps the caption style but overrides its font size to 11 sp.
        LocalizedText(
            text = text ?: "",
            color = getAppColors().koala50,
            style = AppTheme.typography.captionMBold.copy(fontSize = 11.sp),
        )

        LegalDisclaimers(
            text = disclaimers ?: "",
        )
    }
}

@Composable
fun PreviewEndNotesModule() {
    PreviewDependencyProvider {
        // Both texts are null here, so the preview shows the empty-string fallback.
        EndNotesModule(
            _id = "preview",
            modifier = Modifier,
            text = null,
            disclaimers = null,
        )
    }
}
