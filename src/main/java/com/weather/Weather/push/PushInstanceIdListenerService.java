/*
 * Handles a refreshed Firebase instance-ID token by reading the new token, handing it to
 * Localytics, saving it in shared preferences under the UPS GCM channel name, and flagging the
 * alert service manager for a sync. When FirebaseApp.getInstance() returns null, the refresh is
 * only logged.
 */
package com.weather.Weather.push;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.localytics.android.Localytics;
import com.weather.Weather.ups.backend.UpsConstants;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

/**
 * If the registration token is regenerated, we need to storeRegistrationIdInSharedPrefs
 * it, and let Localytics also store it.
 */
public class PushInstanceIdListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        LogUtil.d("FcmRegistration", LoggingMetaTags.TWC_ALERTS, "onTokenRefresh");
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        if (firebaseApp != null) {
            String token = FirebaseInstanceId.getInstance(firebaseApp).getToken();
            Context ctx = AbstractTwcApplication.getRootContext();

            Localytics.setPushRegistrationId(token);
            AlertRegistrationService.storeRegistrationIdInSharedPrefs(ctx, token, UpsConstants.GCM_CHANNEL_NAME);
            // The sync flag is raised last, after both Localytics and shared preferences already
            // hold the new token.
            AlertServiceManager.getInstance().setNeedsSync(true);
            LogUtil.d("FcmRegistration", LoggingMetaTags.TWC_ALERTS, "token = %s", token);
        }
    }

}
