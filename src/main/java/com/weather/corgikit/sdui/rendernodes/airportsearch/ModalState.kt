/*
 * Declares three display states for the airport-search modal.
 */
package com.weather.corgikit.sdui.rendernodes.airportsearch

enum class ModalState { NO_AIRPORT_FOUND, NO_SEARCH, SHOW_RESULTS }
