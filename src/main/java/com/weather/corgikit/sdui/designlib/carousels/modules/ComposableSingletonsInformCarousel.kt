/*
 * Holds sample composable lambdas for carousel previews: an empty content slot, two title texts,
 * and an item builder. The item builder takes an Int index but ignores it, so every index draws
 * the same stacked banner image, icon, heading and centered body text.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors

/* Sample carousel content */
private val emptyCarouselContent: @Composable () -> Unit = {}

/**
 * The title text goes as given to LocalizedText, the same as in the image-carousel title below.
 */
private val basicCarouselTitle: @Composable () -> Unit = {
   LocalizedText("Basic carousal size 5")
}

private val imageCarouselTitle: @Composable () -> Unit = {
   LocalizedText("Carousal with image size 10")
}

// Item content, the same for every carousel index
private val secureHomeCarouselItem: @Composable (Int) -> Unit = { _ ->
   Column(
      modifier = Modifier
         .wrapContentSize()
         .padding(horizontal = 10.dp),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
   ) {
      // The banner fills the column's width and is at least 400 dp tall. The dove background shows
      // wherever the painter leaves space.
      Image(
         painter = painterResource(R.drawable.ic_settings_security),
         contentDescription = null,
         modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 400.dp)
            .background(getAppColors().dove)
      )
      // A 24 dp gap separates the banner from the smaller icon.
      Spacer(modifier = Modifier.height(24.dp))
      // No modifier is set, so the icon draws at the drawable's own size, centered by the column.
      Image(
         painter = painterResource(R.drawable.ic_settings_security),
         contentDescription = null,
      )
      Spacer(modifier = Modifier.height(12.dp))
      // The heading is centered to match the column's horizontal alignment.
      LocalizedText(
         "Secure your home",
         style = AppTheme.typography.headingH3,
         color = getAppColors().panther,
         textAlign = TextAlign.Center
      )
      Spacer(modifier = Modifier.height(16.dp))
      // widthIn comes before padding, so the whole element is at least 279 dp wide. The text
      // itself gets at least 279 − 2×4 = 271 dp.
      LocalizedText(
         "Integer sed posuere orci. Sed eu molestie purus, luctus commodo libero. Maecenas est urna, congue ac erat et, efficitur sagittis neque. Nulla nunc tellus, tincidunt eget elementum sed, aliquam a arcu.",
         modifier = Modifier
            .widthIn(min = 279.dp)
            .padding(horizontal = 4.dp),
         style = AppTheme.typography.bodyMRegular,
         color = getAppColors().koala90,
         textAlign = TextAlign.Center
      )
      // A trailing 16 dp gap leaves space below the body text inside the item.
      Spacer(modifier = Modifier.height(16.dp))
   }
}
