package com.weather.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.weather.util.app.AbstractTwcApplication;

import java.util.Set;

/**
 * {@link PrefsStorage} over one SharedPreferences file of the application context; each key is
 * stored under {@code key.toString()} (an enum's name).
 */
public class Prefs<K> implements PrefsStorage<K> {

    private final String fileName;

    public Prefs(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    protected SharedPreferences getPreferences() {
        return AbstractTwcApplication.getRootContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    private static String name(Object key) {
        return key.toString();
    }

    @Override
    public boolean contains(K key) {
        return getPreferences().contains(name(key));
    }

    @Override
    public boolean getBoolean(K key, boolean defaultValue) {
        return getPreferences().getBoolean(name(key), defaultValue);
    }

    @Override
    public void putBoolean(K key, boolean value) {
        getPreferences().edit().putBoolean(name(key), value).apply();
    }

    @Override
    public int getInt(K key, int defaultValue) {
        return getPreferences().getInt(name(key), defaultValue);
    }

    @Override
    public void putInt(K key, int value) {
        getPreferences().edit().putInt(name(key), value).apply();
    }

    @Override
    public long getLong(K key, long defaultValue) {
        return getPreferences().getLong(name(key), defaultValue);
    }

    @Override
    public void putLong(K key, long value) {
        getPreferences().edit().putLong(name(key), value).apply();
    }

    @Override
    public float getFloat(K key, float defaultValue) {
        return getPreferences().getFloat(name(key), defaultValue);
    }

    @Override
    public void putFloat(K key, float value) {
        getPreferences().edit().putFloat(name(key), value).apply();
    }

    /**
     * Doubles are stored as the long of their bits, so no precision is lost.
     */
    @Override
    public double getDouble(K key, double defaultValue) {
        SharedPreferences preferences = getPreferences();
        String name = name(key);
        if (!preferences.contains(name)) {
            return defaultValue;
        }
        return Double.longBitsToDouble(preferences.getLong(name, Double.doubleToRawLongBits(defaultValue)));
    }

    @Override
    public void putDouble(K key, double value) {
        getPreferences().edit().putLong(name(key), Double.doubleToRawLongBits(value)).apply();
    }

    @Override
    public String getString(K key, String defaultValue) {
        return getPreferences().getString(name(key), defaultValue);
    }

    @Override
    public void putString(K key, String value) {
        getPreferences().edit().putString(name(key), value).apply();
    }

    @Override
    public Set<String> getStringSet(K key, Set<String> defaultValue) {
        return getPreferences().getStringSet(name(key), defaultValue);
    }

    @Override
    public void putStringSet(K key, Set<String> value) {
        getPreferences().edit().putStringSet(name(key), value).apply();
    }

    @Override
    public synchronized int incrementIntPref(K key, int defaultValue) {
        int value = getInt(key, defaultValue) + 1;
        putInt(key, value);
        return value;
    }

    @Override
    public void remove(K key) {
        getPreferences().edit().remove(name(key)).apply();
    }

    @Override
    public void clear() {
        getPreferences().edit().clear().apply();
    }

    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getPreferences().registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getPreferences().unregisterOnSharedPreferenceChangeListener(listener);
    }
}
