/*
 * Supplies SnapshotFeatureChildren to Dagger from the shared AppDiModule.INSTANCE. The factory has
 * no fields, so every get delegates to that one module object.
 */
package com.weather.Weather.app;

import com.weather.Weather.snapshot.SnapshotFeatureChildren;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDiModule_ProvideSnapshotChildrenFeaturesFactory implements Factory<SnapshotFeatureChildren> {
  @Override
  public SnapshotFeatureChildren get() {
    return provideSnapshotChildrenFeatures(AppDiModule.INSTANCE);
  }

  /**
   * A null return from the module raises a NullPointerException with the message below.
   */
  public static SnapshotFeatureChildren provideSnapshotChildrenFeatures(AppDiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSnapshotChildrenFeatures(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
