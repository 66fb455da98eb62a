/*
 * Renders a fifteen-minute radar forecast as a title above a horizontal row of columns, one column
 * per forecast time step. The public composable gets a view model scoped by node id and post index
 * and hands it the node inside a DisposableEffect, which also calls its cleanup when the effect
 * leaves. It then maps the parallel arrays in the view model's response into ForecastData rows.
 * ForecastColumn draws each row, and formatRowTime picks the time label format for it.
 */
package com.weather.corgikit.sdui.rendernodes.radar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.resources.appColors
import com.weather.resources.localTypography
import com.weather.util.datetime.DateFormatters
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import java.time.ZonedDateTime
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Used as the log tag for the composition message below.
 */
private const val TAG = "RadarFifteenMinuteForecastModule"

@Composable
private fun ForecastColumn(data: ForecastData) {
    Column(
        modifier = Modifier.width(62.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(9.dp))
        LocalizedText(
            text = data.time,
            style = localTypography.current.bodySBold,
            color = appColors.koala50,
        )
        Spacer(modifier = Modifier.height(25.dp))
        LocalizedText(
            text = data.temperatureString,
            style = localTypography.current.bodyLBold,
            color = appColors.panther,
        )
        Spacer(modifier = Modifier.height(8.5f.dp))
        Image(
            painter = painterResource(data.icon),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
        )
        Spacer(modifier = Modifier.height(2.5f.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Icon(
                painter = painterResource(data.precipIcon),
                contentDescription = null,
                tint = appColors.koala60,
            )
            Spacer(modifier = Modifier.width(4.62f.dp))
            LocalizedText(
                text = data.precipChance,
                color = appColors.panther,
                style = localTypography.current.bodyMRegular,
            )
        }
    }
}

@Composable
fun RadarFifteenMinuteForecastModule(
    _id: String,
    modifier: Modifier,
    iconResourceProvider: WeatherIconResourceProvider = koinInject(),
    resourceProvider: ResourceProvider = koinInject(),
    logger: Logger = koinInject(),
) {
    // Runs on every composition and recomposition, not only the first.
    logger.d(TAG, LoggingMetaTags.module) { "composition of RadarFifteenMinuteForecastModule with _id=$_id" }

    val node = remember(_id) { GenericIdData(_id) }
    val logger = koinInject<Logger>()
    val featureStaticAssetsRepository = koinInject<StaticAssetsRepository>()
    val id = LocalPostIndexId.current
    // The key combines the node id, the view model's simple class name, the post index and a
    // literal "null". For example, _id "abc" at post index 3 gives
    // "abc-RadarFifteenMinuteForecastViewModel-3-null". Each distinct id and index pair therefore
    // gets its own view model instance.
    val key = "${node.id}-${RadarFifteenMinuteForecastViewModel::class.simpleName}-${id}-null"
    // Remembering this per node keeps the parameters lambda stable across recompositions, and it
    // is rebuilt only when _id changes.
    val parametersFactory = remember(node) { { parametersOf(node) } }

    val viewModel = koinViewModel<RadarFifteenMinuteForecastViewModel>(
        key = key,
        parameters = parametersFactory
    )

    // Starts on entering composition and cleans up on leaving it. A change of node, repository or
    // post index cleans up and then starts again.
    DisposableEffect(node, featureStaticAssetsRepository, id) {
        // The node is stored on the view model before onDataChanged is called with it.
        viewModel.data = node
        viewModel.onDataChanged(node)
        onDispose {
            viewModel.onCleanup()
        }
    }

    val data = viewModel.uiState.data
    // Recomputed only when the response object changes. validTimeLocal drives the rows. A null
    // time drops that row, but the original index still reads temperature, iconCode and
    // precipChance, so the parallel arrays stay aligned. For example, times [t0, null, t2] yield
    // two rows built from indices 0 and 2. A missing or short value array gives "--" for that slot
    // instead of throwing.
    val fifteenMinList = remember(data?.response) {
        (data?.response?.let {
            it.validTimeLocal?.mapIndexedNotNull { index, validTime ->
                val nonNullTime = validTime?.date ?: return@mapIndexedNotNull null
                ForecastData(
                    time = formatRowTime(nonNullTime),
                    temperatureString = it.temperature?.getOrNull(index)?.let {
                        resourceProvider.degree(it)
                    } ?: "--",
                    icon = iconResourceProvider.drawable(it.iconCode?.getOrNull(index)),
                    precipChance = it.precipChance?.getOrNull(index)?.let {
                        resourceProvider.percent(it)
                    } ?: "--",
                    precipIcon = resourceProvider.drawable("rain_drop")
                )
            } ?: emptyList()
        } ?: emptyList()).toList()
    }

    Column(
        modifier = modifier.padding(start = 17.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        LocalizedText(
            text = "Weather:fifteenMinutesForecast",
            style = localTypography.current.bodyLBold,
            color = appColors.panther
        )
        Spacer(modifier = Modifier.height(3.dp))
        // With no item keys, items are identified by position in the list.
        LazyRow(
            horizontalArrangement = Arrangement.Center
        ) {
            items(fifteenMinList) { item: ForecastData ->
                ForecastColumn(item)
            }
        }
        Spacer(modifier = Modifier.height(35.5f.dp))
    }
}

/**
 * A time exactly on the hour gets the short hour format, while any other minute gets the medium
 * format. For example, 14:00 takes the short branch and 14:15 takes the medium one.
 */
private fun formatRowTime(date: ZonedDateTime): String {
    return if (date.minute == 0) {
        DateFormatters.Localized.formatHourShort(date)
    } else {
        DateFormatters.Localized.formatHourMedium(date)
    }
}
