/*
 * Serves two lazy list items that need only the page state. invoke unwraps the item scope,
 * Composer and boxed int, then calls noticesItem when selector is 0 and allExperimentsHeaderItem
 * otherwise.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/**
 * Lazy list item lambda; {@code selector} 0 renders the notices, anything else the all-experiments header.
 */
public final class ExperimentsItemSwitch implements Function3 {

  public final ExperimentsPageUiState uiState;

  public final int selector;

  public ExperimentsItemSwitch(ExperimentsPageUiState uiState, int selector) {
    this.uiState = uiState;
    this.selector = selector;
  }

  @Override
  public final Object invoke(Object p0, Object p1, Object p2) {
    int selector = this.selector;
    LazyItemScope p0_ = (LazyItemScope) p0;
    Composer p1_ = (Composer) p1;
    int p2_ = (Integer) p2;
    switch (selector) {
      case 0:
        return ExperimentsPageKt.noticesItem(uiState, p0_, p1_, p2_);
      // Every nonzero selector, negative ones included, renders the all-experiments header item.
      default:
        return ExperimentsPageKt.allExperimentsHeaderItem(uiState, p0_, p1_, p2_);
    }
  }
}
