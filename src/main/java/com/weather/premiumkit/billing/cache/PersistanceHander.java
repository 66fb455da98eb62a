/*
 * Contract for saving string values under string keys and reading them back.
 */
package com.weather.premiumkit.billing.cache;

public interface PersistanceHander {
    void store(String key, String value);
    String get(String key);
}
