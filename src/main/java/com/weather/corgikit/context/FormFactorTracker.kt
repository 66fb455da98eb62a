package com.weather.corgikit.context

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Summary: A Tracker that observes the device form factor changes and persists them to AppState
 */
class FormFactorTracker(

  private val appStateRepository: AppStateRepository,
  private val logger: Logger,
  private val debounceMillis: Long = DEFAULT_DEBOUNCE_MILLIS,

) {
  /**
   * Starts as null and is filtered out in track(), so nothing is written before the first report.
   */
  private val observed = MutableStateFlow<AppState.DeviceClass?>(null)

  fun report(deviceClass: AppState.DeviceClass) {
    observed.value = deviceClass
  }

  /**
   * Debounces bursty form factor reports to a final settled value and writes it to the
   * app state when it differs from the stored one. Only the latest value in a burst is persisted.
   */
  suspend fun track() {
    // Debounce runs before distinctUntilChanged, so a burst that ends on the previously settled
    // value writes nothing.
    observed
      .filterNotNull()
      .debounce(debounceMillis)
      .distinctUntilChanged()
      .collect { deviceClass ->
        val currentTags = LoggingMetaTags.applicationStates
        // This is checked first, so the message is built only when some adapter accepts debug
        // output for TAG.
        if (logger.adapters.any { it.filter.d(TAG, currentTags) }) {
          val message = "form factor settled on deviceClass=$deviceClass"
          for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, currentTags)) {
              adapter.d(TAG, currentTags.distinct(), message)
            }
          }
        }
        appStateRepository.update(inspectInfo()) {
          // Returning this leaves the state untouched when the stored class already matches.
          if (this.deviceClass == deviceClass) this else copy(deviceClass = deviceClass)
        }
      }
  }

  companion object {
    const val DEFAULT_DEBOUNCE_MILLIS = 250L
    private const val TAG = "FormFactorTracker"
  }
}
