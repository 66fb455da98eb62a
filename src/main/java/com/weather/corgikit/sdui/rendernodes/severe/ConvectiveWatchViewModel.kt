/*
 * Builds the display state for a severe-storm insight card from the InsightsViewData stored under
 * an id. The uiState is first filled from a direct lookup at construction, then refreshed by a
 * coroutine that onDataChanged starts for the new id. isValid follows the same id through its own
 * flow, so validity and uiState are computed separately but with the same test.
 */
package com.weather.corgikit.sdui.rendernodes.severe

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.SevereStormInsightInstanceData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ConvectiveWatchViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val spcDataCalculator: SpcDataCalculator,
    data: ConvectiveWatchViewModelData,
) : SduiViewModel<ConvectiveWatchViewModelData>(data) {

    data class UI(
        val insightHeader: String? = null,
        val insightText: String? = null,
        val spcData: ImmutableList<SpcData> = persistentListOf(),
        val insightDateUtc: Long? = null,
    )

    /**
     * Set on each onDataChanged call and cancelled in onCleanup.
     */
    private var job by cancelingJob()

    /**
     * If the lookup returns null, getUI yields a UI with null text fields and an empty spcData.
     */
    var uiState by mutableStateOf(
        getUI(
            viewDataProvider.of<InsightsViewData>(data.id),
        ),
    )
        private set

    /**
     * Changing this value makes flatMapLatest drop the stream for the previous id and observe the
     * new one.
     */
    private val _dataId = MutableStateFlow(data.id)

    // Valid once the insight has a header, a text and at least one SPC entry.
    override val isValid: StateFlow<Boolean> = _dataId.flatMapLatest {
        with(viewDataProvider) {
            observeViewDataOf<InsightsViewData>(it)
        }
    }.map {
        getUI(it).let { ui ->
            ui.insightHeader != null &&
                ui.insightText != null &&
                ui.spcData.isNotEmpty()
        }
    }.stateIn(
        initialValue = with(uiState) {
            insightHeader != null && insightText != null && spcData.isNotEmpty()
        },
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
    )

    override fun onCleanup() {
        job.cancel()
    }

    private fun getUI(
        insight: InsightsViewData? = null,
    ) = (
        insight?.response?.firstOrNull {
            it is SevereStormInsightInstanceData
        } as? SevereStormInsightInstanceData
        ).let {
        // Header and text stay null when missing, so validity depends on them and on spcData being
        // non-empty.
        UI(
            insightHeader = it?.insightHeadline?.firstOrNull(),
            insightText = it?.insightTextLong?.firstOrNull(),
            spcData = spcDataCalculator.getSpcData(it?.supplement)?.toPersistentList()
                ?: persistentListOf(),
            insightDateUtc = it?.insightValidTimeUtc,
        )
    }

    override fun onDataChanged(
        data: ConvectiveWatchViewModelData,
    ) {
        this.data = data
        // Updating the id here also switches the isValid stream to the new data.
        _dataId.value = data.id
        job = viewModelScope.launch {
            with(viewDataProvider) {
                observeViewDataOf<InsightsViewData>(data.id)
            }.collect {
                uiState = getUI(it)
            }
        }
    }

    companion object {
        @Suppress("RestrictedApi")
        @Composable
        fun get(
            id: String,
        ): ConvectiveWatchViewModel = sduiViewModel(
            data = ConvectiveWatchViewModelData(
                id = id,
            ),
        )
    }
}
