/*
 * Records a chosen subtab by launching, on the view model's scope, a write of its index to the
 * injected view-data store under the DailyViewModel day/night selection key.
 */
package com.weather.corgikit.sdui.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NewSharedContentSubtabViewModel: ViewModel(), KoinComponent {
    private val stateManager: ViewDataProvider by inject()

    fun selectTab(index: Int) {
        viewModelScope.launch {
            stateManager.write("com.weather.corgikit.sdui.modules.DailyViewModel.DAILY_DAY_NIGHT_SELECTED_INDEX", index)
        }
    }
}
