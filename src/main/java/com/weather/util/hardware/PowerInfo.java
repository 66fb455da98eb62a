package com.weather.util.hardware;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.device.DeviceUtils;
import com.weather.util.log.LogUtil;
import com.weather.util.prefs.Prefs;
import com.weather.util.prefs.TwcPrefs;
import com.weather.util.time.SystemTimeProvider;
import com.weather.util.time.TimeProvider;

import java.util.concurrent.TimeUnit;

/**
 * A class that enable the tracking of battery charge and capacity. Holds time stamp of charge
 * cycle and current battery capacity.
 *
 */
public class PowerInfo extends BroadcastReceiver {

    private static final long ONE_HOUR = TimeUnit.HOURS.toMillis(1);

    private final Prefs<TwcPrefs.Keys> prefs;
    private final TimeProvider timeProvider;

    public PowerInfo() {
        this(TwcPrefs.getInstance(), SystemTimeProvider.getInstance());
    }
    /**
     * Lets the prefs store and clock be supplied directly instead of using the shared instances.
     */
    PowerInfo(Prefs<TwcPrefs.Keys> prefs, TimeProvider timeProvider) {
        this.prefs = prefs;
        this.timeProvider = timeProvider;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored, and so is any action not matched below.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        LogUtil.logReceiverReceived(this, intent);
        if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            prefs.putLong(TwcPrefs.Keys.BATTERY_CHARGE_START_TIME,
                          timeProvider.currentTimeMillis());
            prefs.putDouble(TwcPrefs.Keys.BATTERY_CHARGE_START_LEVEL_IN_MA, getCurrentBatteryLevel());
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action) || Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            prefs.putLong(TwcPrefs.Keys.BATTERY_CHARGE_END_TIME, timeProvider.currentTimeMillis());
            prefs.putDouble(TwcPrefs.Keys.BATTERY_CHARGE_END_LEVEL_IN_MA, getCurrentBatteryLevel());
        }
    }

    /**
     * Hack to get battery capacity using reflection. Uses internal classes to access battery info.
     *
     * @return mili amp hour capacity of Battery
     */
    public double getBatteryCapacity() {
        if( !prefs.contains(TwcPrefs.Keys.BATTERY_CAPACITY_IN_MA)) {
            double power = 0;
            // Any reflection failure leaves the power at 0.
            try {
                Class<?> powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
                Object powerProfile = powerProfileClass.getConstructor(Context.class).newInstance(AbstractTwcApplication.getRootContext());
                power = (Double) powerProfileClass.getDeclaredMethod("getAveragePower", String.class).invoke(powerProfile, "battery.capacity");
            } catch (Exception e) {
                // capacity is not available on this device; nothing is stored
            }
            // Only a positive capacity is cached, so a failed or zero lookup is tried again on the
            // next call instead of being stored.
            if(power > 0) {
                prefs.putDouble(TwcPrefs.Keys.BATTERY_CAPACITY_IN_MA, power);
            }
        }
        return prefs.getDouble(TwcPrefs.Keys.BATTERY_CAPACITY_IN_MA, 0);
    }

    /**
     * The current battery level.
     *
     * Will be 0 if the battery level is unknown.
     *
     * @return mili amp hours left in Battery
     */
    public double getCurrentBatteryLevel() {
        double currentBattery = 0;
        Float batteryLevel = DeviceUtils.getBatteryLevel();
        if(batteryLevel != null) {
            double batteryCapacity = getBatteryCapacity();
            // If the capacity is unknown it is 0, so the level is 0 too. Otherwise it is the
            // product, so 0.5 and 3000 give 1500.
            currentBattery = batteryLevel * batteryCapacity;
        }
        return currentBattery;
    }

    /**
     * If the phone is currently draining power then this will calculate the current
     * drain rate for the phone and return power loss per hour.
     *
     * If the phone is charging then will return 0
     *
     * @return power loss rate measured as mAh/hour
     */
    public double getDischargeRate() {
        double dischargeRate = 0;
        if( !DeviceUtils.isCharging() && prefs.contains(TwcPrefs.Keys.BATTERY_CHARGE_END_TIME)) {
            long stopTime = getChargeEndTime();
            // Converts elapsed milliseconds to hours, so 90 minutes gives 1.5.
            double timeDelta = (double) (timeProvider.currentTimeMillis() - stopTime) / ONE_HOUR;
            double powerDelta = getChargeEndLevel() - getCurrentBatteryLevel();
            // A zero or negative span, such as a clock set back past the end time, would divide
            // badly, so the rate stays 0. For example, an end level of 2000 and a current level of
            // 1800 two hours later give 100 per hour.
            if (timeDelta > 0) {
                dischargeRate = powerDelta / timeDelta;
            }
        }
        return dischargeRate;
    }

    /**
     * Returns the last time charging was started. Will be 0 if charging event hasn't been seen yet
     *
     * @return UTC epoch time
     */
    public long getChargeStartTime() {
        return prefs.getLong(TwcPrefs.Keys.BATTERY_CHARGE_START_TIME, 0L);
    }

    /**
     * Absolute battery level that charging started at in mAh
     *
     * @return power at charge start time
     */
    public double getChargeStartLevel() {
        return prefs.getDouble(TwcPrefs.Keys.BATTERY_CHARGE_START_LEVEL_IN_MA, 0);
    }

    /**
     * Returns the last time charging was stopped. Will be 0 if charging event hasn't been seen yet
     *
     * @return UTC epoch time
     */
    public long getChargeEndTime() {
        return prefs.getLong(TwcPrefs.Keys.BATTERY_CHARGE_END_TIME, 0L);
    }

    /**
     * Absolute battery level that charging stopped at in mAh
     *
     * @return power at charge end time
     */
    public double getChargeEndLevel() {
        return prefs.getDouble(TwcPrefs.Keys.BATTERY_CHARGE_END_LEVEL_IN_MA, 0);
    }

}
