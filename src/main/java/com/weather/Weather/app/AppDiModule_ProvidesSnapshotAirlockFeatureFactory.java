/*
 * Supplies the Feature object for the snapshot feature to Dagger by calling
 * providesSnapshotAirlockFeature on the stored AppDiModule. The factory caches nothing, so the
 * module method runs on every get.
 */
package com.weather.Weather.app;

import com.ibm.airlock.common.data.Feature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDiModule_ProvidesSnapshotAirlockFeatureFactory implements Factory<Feature> {
  private final AppDiModule module;

  public AppDiModule_ProvidesSnapshotAirlockFeatureFactory(AppDiModule module) {
    this.module = module;
  }

  @Override
  public Feature get() {
    return providesSnapshotAirlockFeature(module);
  }

  public static AppDiModule_ProvidesSnapshotAirlockFeatureFactory create(AppDiModule module) {
    return new AppDiModule_ProvidesSnapshotAirlockFeatureFactory(module);
  }

  /**
   * Fails with a NullPointerException carrying the message below if the module returns null, so
   * consumers can rely on a non-null Feature.
   */
  public static Feature providesSnapshotAirlockFeature(AppDiModule instance) {
    return Preconditions.checkNotNull(
        instance.providesSnapshotAirlockFeature(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
