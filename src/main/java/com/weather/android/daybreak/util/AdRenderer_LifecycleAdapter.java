/*
 * Forwards Android lifecycle events to an AdRenderer. Start and stop go to onStart and onStop,
 * while resume, pause and destroy go to resumeAd, pauseAd and destroyAd. Each event leads to at
 * most one call, and the method returns right after it.
 */
package com.weather.android.daybreak.util;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class AdRenderer_LifecycleAdapter implements GeneratedAdapter {
  final AdRenderer mReceiver;

  AdRenderer_LifecycleAdapter(AdRenderer receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    // When a logger is present, approveCall decides by method name whether each call runs. With no
    // logger, every matched call runs.
    boolean hasLogger = logger != null;
    // The catch-all ON_ANY pass is ignored, so receiver methods run only for specific events.
    if (onAny) {
      return;
    }
    // ON_CREATE and any other event not tested below matches no branch and does nothing.
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        mReceiver.onStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStop", 1)) {
        mReceiver.onStop();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("resumeAd", 1)) {
        mReceiver.resumeAd();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("pauseAd", 1)) {
        mReceiver.pauseAd();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("destroyAd", 1)) {
        mReceiver.destroyAd();
      }
      return;
    }
  }
}
