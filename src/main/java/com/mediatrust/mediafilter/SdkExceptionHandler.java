/*
 * Acts as a coroutine exception handler: any uncaught exception from a coroutine whose context
 * includes it is passed to ErrorLogger.logUnexpectedError and labeled as coming from an SDK
 * coroutine.
 */
package com.mediatrust.mediafilter;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SdkExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * The caller must pass CoroutineExceptionHandler.Key so the coroutine context can find this
     * element as its exception handler.
     */
    public SdkExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        ErrorLogger.INSTANCE.logUnexpectedError("an SDK coroutine", throwable);
    }
}
