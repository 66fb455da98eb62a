/*
 * Forwards each invoke to onScreensChanged after casting the argument to List; any other type
 * throws ClassCastException.
 */
package com.weather.helios.core;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class InitListenersFunction implements Function1 {
  @Override
  public final Object invoke(Object activeScreen) {
    return HeliosCoreService$initListeners$1$8.onScreensChanged((List) activeScreen);
  }
}
