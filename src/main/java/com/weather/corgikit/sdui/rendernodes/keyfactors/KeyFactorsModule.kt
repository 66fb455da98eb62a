package com.weather.corgikit.sdui.rendernodes.keyfactors

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.appColors
import com.weather.resources.localTypography
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject

private const val TAG = "KeyFactorsModule"

/**
 * The weather factors that may affect a flight at the selected airport. Within forecast range it
 * lists the key factors under [title]; beyond it, the airport's historical averages under
 * [outOfRangeTitle]. With neither, nothing shows.
 */
@Composable
fun KeyFactorsModule(
    _id: String,
    modifier: Modifier = Modifier,
    title: String?,
    outOfRangeTitle: String?,
    keyFactorType: KeyFactorType,
    onExplainerTap: ImmutableList<Action>?,
    logger: Logger = koinInject(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of KeyFactorsModule with _id=$_id, type=$keyFactorType" }
    val viewModel = KeyFactorsViewModel.get(_id, keyFactorType)
    val uiState = viewModel.uiState.collectAsState().value
    uiState.keyFactorData?.let {
        KeyFactorDataColumn(modifier, title.orEmpty(), it, onExplainerTap.orEmpty())
    }
    uiState.historicalData?.let {
        HistoricalDataColumn(modifier, outOfRangeTitle.orEmpty(), it)
    }
}

@Composable
fun KeyFactorDataColumn(
    modifier: Modifier,
    header: String,
    data: KeyFactorData,
    onExplainerTap: List<Action>,
) {
    Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
        LocalizedText(
            text = header,
            style = localTypography.current.bodySBold,
            color = appColors.koala50,
            modifier = Modifier.clickable(enabled = onExplainerTap.isNotEmpty()) { onExplainerTap.forEach { it() } },
        )
        data.keyFactors.forEach { item ->
            Spacer(modifier = Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Image(painter = painterResource(item.icon), contentDescription = null, modifier = Modifier.size(24.dp))
                LocalizedText(text = item.title, style = localTypography.current.bodyMRegular, color = appColors.panther)
            }
        }
    }
}

@Composable
fun HistoricalDataColumn(
    modifier: Modifier,
    header: String,
    data: HistoricalData,
) {
    Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
        LocalizedText(text = header, style = localTypography.current.bodySBold, color = appColors.koala50)
        data.flightDate?.let {
            LocalizedText(text = it, style = localTypography.current.bodySRegular, color = appColors.koala50)
        }
        listOf(
            data.averageHighTempTitle to data.averageHighTemp,
            data.averageLowTempTitle to data.averageLowTemp,
            data.averagePrecipitationTitle to data.averagePrecipitation,
        ).forEach { (label, value) ->
            Spacer(modifier = Modifier.height(12.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                LocalizedText(text = label, style = localTypography.current.bodyMRegular, color = appColors.panther)
                LocalizedText(text = value ?: "--", style = localTypography.current.bodyMBold, color = appColors.panther)
            }
        }
    }
}
