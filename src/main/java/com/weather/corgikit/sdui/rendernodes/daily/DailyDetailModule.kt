/*
 * Renders the daily forecast detail module. The public composable logs its composition, gets a
 * view model for the given _id, and hands a state-collecting lambda to a private renderer. The
 * renderer branches on the load state. It shows a shimmer placeholder while loading and nothing on
 * failure. Once content arrives with data, it shows four rows of two-sided weather tables.
 * Previews wrap the shimmer and the full module in a preview dependency provider.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.subelement.tables.HourlyDailyWXTable
import com.weather.corgikit.sdui.rendernodes.LoadState
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.utils.formatMphOrKph
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.util.logging.Logger
import com.weather.util.ui.compose.ShimmerConfig
import com.weather.util.ui.compose.ShimmerContainer
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

private const val TAG = "DailyDetailModule"

@Composable
fun DailyDetailModule(
    _id: String,
    modifier: Modifier,
    logger: Logger = get(),
) {
    // The any check means the message string is built only when at least one adapter accepts a
    // debug entry for this tag. Each adapter is then checked again, so only the accepting ones
    // receive it.
    val tags = LoggingMetaTags.module
    // build and send the message only if some adapter accepts this tag
    if (logger.adapters.any { it.filter.d(TAG, tags) }) {
        val message = "composition of DailyDetailModule with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, tags)) {
                // Tags are deduplicated before sending, so an adapter never gets the same tag
                // twice.
                adapter.d(TAG, tags.distinct(), message)
            }
        }
    }
    // One view model is obtained per _id, so modules with different ids keep separate state.
    val viewModel = DailyDetailViewModel.get(_id)
    // Collection is passed as a composable lambda, so it runs inside DailyDetail's composition
    // when DailyDetail calls it.
    DailyDetail(modifier) {
        // collect ui state from viewModel
        viewModel.uiState.collectAsState().value
    }
}

@Composable
private fun DailyDetail(
    modifier: Modifier,
    collectAsState: @Composable () -> DailyDetailViewModel.UI,
) {
    val ui = collectAsState()
    when (ui.loadState) {
        LoadState.Loading -> DailyDetailShimmer(modifier)
        // Failed renders no placeholder, so the module takes no visible space.
        LoadState.Failed -> {} // render nothing
        // Content with null data also renders nothing, exactly like Failed.
        LoadState.Content -> ui.data?.let { data ->
            Column(
                modifier = modifier.testTagId("dailyForecastDetailTable"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                HourlyDailyWXTable(
                    column1Name = data.temperatureMaxName,
                    column1Value = data.temperatureMaxValue,
                    column1IconRes = "temperature",
                    column2Name = data.feelsLikeName,
                    column2Value = data.feelsLikeValue,
                    column2IconRes = "feels_like",
                )
                // The wind token is the formatted speed, a space, then the cardinal direction.
                HourlyDailyWXTable(
                    column1Name = data.windName,
                    column1Value = formatMphOrKph(data.windValue) + " " + data.windDirectionCardinal,
                    column1IconRes = "ic_wind",
                    column2Name = data.conditionName,
                    column2Value = data.conditionValue,
                    column2IconRes = "condition",
                )
                HourlyDailyWXTable(
                    column1Name = data.uvIndexName,
                    column1Value = data.uvIndexValue,
                    column1IconRes = "uv_index",
                    column2Name = data.humidityName,
                    column2Value = data.humidityValue + " - " +
                        LocalResourceProvider.current.string(data.humidityPhrase),
                    column2IconRes = "humidity",
                )
                HourlyDailyWXTable(
                    column1Name = data.precipitationName,
                    column1Value = data.precipitationValue,
                    column1IconRes = "precipitation",
                    column2Name = data.cloudCoverName,
                    column2Value = data.cloudCoverValue,
                    column2IconRes = "cloud_cover",
                )
            }
        }
    }
}

@Composable
private fun DailyDetailShimmer(modifier: Modifier = Modifier) {
    // The placeholder takes its colors from dailyHeaderShimmerColors.
    ShimmerContainer(
        modifier.testTagId("dailyDetailShimmer"),
        ShimmerConfig(dailyHeaderShimmerColors()),
    ) {
    }
}

@ScreenClasses
@Composable
fun DailyDetailShimmerPreview() = PreviewDependencyProvider {
    DailyDetailShimmer()
}

@ScreenClasses
@Composable
fun DailyDetailPreview() = PreviewDependencyProvider {
    // The logger parameter is left to its default, so the preview still resolves it through Koin.
    DailyDetailModule(
        _id = "local-mock-data-id",
        modifier = Modifier,
    )
}
