/*
 * Base for IntentServices that run one job per intent on the service's worker thread. runService
 * produces a result: a non-null result goes to onSuccess, while a null result or any exception
 * goes to onError. Subclasses post outcomes on the shared bus taken at construction.
 */
package com.weather.nowfeature.model.services;

import android.app.IntentService;
import android.content.Intent;

import com.weather.nowfeature.framework.InstantAppBus;
import com.weather.nowfeature.util.android.IntentWrapper;

public abstract class InstantAppServiceHandler<Data> extends IntentService {

    protected final InstantAppBus bus;
    public InstantAppServiceHandler(String name) {
        super(name);
        bus = InstantAppBus.getInstance();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // onSuccess runs inside the try, so an exception it throws also leads to onError.
        try {
            Data data = runService(new IntentWrapper(intent));
            if(data != null) {
                onSuccess(data);
            } else {
                onError();
            }
        } catch (Exception e) {
            onError();
        }
    }

    protected abstract Data runService(IntentWrapper intentWrapper) throws Exception;

    protected abstract void onSuccess(Data data);

    protected abstract void onError();
}
