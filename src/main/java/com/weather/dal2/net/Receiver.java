package com.weather.dal2.net;

/**
 * Gets the result of an asynchronous fetch: {@link #onCompletion} with the result, or
 * {@link #onError} with what went wrong; both get back the user data handed to the fetch.
 *
 * @param <ResultT> the type of the result
 * @param <UserDataT> the type of the caller's data passed through the fetch
 */
public interface Receiver<ResultT, UserDataT> {

    void onCompletion(ResultT result, UserDataT userData);

    void onError(Throwable throwable, UserDataT userData);
}
