/*
 * Composable lambda that defers to bucketedHeaderContent. The page state, actions and flag are
 * captured at construction, and invoke casts the Composer and boxed int it is called with and
 * passes them after those three. Construction takes actions first, while the call passes the state
 * first.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda rendering the bucketed header from the page state and actions.
 */
public final class ExperimentsPageContent implements Function2 {

  public final ExperimentsPageUiState uiState;

  public final ExperimentsPageActions actions;

  public final boolean flag;

  public ExperimentsPageContent(ExperimentsPageActions actions, ExperimentsPageUiState uiState,
      boolean flag) {
    this.uiState = uiState;
    this.actions = actions;
    this.flag = flag;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    Composer p0_ = (Composer) p0;
    int p1_ = (Integer) p1;
    return ExperimentsPageKt.bucketedHeaderContent(uiState, actions, flag, p0_, p1_);
  }
}
