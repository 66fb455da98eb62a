package com.weather.Weather.snapshot.listeners;

/**
 * Shared mute state. Implementers both report and accept changes (a Java interface, so Kotlin
 * callers may write isMuted / setMuted(...) alike).
 */
public interface IsMutedListener {
    boolean isMuted();

    void setMuted(boolean isMuted);
}
