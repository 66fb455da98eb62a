/*
 * Adapts bucketedSectionItem to a lazy list item lambda. The listing, page state, actions and flag
 * are captured once, and each invoke casts the item scope, Composer and boxed int it receives and
 * forwards them after those four.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/**
 * Lazy list item lambda rendering the bucketed section of a listing.
 */
public final class ExperimentsListingItem implements Function3 {

  public final ExperimentsListing listing;

  public final ExperimentsPageUiState uiState;

  public final ExperimentsPageActions actions;

  public final boolean flag;

  /**
   * The constructor takes actions before uiState, but bucketedSectionItem receives uiState before
   * actions. invoke handles the reorder, so callers must follow this parameter order, not the
   * call's.
   */
  public ExperimentsListingItem(ExperimentsListing listing, ExperimentsPageActions actions,
      ExperimentsPageUiState uiState, boolean flag) {
    this.listing = listing;
    this.uiState = uiState;
    this.actions = actions;
    this.flag = flag;
  }

  @Override
  public final Object invoke(Object p0, Object p1, Object p2) {
    LazyItemScope p0_ = (LazyItemScope) p0;
    Composer p1_ = (Composer) p1;
    int p2_ = (Integer) p2;
    return ExperimentsPageKt.bucketedSectionItem(listing, uiState, actions, flag, p0_, p1_, p2_);
  }
}
