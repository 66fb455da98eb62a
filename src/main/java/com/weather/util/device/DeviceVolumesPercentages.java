/*
 * Immutable holder of four float volume values, labelled music, alarm, ring and notification, set
 * once by the constructor and read back through getters.
 */
package com.weather.util.device;

public class DeviceVolumesPercentages {

    private final float music;
    private final float alarm;
    private final float ring;
    private final float notification;


    /**
     * Values are stored exactly as passed, with no range check or clamping, so any scale the
     * caller uses carries through unchanged.
     */
    public DeviceVolumesPercentages(float music, float alarm, float ring, float notification) {
        this.music = music;
        this.alarm = alarm;
        this.ring = ring;
        this.notification = notification;
    }

    public float getMusic() {
        return music;
    }

    public float getAlarm() {
        return alarm;
    }

    public float getRing() {
        return ring;
    }

    public float getNotification() {
        return notification;
    }

    @Override
    public String toString() {
        // The text lists all four fields by name in constructor order.
        return "DeviceVolumesPercentages{" +
                "music=" + music +
                ", alarm=" + alarm +
                ", ring=" + ring +
                ", notification=" + notification +
                '}';
    }
}
