/*
 * Renders a weather reading as two rows: a tinted 16dp icon beside a single-line label, and below
 * it the value with an optional trailing icon. The name passed in is used as a key and is resolved
 * into the label through the current resource provider. The resolved label also serves as the
 * content description for both icons. The raw name suffixes every test tag, so each instance's
 * elements can be found by that key.
 */
package com.weather.corgikit.sdui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

/**
 * A weather data point: an icon with a localized name, and below it the value with an
 * optional trailing icon.
 * */
@Composable
fun WeatherDataPoint(
  modifier: Modifier = Modifier,
  name: String,
  value: String,
  @DrawableRes iconRes: Int,
  @DrawableRes secondaryIconRes: Int? = null,
) {
  // The name is looked up as a resource key rather than shown directly, so callers pass keys. The
  // result feeds the label and both content descriptions.
  val iconName = LocalResourceProvider.current.string(name)
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = modifier,
  ) {
    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Icon(
        painter = painterResource(iconRes),
        contentDescription = iconName,
        modifier = Modifier.size(16.dp).testTagId("weatherDataPointIcon.$name"),
        tint = getAppColors().koala60,
      )
      // The label is kept to one unwrapped line and ends in an ellipsis when the name is wider
      // than the space available.
      LocalizedText(
        text = iconName,
        modifier = Modifier.padding(start = 8.dp).testTagId("weatherDataPointName.$name"),
        style = AppTheme.typography.bodyMRegular,
        color = getAppColors().koala60,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
      )
    }

    Spacer(modifier = Modifier.height(2.dp))

    // The 24dp start padding equals the 16dp icon plus the label's 8dp start padding. This lines
    // the value up under the label text rather than under the icon.
    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier.padding(start = 24.dp),
    ) {
      LocalizedText(
        text = value,
        modifier = Modifier.testTagId("weatherDataPointValueText.$name"),
        style = AppTheme.typography.bodyMBold,
        color = getAppColors().panther,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 2,
      )

      // The trailing icon is drawn only when a resource id is supplied. With null, the row holds
      // just the value text.
      secondaryIconRes?.let {
        Icon(
          painter = painterResource(secondaryIconRes),
          contentDescription = iconName,
          modifier = Modifier.padding(start = 8.dp).size(16.dp)
            .testTagId("weatherDataPointValueIcon.$name"),
          tint = getAppColors().panther,
        )
      }
    }
  }
}

@Preview
@Composable
fun WeatherDataPointPreview() {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = Modifier.width(100.dp),
  ) {
    // In the 100dp column, the repeated value is wider than the 76dp left after the 24dp indent.
    // The preview therefore shows how the value row truncates.
    WeatherDataPoint(
      name = "Wind",
      value = "5mph WNW 5mph WNW",
      iconRes = R.drawable.preview_placeholder,
      secondaryIconRes =  R.drawable.preview_placeholder,
    )
  }
}
