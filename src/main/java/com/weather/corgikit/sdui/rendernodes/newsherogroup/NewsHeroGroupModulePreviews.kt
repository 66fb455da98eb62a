/*
 * Two composable functions render NewsHeroGroup with the same fixed PickedForYouModel headline
 * card, blank body, title, alignment and affiliate link, and isImageLeading set true. They take no
 * parameters and hold no state, so every call draws the same card. The only difference between
 * them is debugCacheTime, which is false in the default and true in the alternate.
 */
package com.weather.corgikit.sdui.rendernodes.newsherogroup

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.rendernodes.cardstack.PickedForYouModel
import com.weather.corgikit.sdui.viewdata.ContentType

@Composable
fun previewNewsHeroGroupDefault() {
    // The first unnamed argument and the trailing "" and false bind by position. Reordering
    // PickedForYouModel's parameters could therefore attach them to different fields.
    NewsHeroGroup(
        bodyText = "",
        content =
            PickedForYouModel(
                "",
                headline = "California's Deadly Carr Fire Was So Large, It created Its Own Weather, a Giant Fire Whirl.",
                description = "",
                imageUrl = "Frog70",
                networkLogoUrl = "PureWhite",
                collectionLogoUrl = "PureWhite",
                articleLogoUrl = "PureWhite",
                type = "Walter White",
                contentMetadata =
                    TextTemplate(
                        label = "2 HOURS AGO",
                    ),
                contentType = ContentType.UNKNOWN,
                contentSource = "NEWS",
                "",
                false,
            ),
        affiliateClickUrl = "",
        imageAlignment = "",
        title = "",
        isImageLeading = true,
        debugCacheTime = false,
    )
}

@Composable
fun previewNewsHeroGroupAlternate() {
    // The arguments match the default preview except debugCacheTime = true, so this shows what
    // NewsHeroGroup draws with that flag on.
    NewsHeroGroup(
        bodyText = "",
        content =
            PickedForYouModel(
                "",
                headline = "California's Deadly Carr Fire Was So Large, It created Its Own Weather, a Giant Fire Whirl.",
                description = "",
                imageUrl = "Frog70",
                networkLogoUrl = "PureWhite",
                collectionLogoUrl = "PureWhite",
                articleLogoUrl = "PureWhite",
                type = "Walter White",
                contentMetadata =
                    TextTemplate(
                        label = "2 HOURS AGO",
                    ),
                contentType = ContentType.UNKNOWN,
                contentSource = "NEWS",
                "",
                false,
            ),
        affiliateClickUrl = "",
        imageAlignment = "",
        title = "",
        isImageLeading = true,
        debugCacheTime = true,
    )
}
