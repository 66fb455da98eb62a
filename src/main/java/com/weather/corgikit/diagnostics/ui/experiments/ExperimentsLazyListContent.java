/*
 * Supplies the builder lambda a lazy list runs inside its LazyListScope. invoke casts the scope
 * and passes it last, after the captured state, listing, actions and flag, to buildListItems,
 * which adds the experiments list items. The constructor takes listing and actions ahead of
 * uiState, and invoke reorders them to match the call.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function1;

/**
 * Builds the items of the experiments list inside a lazy list scope.
 */
public final class ExperimentsLazyListContent implements Function1 {

  public final ExperimentsPageUiState uiState;

  public final ExperimentsListing listing;

  public final ExperimentsPageActions actions;

  public final boolean flag;

  public ExperimentsLazyListContent(ExperimentsListing listing, ExperimentsPageActions actions,
      ExperimentsPageUiState uiState, boolean flag) {
    this.uiState = uiState;
    this.listing = listing;
    this.actions = actions;
    this.flag = flag;
  }

  @Override
  public final Object invoke(Object p0) {
    boolean flag = this.flag;
    LazyListScope p0_ = (LazyListScope) p0;
    return ExperimentsPageKt.buildListItems(uiState, listing, actions, flag, p0_);

  }
}
