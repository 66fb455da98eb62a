package com.localytics.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

/**
 * Stand-in for the Localytics Android SDK's entry point (served by no registry), with only the
 * members the app calls. No Localytics session runs: each call is written to the log under the
 * tag "Localytics" and goes nowhere else.
 */
public final class Localytics {

    private static final String TAG = "Localytics";

    private Localytics() {
    }

    public static void autoIntegrate(Application application) {
        Log.d(TAG, "autoIntegrate");
    }

    public static void autoIntegrate(Application application, String appKey) {
        Log.d(TAG, "autoIntegrate");
    }

    public static void tagEvent(String eventName) {
        Log.d(TAG, "tagEvent " + eventName);
    }

    public static void tagEvent(String eventName, Map<String, String> attributes) {
        Log.d(TAG, "tagEvent " + eventName + " " + attributes);
    }

    public static void tagScreen(String screen) {
        Log.d(TAG, "tagScreen " + screen);
    }

    public static void setCustomDimension(int dimension, String value) {
        Log.d(TAG, "setCustomDimension " + dimension + "=" + value);
    }

    public static void setProfileAttribute(String attributeName, long attributeValue) {
        Log.d(TAG, "setProfileAttribute " + attributeName + "=" + attributeValue);
    }

    public static void setProfileAttribute(String attributeName, String attributeValue) {
        Log.d(TAG, "setProfileAttribute " + attributeName + "=" + attributeValue);
    }

    public static void setProfileAttribute(String attributeName, String[] attributeValue) {
        Log.d(TAG, "setProfileAttribute " + attributeName + "=" + Arrays.toString(attributeValue));
    }

    public static void setPushRegistrationId(String registrationId) {
        Log.d(TAG, "setPushRegistrationId");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public static void incrementProfileAttribute(String attributeName, long incrementValue) {
        Log.d(TAG, "incrementProfileAttribute " + attributeName + "+" + incrementValue);
    }
}
