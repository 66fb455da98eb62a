/*
 * Adapts idsItem to the three-argument item lambda a lazy list expects. invoke casts the item
 * scope, Composer and boxed int it receives and passes them after the captured state, flag and
 * actions. The constructor takes actions first, while idsItem receives them last.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/**
 * Lazy list item lambda rendering an experiment id row.
 */
public final class ExperimentsItemContent implements Function3 {

  public final ExperimentsPageActions actions;

  public final ExperimentsPageUiState uiState;

  public final boolean flag;

  public ExperimentsItemContent(ExperimentsPageActions actions, ExperimentsPageUiState uiState,
      boolean flag) {
    this.uiState = uiState;
    this.flag = flag;
    this.actions = actions;
  }

  @Override
  public final Object invoke(Object p0, Object p1, Object p2) {
    LazyItemScope p0_ = (LazyItemScope) p0;
    Composer p1_ = (Composer) p1;
    int p2_ = (Integer) p2;
    return ExperimentsPageKt.idsItem(uiState, flag, actions, p0_, p1_, p2_);
  }
}
