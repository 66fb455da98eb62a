/*
 * Draws one row of a reorderable list: a tinted card holding a leading image or icon and a title,
 * followed by a drag-handle icon. ReorderListCard picks the colors and shadow from the selected
 * flag, then hands the background color, image, icon name, title and resource provider to
 * ReorderListCardContent to fill the card. Drawables and the handle's accessibility label are
 * resolved through the ResourceProvider, which is injected with Koin unless a caller passes one
 * in.
 */
package com.weather.corgikit.sdui.designlib.lists.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.corgikit.R
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.utils.shadow
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import com.weather.util.ui.toTestTag
import org.koin.compose.koinInject

/**
 * A component for representing a reorderable card. For instances where the
 * user is able to drag and change the order of the item within a list.
 *
 * @param modifier Composable modifier
 * @param title The main text
 * @param iconName Drawable representing the category icon
 * @param imageUrl The url of the image icon
 * @param handleIconName Drawable representing the move icon
 * @param selected Whether the card is shown as selected
 * @param provider The resource provider
 */
@Composable
fun ReorderListCard(
    modifier: Modifier,
    title: String,
    iconName: String? = "",
    imageUrl: String?,
    handleIconName: String?,
    selected: Boolean = false,
    provider: ResourceProvider = koinInject()
) {
    // A selected card gets the white background and a shadow. An unselected card gets the flat
    // elephant30 background and no shadow.
    val background = if (selected) getAppColors().white else getAppColors().elephant30
    val cardModifier = if (selected) {
        // The color is ARGB, so it is black with a low alpha, giving a soft 24dp blur around the
        // selected card.
        Modifier.shadow(color = Color(0x33000000), blurRadius = 24.dp)
    } else {
        Modifier
    }

    // The test tag comes from the title, so each row in a list can be told apart in UI tests.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .testTagId(title.toTestTag()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The card box and the handle split the width left after the 8dp spacing by weights 1 and
        // 0.1, so the card gets about 1/1.1 ≈ 91% of it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {

            // The 16dp padding comes from the caller's modifier chain, so of the 75dp height only
            // 75 − 2×16 = 43dp is left for the content row.
            Surface(
                modifier = cardModifier
                    .height(75.dp)
                    .fillMaxWidth()
                    .padding(16.dp),
                color = background,
                shadowElevation = 0.dp,
                tonalElevation = 0.dp
            ) {
                // The same background color is passed down and painted again behind the content
                // row, so the inner row matches the card.
                ReorderListCardContent(background, imageUrl, iconName, title, provider)
            }
        }

        // A null or empty handleIconName falls back to the bundled ic_draggable drawable. Any
        // other value is looked up by name through the provider.
        Icon(
            painter = painterResource(
                if (handleIconName.isNullOrEmpty()) {
                    R.drawable.ic_draggable
                } else {
                    provider.drawable(handleIconName)
                }
            ),
            contentDescription = provider.string("Common:move"),
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically)
                .weight(0.1f)
                .testTagId("dragHandle"),
            tint = getAppColors().elephant40
        )
    }
}

@Composable
private fun ReorderListCardContent(
    background: Color,
    imageUrl: String?,
    iconName: String?,
    title: String,
    provider: ResourceProvider
) {
    Row(
        modifier = Modifier
            .background(background)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A non-empty imageUrl always wins and is loaded with Coil. Otherwise iconName is passed
        // to the provider as given, including null or the empty default.
        if (imageUrl.isNullOrEmpty().not()) {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .testTagId("filterPillUrlImageStart"),
            )
        } else {
            Icon(
                painter = painterResource(
                    provider.drawable(iconName)
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .testTagId("filterPillImageStart"),
                tint = getAppColors().panther
            )
        }

        // The title goes through LocalizedText rather than being drawn as raw text, in the same
        // panther color as the leading icon.
        LocalizedText(
            text = title,
            modifier = Modifier
                .testTagId("title"),
            style = AppTheme.typography.headingH4,
            color = getAppColors().panther
        )
    }
}

@ScreenClasses
@Composable
fun ReorderListCardPreview() {
    // The preview passes a PreviewResourceProvider built from a fixed name-to-drawable map, so no
    // Koin injection is needed to render it.
    ReorderListCard(
        modifier = Modifier,
        title = "UV Index",
        iconName = "ic_feelsLike",
        imageUrl = null,
        handleIconName = "ic_draggable",
        selected = false,
        provider = PreviewResourceProvider(
            mapOf("ic_uvIndex" to R.drawable.ic_uv_index_wellbeing, "ic_draggable" to R.drawable.ic_draggable)
        )
    )
}
