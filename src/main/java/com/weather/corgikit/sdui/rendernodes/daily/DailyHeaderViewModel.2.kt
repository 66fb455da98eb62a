/*
 * Builds the header strip of a daily forecast: one item per day (weekday, day of month, high, low,
 * icons, precipitation chance) plus which day is selected. The first state is built from a one-off
 * snapshot of the view data and the route's selected-day parameter. onDataChanged then seeds two
 * shared selection keys in the view data provider and collects the forecast combined with the
 * header index key, rebuilding uiState on each emission. A tap writes the new index back to that
 * key, and the change returns through the same combine. onCleanup cancels the collecting job.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.DayPartItem
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.DateFormatters
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class DailyHeaderViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val weatherIconResourceProvider: WeatherIconResourceProvider,
    private val logger: Logger,
    data: GenericIdData,
) : SduiViewModel<GenericIdData>(data) {

    private var job by cancelingJob()

    /**
     * The route parameter is cast to String; a missing value gives index 0, while a non-numeric
     * string makes toInt throw during construction.
     */
    private val selectedIndexParam: String? = NavigationParameters
        .routeNavigationParam()
        .get(LocalNavigationParam.SelectedDayIndex) as String?
    private val initiallySelectedIndex = selectedIndexParam?.toInt() ?: 0

    /**
     * Built from the current snapshot so the header can render before onDataChanged starts
     * collecting; a null snapshot yields an empty item list.
     */
    var uiState by mutableStateOf(getUI(viewDataProvider.get<DailyForecastViewData>(data.id), initiallySelectedIndex))
        private set

    override fun onCleanup() = job.cancel()

    override fun onDataChanged(data: GenericIdData) {
        this.data = data
        // Both keys are written again on every data change, so the header selection returns to the
        // route's index and the day/night index returns to 0 before collection starts.
        job = viewModelScope.launch {
            viewDataProvider.write(
                key = DAILY_HEADER_SELECTED_INDEX,
                value = initiallySelectedIndex,
            )
            viewDataProvider.write(
                key = DAILY_DAY_NIGHT_SELECTED_INDEX,
                value = 0,
            )
            // combine emits only after both the forecast flow and the index flow have produced a
            // value, and then again whenever either one changes; distinctUntilChanged drops
            // repeated equal forecasts.
            viewDataProvider
                .observeViewDataOf<DailyForecastViewData>(nodeId = data.id)
                .distinctUntilChanged()
                .combine(
                    viewDataProvider.read(key = DAILY_HEADER_SELECTED_INDEX)
                ) { dailyForecastViewData, index ->
                    getUI(dailyForecastViewData, index)
                }
                .collect { newUi ->
                    logger.d(TAG, LoggingMetaTags.viewModel) { "new ui=$newUi" }
                    uiState = newUi
                }
        }
    }

    /**
     * initialIndex always stays the route's index, while selectedIndex follows the shared key.
     */
    private fun getUI(viewData: DailyForecastViewData?, index: Int = 0): UI {
        logger.d(TAG, LoggingMetaTags.viewModel) { "view data instance found; id=${data.id}, viewData=$viewData" }
        return UI(
            title = "Common:daily",
            initialIndex = initiallySelectedIndex,
            selectedIndex = index,
            data = getData(viewData),
            onClickForecastItem = ::onSelectedIndex,
        )
    }

    /**
     * Writing only the key is enough, because the combine in onDataChanged picks up the new index
     * and rebuilds uiState.
     */
    private fun onSelectedIndex(index: Int) {
        viewModelScope.launch {
            viewDataProvider.write(
                key = DAILY_HEADER_SELECTED_INDEX,
                value = index,
            )
        }
    }

    /**
     * Day-part arrays hold two entries per day, with day i at 2i and its night at 2i+1; for
     * example, i=2 reads 4. Only day 0 falls back to entry 1 when entry 0 is null.
     */
    private fun getPrecipChance(dayIndex: Int, dayPartItem: DayPartItem?) =
        dayPartItem?.precipChance?.let { precipChance ->
            if (dayIndex * 2 == 0) precipChance.get(dayIndex * 2)
                ?: precipChance.get(1)
            else precipChance.get(dayIndex * 2)
        }?.let { "${it}%" }.orDefaultIfNull()

    /**
     * High comes from the day entry 2i and low from the night entry 2i+1, so i=1 reads 2 and 3.
     */
    private fun getHigh(dayIndex: Int, dayPartItem: DayPartItem?) =
        dayPartItem?.temperature?.get(dayIndex * 2)?.let { "${it}°" }.orDefaultIfNull()

    private fun getLow(dayIndex: Int, dayPartItem: DayPartItem?) =
        dayPartItem?.temperature?.get(dayIndex * 2 + 1)?.let { "${it}°" }.orDefaultIfNull()

    /**
     * Uses the same day-0 fallback as getPrecipChance; the chosen code, which may still be null,
     * goes to the icon provider.
     */
    private fun getIconCode(dayIndex: Int, dayPartItem: DayPartItem?) =
        (if (dayIndex * 2 == 0) {
            dayPartItem?.iconCode?.get(dayIndex * 2)
                ?: dayPartItem?.iconCode?.get(
                    1
                )
        } else {
            dayPartItem?.iconCode?.get(dayIndex * 2)
        }).run(weatherIconResourceProvider::drawable)

    private fun getRetroIconRes(dayIndex: Int, dayPartItem: DayPartItem?) =
        (if (dayIndex * 2 == 0) {
            dayPartItem?.iconCode?.get(dayIndex * 2) ?: dayPartItem?.iconCode?.get(
                1
            )
        } else {
            dayPartItem?.iconCode?.get(dayIndex * 2)
        }).run(weatherIconResourceProvider::retroDrawable)

    /**
     * The item count follows dayOfWeek's size, and only the first daypart block is read; a null
     * response returns an empty list.
     */
    private fun getData(dailyForecastViewData: DailyForecastViewData?): List<DailyHeaderForecastItemData> {
        val forecasts =
            mutableListOf<DailyHeaderForecastItemData>()
        val dayPartItem = dailyForecastViewData?.response?.daypart?.get(0)
        dailyForecastViewData?.response?.run {
            for (i in 0 until (dayOfWeek?.size ?: 0)) {
                val day = validTimeLocal?.get(i)?.let {
                    DateFormatters.Localized.dd.toText(it.date)
                }.orDefaultIfNull()
                forecasts.add(
                    DailyHeaderForecastItemData(
                        dayOfWeek = dayOfWeek?.get(i)
                            ?.run(DateFormatters.Localized::transformWeekDayFormatShort)
                            .orEmpty(),
                        ddInMonth = day,
                        high = getHigh(i, dayPartItem),
                        low = getLow(i, dayPartItem),
                        weatherIcon = getIconCode(i, dayPartItem),
                        retroWeatherIcon = getRetroIconRes(i, dayPartItem),
                        precipChance = getPrecipChance(i, dayPartItem),
                    )
                )
            }
        }
        return forecasts
    }

    companion object {
        private const val TAG = "DailyHeaderViewModel"
        /**
         * Public so other code can read or write the same selection through the view data
         * provider.
         */
        const val DAILY_DAY_NIGHT_SELECTED_INDEX = "com.weather.corgikit.sdui.modules.DailyViewModel.DAILY_DAY_NIGHT_SELECTED_INDEX"
        const val DAILY_HEADER_SELECTED_INDEX = "com.weather.corgikit.sdui.modules.DailyViewModel.DAILY_HEADER_SELECTED_INDEX"
    }

    data class UI(
        val title: String,
        val initialIndex: Int,
        val selectedIndex: Int,
        val data: List<DailyHeaderForecastItemData>,
        val onClickForecastItem: (Int) -> Unit,
    )
}
