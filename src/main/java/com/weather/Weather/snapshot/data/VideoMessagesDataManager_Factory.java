/*
 * Dagger factory for VideoMessagesDataManager: create wraps a SnapshotVideoReceiverClass provider,
 * and get builds the manager from the receiver it supplies.
 */
package com.weather.Weather.snapshot.data;

import com.weather.Weather.snapshot.SnapshotVideoReceiverClass;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class VideoMessagesDataManager_Factory implements Factory<VideoMessagesDataManager> {
  private final Provider<SnapshotVideoReceiverClass> videoReceiverProvider;

  public VideoMessagesDataManager_Factory(Provider<SnapshotVideoReceiverClass> videoReceiverProvider) {
    this.videoReceiverProvider = videoReceiverProvider;
  }

  @Override
  public VideoMessagesDataManager get() {
    // The receiver provider is queried on every call and nothing is cached, so each get returns a
    // separate manager.
    return new VideoMessagesDataManager(videoReceiverProvider.get());
  }

  public static Factory<VideoMessagesDataManager> create(Provider<SnapshotVideoReceiverClass> videoReceiverProvider) {
    return new VideoMessagesDataManager_Factory(videoReceiverProvider);
  }
}
