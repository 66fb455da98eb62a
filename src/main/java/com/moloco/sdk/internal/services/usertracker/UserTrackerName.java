/*
 * Supplies the tracker name by delegating each call to ComposeUtils.generateUuid. Nothing is
 * stored, so no name is kept between calls.
 */
package com.moloco.sdk.internal.services.usertracker;

import app.keys.ComposeUtils;

import org.jetbrains.annotations.NotNull;

public final class UserTrackerName implements UserTracker {
  @Override
  @NotNull
  public String getName() {
    return ComposeUtils.generateUuid("toString(...)");
  }
}
