/*
 * Video settings for the alarm notification screen: videos auto-advance and stretch to fit, and
 * the player does not auto-rotate. Every other setting is inherited from
 * DefaultVideoFragmentConfig.
 */
package com.weather.Weather.alarm;

import com.weather.Weather.video.model.DefaultVideoFragmentConfig;

/**
 * Configuration for Video section on Alarm Notifications
 */
public class AlarmVideoFragmentConfig extends DefaultVideoFragmentConfig {

    @Override
    public boolean isAutoAdvanceVideoSupported() {
        return true;
    }

    @Override
    public boolean isVideoAutoRotationSupported() {
        return false;
    }

    @Override
    public boolean isStretchable() {
        return true;
    }

}
