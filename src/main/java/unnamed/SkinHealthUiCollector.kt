/*
 * Receives UI states, logs each one at debug level and stores it as the view model's current UI
 * state.
 */
package unnamed

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

private class SkinHealthUiCollector(
    private val model: SkinHealthViewModel,
) :
    FlowCollector<SkinHealthViewModel.UI> {
    override suspend fun emit(value: SkinHealthViewModel.UI) {
        model.logger.d("SkinHealthViewModel", LoggingMetaTags.viewModel) { "update ui=$value" }
        model.uiState = value
    }
}
