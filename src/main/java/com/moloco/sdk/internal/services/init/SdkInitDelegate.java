/*
 * Declares a suspending initializer that delivers an init Result through its continuation, plus a
 * suspending cleanup that completes with Unit.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.Init$SDKInitResponse;
import com.moloco.sdk.internal.Result;
import com.moloco.sdk.publisher.MediationInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SDK initializer interface.
 */
public interface SdkInitDelegate {

    /**
     * Unlike SdkInitializer2.initSdk, this method requires non-null mediation info and takes no
     * metrics recorder.
     */
    @Nullable
    Object initSdkAsync(@NotNull String appKey, @NotNull MediationInfo mediationInfo,
                                  @NotNull Continuation<? super Result<Init$SDKInitResponse, SdkInitError>> continuation);

    @Nullable
    Object cleanup(@NotNull Continuation<? super Unit> continuation);

}
