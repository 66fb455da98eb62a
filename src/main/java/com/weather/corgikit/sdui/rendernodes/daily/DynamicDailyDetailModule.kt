/*
 * Renders a daily details module built from server-driven data. The public composable logs each
 * composition, gets a view model keyed by its inputs and passes that model's title plus a lambda
 * returning its UI state to the private renderer. The renderer calls that lambda once per
 * composition. When the state's data is null it draws nothing. Otherwise it shows an optional
 * title, then the details two to a table row, then an ad when a slot name is present.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.subelement.tables.HourlyDailyWXTable
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.helios.AdParameters
import com.weather.helios.AdUnit
import com.weather.helios.ui.AdViewCompose
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.interFontFamily
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get

/**
 * Log tag for the module's composition messages.
 */
private const val TAG = "DynamicDailyDetailModule"

@Composable
private fun DynamicDailyDetail(
    title: String?,
    modifier: Modifier,
    uiState: @Composable () -> DynamicDailyDetailViewModel.UI
) {
    val dailyData = uiState()
    val adSlot = dailyData.slotName
    // The foreground state is collected here so that the ad's lambda below can read its current
    // value.
    val isAppInForeground = LocalModalStatus.current.isInForeground.collectAsState()
    val uiState = dailyData.data

    // When data is null nothing is drawn at all, not even the title, even though the title is a
    // separate argument.
    uiState?.let { data ->
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                title?.let { moduleTitle ->
                    LocalizedText(
                        text = moduleTitle,
                        style = AppTheme.typography.bodyLBold,
                        color = appColors.panther,
                        fontFamily = interFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            // Details are laid out two per table row.
            for (index in 0 until data.size step 2) {
                val detailColumn1 = data[index]
                // With an odd count the last row has only one detail, so its second column is
                // null. For example, with 5 details the rows start at 0, 2 and 4, and at 4
                // getOrNull(5) gives null.
                val detailColumn2 = data.getOrNull(index + 1)
                // This is true only for the last row. With 5 details, lastIndex is 4 and the row
                // at 4 matches. With 4 details, lastIndex is 3 and the row at 2 matches because 2
                // + 1 == 3.
                val isFooterVisible = (index == data.lastIndex) || (index + 1 == data.lastIndex)

                HourlyDailyWXTable(
                    column1Name = detailColumn1.name,
                    column1Value = detailColumn1.value,
                    column1IconRes = detailColumn1.icon,
                    column2Name = detailColumn2?.name,
                    column2Value = detailColumn2?.value,
                    column2IconRes = detailColumn2?.icon,
                    hideDivider = isFooterVisible
                )
            }

            // A null or blank slot name skips the ad entirely.
            if (!adSlot.isNullOrBlank()) {
                AdViewCompose(
                    modifier = Modifier.padding(top = 16.dp),
                    contentAlignment = Alignment.CenterEnd,
                    adParameters = AdParameters(AdUnit(adSlot)),
                    isVisibleProvider = { true },
                    isInForegroundProvider = { isAppInForeground.value },
                    showAdsProvider = { true },
                )
            }
        }
    }
}

@Composable
fun DynamicDailyDetailModule(
    _id: String,
    region: String?,
    pageKey: String?,
    list: ImmutableList<String>?,
    category: String?,
    modifier: Modifier,
    logger: Logger = get()
) {
    logger.d(TAG, LoggingMetaTags.module) {
        "composition of DynamicDailyDetailModule with _id=$_id"
    }
    // The view model is obtained with data built from this module's parameters.
    val viewModel = sduiViewModel<DynamicDailyDetailViewModel>(
        DynamicDailyDetailViewModelData(_id, pageKey, region, category, list)
    )

    // The title is read once here, while the full state is read through the lambda inside the
    // renderer.
    DynamicDailyDetail(viewModel.uiState.title, modifier) {
        viewModel.uiState
    }
}

@ScreenClasses
@Composable
fun DynamicDailyDetailModulePreview() {
    // The preview supplies its dependencies through the provider and passes null for every
    // optional input.
    PreviewDependencyProvider {
        DynamicDailyDetailModule(
            _id = "preview",
            region = null,
            pageKey = null,
            list = null,
            category = null,
            modifier = Modifier
        )
    }
}
