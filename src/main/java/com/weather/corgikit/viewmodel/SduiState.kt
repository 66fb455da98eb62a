package com.weather.corgikit.viewmodel

/**
 * Interface for all SDUI ViewModel states. This is intended to be sub-classed and the sub-classes
 * used with [SduiStateViewModel].
 */
interface SduiState
