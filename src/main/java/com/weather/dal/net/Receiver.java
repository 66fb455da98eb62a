package com.weather.dal.net;

import javax.annotation.Nullable;

/**
 * Takes the result of an asynchronous fetch of the older data layer, with the caller's user data.
 */
public interface Receiver<T> {

    void onCompletion(T result, @Nullable Object userData);

    void onError(Throwable error, @Nullable Object userData);
}
