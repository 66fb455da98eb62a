/*
 * Binds a String key and a selector, then on invoke passes the key with the incoming argument to
 * one of two helpers: a Map for selector 0, a HeliosConfig for any other.
 */
package com.weather.helios.config;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ConfigKeyFunction implements Function1 {
  public final int selector;

  public final String key;

  public ConfigKeyFunction(String key, int selector) {
    this.selector = selector;
    this.key = key;
  }

  @Override
  public final Object invoke(Object arg) {
    switch (this.selector) {
      case 0:
        Map configMap = (Map) arg;
        return AdConfigsRepository$adConfig$1.withMessage(key, configMap);
      default:
        HeliosConfig cfg = (HeliosConfig) arg;
        return HeliosConfigRepository$setupListeners$1$2.describeConfig(key, cfg);
    }
  }
}
