/*
 * A Dagger factory that supplies the RecyclerView held by WatsonDiModule. Each get() calls the
 * module again rather than caching, and create() is the static entry point that wraps a module.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.di;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WatsonDiModule_ProvideRecyclerViewFactory implements Factory<RecyclerView> {
  private final WatsonDiModule module;

  public WatsonDiModule_ProvideRecyclerViewFactory(WatsonDiModule module) {
    this.module = module;
  }

  @Override
  public RecyclerView get() {
    // A null from provideRecyclerView fails here with a NullPointerException carrying this
    // message, because the binding is declared non-nullable.
    return Preconditions.checkNotNull(module.provideRecyclerView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView> create(WatsonDiModule module) {
    return new WatsonDiModule_ProvideRecyclerViewFactory(module);
  }
}
