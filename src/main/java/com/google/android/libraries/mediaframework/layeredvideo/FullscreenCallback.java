package com.google.android.libraries.mediaframework.layeredvideo;

/** Callback interface for asking listeners to prepare for full-screen in LayeredVideoView. */
public interface FullscreenCallback {
  /** Handle turning on full screen video. */
  void onBeforeGoToFullscreen();

  /** Handle turning off full screen video. */
  void onReturnFromFullscreen();

  /** Single empty implementation. */
  static final FullscreenCallback NOOP_INSTANCE =
      new FullscreenCallback() {
        // Both callbacks do nothing, so callers can pass this instead of null when no listener
        // needs to prepare.
        @Override
        public void onBeforeGoToFullscreen() {}

        @Override
        public void onReturnFromFullscreen() {}
      };
}
