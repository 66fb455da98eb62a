package com.weather.Weather.startup

import kotlinx.coroutines.flow.FlowCollector

internal class AppsflyerInitFilterCollector(private val downstream: FlowCollector<Boolean>) :
  FlowCollector<Boolean> {

  // Only true values are passed on downstream.
  override suspend fun emit(value: Boolean) {
    // If source never emits true, downstream receives nothing, even after source completes.
    if (value) downstream.emit(value)
  }
}
