package com.weather.premiumkit.billing.cache;

/**
 * Products persist handler interface
 */
public interface PersistentHandler {

    /**
     * Get stored data
     *
     * @param key - key
     * @return stored data under the specified key
     */
    String get(String key);

    /**
     * Store data under specified key
     *
     * @param key   - key
     * @param value - value
     */
    void store(String key, String value);
}
