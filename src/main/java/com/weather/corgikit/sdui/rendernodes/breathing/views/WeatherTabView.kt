/*
 * Draws a weather summary: a tinted circular dial with the current temperature, a caption, a
 * day/night temperature line, and labelled rows for humidity and dew point. WeatherTabView takes
 * its values from WeatherViewModel.UI and its colors from BreakdownViewModel.UI. It resolves
 * strings and icons through a ResourceProvider and hands each detail row to WeatherRow.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.Weather.widgets.addDegreeSymbol
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.WeatherViewModel
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.persistentMapOf
import org.koin.core.context.GlobalContext

/**
 * Emits its children without a wrapping container, so the caller's layout decides how they stack.
 * The default degreeResourceProvider comes from Koin's global context and is remembered across
 * recompositions; Koin must already be started, or GlobalContext.get() throws.
 */
@Composable
fun WeatherTabView(
    weatherUI: WeatherViewModel.UI,
    breakDownUI: BreakdownViewModel.UI,
    appResourceProvider: ResourceProvider,
    degreeResourceProvider: ResourceProvider = remember { GlobalContext.get().get() },
) {
    // The dial uses the breakdown's dial color at 9% alpha as a circular background.
    // aspectRatio(1f) keeps it square alongside the fixed 200dp size.
    Box(
        modifier =
            Modifier
                .size(200.dp)
                .background(breakDownUI.dialBackgroundColor.copy(alpha = .09f), shape = CircleShape)
                .aspectRatio(ratio = 1f),
        contentAlignment = Alignment.Center,
    ) {
        // "Common:degree" is a template key, and the temperature is passed as its "value"
        // argument.
        LocalizedText(
            text = "Common:degree",
            modifier = Modifier.testTagId("temperature"),
            args = persistentMapOf("value" to weatherUI.temperature),
            style = AppTheme.typography.displayExtraLarge,
            color = LightColors.pureWhite,
        )
    }

    Spacer(modifier = Modifier.height(36.dp))
    LocalizedText(
        text = "WellBeing:currentTemperature",
        modifier = Modifier.testTagId("currentTemperature"),
        style = AppTheme.typography.bodyLRegular.copy(color = breakDownUI.textColor),
        color = LightColors.pureWhite,
    )
    // The day/night line is built here into a finished string rather than through LocalizedText
    // args. Each temperature first gets a degree symbol from degreeResourceProvider, then both are
    // placed into the "WellBeing:dayNightValues" template.
    val dayNightValue =
        appResourceProvider.string(
            key = "WellBeing:dayNightValues",
            args =
                mapOf(
                    "dayValue" to weatherUI.temperatureOfDay.addDegreeSymbol(degreeResourceProvider),
                    "nightValue" to weatherUI.temperatureOfNight.addDegreeSymbol(degreeResourceProvider),
                ),
        )
    // The already resolved day/night string is passed as the text itself, with no args.
    LocalizedText(
        text = dayNightValue,
        modifier = Modifier.testTagId("dayNightValue"),
        style = AppTheme.typography.bodyLRegular,
        color = LightColors.pureWhite,
    )

    Spacer(modifier = Modifier.height(16.dp))
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Humidity is formatted as a percent before it is passed. With no template given,
            // WeatherRow shows this value as it is.
            WeatherRow(
                iconRes = appResourceProvider.drawable(name = "humidity"),
                label = appResourceProvider.string("WellBeing:humidity"),
                value = appResourceProvider.percent(weatherUI.relativeHumidty),
                lineColor = breakDownUI.weatherLineColor,
                textColor = breakDownUI.textColor,
                tag = "humidity",
            )

            Spacer(modifier = Modifier.height(12.dp))
            // Dew point is passed raw along with the "Common:degree" template, so WeatherRow puts
            // it into that template instead of showing it directly.
            WeatherRow(
                iconRes = appResourceProvider.drawable(name = "dew_point"),
                label = appResourceProvider.string("WellBeing:dewPoint"),
                value = weatherUI.temperatureDewPoint,
                lineColor = breakDownUI.weatherLineColor,
                textColor = breakDownUI.textColor,
                template = "Common:degree",
                tag = "dewPoint",
            )
        }
        // Leaves fixed space below the rows inside the padded column.
        Spacer(modifier = Modifier.height(70.dp))
    }
}

/**
 * Each row draws a half-transparent divider above itself, so the first row also gets a top line.
 * The icon sits next to the label on the left, and the value is pushed to the far right by
 * SpaceBetween.
 */
@Composable
private fun WeatherRow(
    iconRes: Int,
    label: String,
    value: String,
    lineColor: Color,
    textColor: Color,
    template: String = "",
    tag: String,
) {
    HorizontalDivider(thickness = 0.5.dp, color = lineColor.copy(alpha = 0.5f))
    Spacer(modifier = Modifier.height(12.dp))
    Row(
        modifier = Modifier.fillMaxWidth().height(24.dp).testTagId("weatherRow_$tag"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = Modifier.padding(end = 8.dp).testTagId("weatherIcon"),
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = LightColors.pureWhite,
            )
            LocalizedText(
                text = label,
                modifier = Modifier.testTagId("name"),
                style = AppTheme.typography.bodyLRegular.copy(color = textColor),
            )
        }
        // An empty template means the value is the text and args is null. For example, template ""
        // with value "65%" shows "65%". With template "Common:degree" and value "12", the text is
        // "Common:degree" and args is {value: "12"}.
        LocalizedText(
            text = template.ifEmpty { value },
            modifier = Modifier.testTagId("value"),
            args = if (template.isNotEmpty()) persistentMapOf("value" to value) else null,
            style = AppTheme.typography.bodyLRegular.copy(color = textColor),
        )
    }
}
