/*
 * Stand-in for the Airlock SDK's screen for choosing developer groups (outside code that no
 * registry serves). Without an Airlock server there are no groups: the screen closes at once.
 */
package com.weather.airlock.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

public class GroupsManagerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
