/*
 * Dagger members injector that fills SnapshotCtaDmaVideoDelegate's videoManager field with the
 * application's VideoManager from FlagshipApplication.getVideoManager().
 */
package com.weather.Weather.daybreak.anchor;

import com.weather.Weather.app.FlagshipApplication;
import com.weather.Weather.video.playlist.VideoManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class SnapshotCtaDmaVideoDelegate_MembersInjector implements MembersInjector<SnapshotCtaDmaVideoDelegate> {
  @Override
  @InjectedFieldSignature("com.weather.Weather.daybreak.anchor.SnapshotCtaDmaVideoDelegate.videoManager")
  public void injectMembers(SnapshotCtaDmaVideoDelegate instance) {
    injectVideoManager(instance, FlagshipApplication.getVideoManager());
  }

  /**
   * The static form assigns any VideoManager it is given straight to the field, so a caller can
   * supply an instance other than the application one.
   */
  public static void injectVideoManager(SnapshotCtaDmaVideoDelegate instance, VideoManager videoManager) {
    instance.videoManager = videoManager;
  }
}
