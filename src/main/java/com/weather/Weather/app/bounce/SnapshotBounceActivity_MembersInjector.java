/*
 * Fills the children field of a SnapshotBounceActivity with a SnapshotFeatureChildren drawn from a
 * provider. Dagger calls injectMembers on an activity it did not construct; injectChildren can
 * also be called directly with a value already in hand.
 */
package com.weather.Weather.app.bounce;

import com.weather.Weather.snapshot.SnapshotFeatureChildren;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SnapshotBounceActivity_MembersInjector implements MembersInjector<SnapshotBounceActivity> {
  private final Provider<SnapshotFeatureChildren> childrenProvider;

  public SnapshotBounceActivity_MembersInjector(Provider<SnapshotFeatureChildren> childrenProvider) {
    this.childrenProvider = childrenProvider;
  }

  @Override
  public void injectMembers(SnapshotBounceActivity instance) {
    injectChildren(instance, childrenProvider.get());
  }

  /**
   * The annotation records which field this method writes. The assignment compiles only while that
   * field is not private.
   */
  @InjectedFieldSignature("com.weather.Weather.app.bounce.SnapshotBounceActivity.children")
  public static void injectChildren(
      SnapshotBounceActivity instance, SnapshotFeatureChildren children) {
    instance.children = children;
  }
}
