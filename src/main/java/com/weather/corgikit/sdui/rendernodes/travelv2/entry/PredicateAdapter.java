/*
 * Zero-argument tap callback for the add-flight modal. It forwards a flag, the view model and a
 * MutableState to the airline-chip handler when index is 0, and to the date-chip handler
 * otherwise.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** Shared chip-tap lambda of the add-flight modal; {@code index} selects which body runs. */
public final class PredicateAdapter implements Function0 {
  public final int index;
  /**
   * Passed first to both handlers; this class does not interpret it.
   */
  public final boolean flag;
  public final TravelAddFlightViewModel viewModel;
  public final MutableState state;

  public PredicateAdapter(boolean z, TravelAddFlightViewModel travelAddFlightViewModel,
      MutableState mutableState, int i) {
    this.index = i;
    this.flag = z;
    this.viewModel = travelAddFlightViewModel;
    this.state = mutableState;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.index) {
      case 0:
        return TravelAddFlightModalKt.onAirlineChipTapped(this.flag, this.viewModel, this.state);
      default:
        return TravelAddFlightModalKt.onDateChipTapped(this.flag, this.viewModel, this.state);
    }
  }
}
