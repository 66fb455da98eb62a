/*
 * Routes lifecycle events to WatsonDetailsRadarView. ON_START calls onStartListener and ON_STOP
 * calls onStopListener, each with the owner. Catch-all dispatches and every other event do
 * nothing.
 */
package com.weather.Weather.watsonmoments.map;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class WatsonDetailsRadarView_LifecycleAdapter implements GeneratedAdapter {
  final WatsonDetailsRadarView mReceiver;

  WatsonDetailsRadarView_LifecycleAdapter(WatsonDetailsRadarView receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The view has no any-event handler, so the catch-all pass returns at once.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With a logger present, approveCall must agree before the listener runs, which keeps the
      // same method from being invoked twice for one event. Without a logger, the call always goes
      // through.
      if (!hasLogger || logger.approveCall("onStartListener", 2)) {
        mReceiver.onStartListener(owner);
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStopListener", 2)) {
        mReceiver.onStopListener(owner);
      }
    }
  }
}
