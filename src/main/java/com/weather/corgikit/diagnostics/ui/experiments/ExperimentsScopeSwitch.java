/*
 * One Function3 class serves two scoped composables over the same page state and actions. Selector
 * 0 expects a LazyItemScope and renders noMatchItem. Any other selector expects a FlowRowScope and
 * renders filterChipsContent. The casts sit inside each branch because the type of the first
 * argument depends on the selector.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/**
 * Scoped composable lambda; {@code selector} 0 is a lazy list item, anything else a flow row body.
 */
public final class ExperimentsScopeSwitch implements Function3 {

  public final ExperimentsPageActions actions;

  public final ExperimentsPageUiState uiState;

  public final int selector;

  public ExperimentsScopeSwitch(ExperimentsPageUiState uiState, ExperimentsPageActions actions,
      int selector) {
    this.uiState = uiState;
    this.actions = actions;
    this.selector = selector;
  }

  @Override
  public final Object invoke(Object p0, Object p1, Object p2) {
    int selector = this.selector;
    switch (selector) {
      case 0:
        LazyItemScope p0_ = (LazyItemScope) p0;
        Composer p1_ = (Composer) p1;
        int p2_ = (Integer) p2;
        return ExperimentsPageKt.noMatchItem(uiState, actions, p0_, p1_, p2_);
      // Every nonzero selector takes this branch, so the caller must pass a FlowRowScope here or
      // the cast throws ClassCastException.
      default:
        FlowRowScope p0__ = (FlowRowScope) p0;
        Composer p1__ = (Composer) p1;
        int p2__ = (Integer) p2;
        return ExperimentsPageKt.filterChipsContent(uiState, actions, p0__, p1__, p2__);
    }
  }
}
