/*
 * Takes each new UI value, logs it at debug level under the AllergyPollenBreakdownViewModel tag
 * when at least one logger adapter accepts that level, then stores it as the view model's UI
 * state.
 */
package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(private val model: AllergyPollenBreakdownViewModel) :
  FlowCollector<AllergyPollenBreakdownViewModel.UI> {
  override suspend fun emit(value: AllergyPollenBreakdownViewModel.UI) {
    val logger = model.logger
    val viewModel = LoggingMetaTags.viewModel
    // The message is only built when at least one adapter accepts it
    if (logger.adapters.any { it.filter.d("AllergyPollenBreakdownViewModel", viewModel) }) {
      // The value's string form is built once and shared by all accepting adapters.
      val message = "new ui=$value"
      for (adapter in logger.adapters) {
        if (adapter.filter.d("AllergyPollenBreakdownViewModel", viewModel)) {
          adapter.d("AllergyPollenBreakdownViewModel", viewModel.distinct(), message)
        }
      }
    }
    // The state is set on every emission, whether or not any adapter logged it.
    model.setUiState(value)
  }
}
