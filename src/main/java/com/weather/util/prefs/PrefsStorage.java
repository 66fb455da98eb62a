package com.weather.util.prefs;

import java.util.Set;

/**
 * Typed key-value storage: each key is a constant of its own type K (usually an enum), stored
 * under the key's name.
 */
public interface PrefsStorage<K> {

    boolean contains(K key);

    boolean getBoolean(K key, boolean defaultValue);

    void putBoolean(K key, boolean value);

    int getInt(K key, int defaultValue);

    void putInt(K key, int value);

    long getLong(K key, long defaultValue);

    void putLong(K key, long value);

    float getFloat(K key, float defaultValue);

    void putFloat(K key, float value);

    double getDouble(K key, double defaultValue);

    void putDouble(K key, double value);

    String getString(K key, String defaultValue);

    void putString(K key, String value);

    Set<String> getStringSet(K key, Set<String> defaultValue);

    void putStringSet(K key, Set<String> value);

    /**
     * Adds one to the stored int (or to defaultValue when none is stored), stores and returns it.
     */
    int incrementIntPref(K key, int defaultValue);

    void remove(K key);

    void clear();
}
