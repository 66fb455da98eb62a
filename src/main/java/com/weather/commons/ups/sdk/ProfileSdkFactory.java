/*
 * Builds ProfileSdk instances as a facade over stub account, location and service APIs and a REST
 * custom-attribute API bound to a stored context. setContext has to be called first;
 * getSingletonInstance builds a new facade on every call.
 */
package com.weather.commons.ups.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import com.weather.commons.ups.sdk.api.ProfileSdkFacade;
import com.weather.commons.ups.sdk.api.RestClientCustomAttributeApi;
import com.weather.commons.ups.sdk.api.StubAccountApi;
import com.weather.commons.ups.sdk.api.StubLocationApi;
import com.weather.commons.ups.sdk.api.StubServiceApi;

public class ProfileSdkFactory {
    // must be set before getSingletonInstance() is called
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static ProfileSdk getSingletonInstance() {
        return new ProfileSdkFacade(new StubAccountApi(), new StubLocationApi(), new StubServiceApi(),
                new RestClientCustomAttributeApi(context));
    }
}
