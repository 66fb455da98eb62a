/*
 * Declares a suspending SDK initialization step that takes an app key, optional mediation info and
 * a metrics recorder. It completes with a Result holding either the init response or an
 * SdkInitError.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.Init$SDKInitResponse;
import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.internal.Result;
import com.moloco.sdk.publisher.MediationInfo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SdkInitializer2 {
  /**
   * In the compiled suspend form, the return value may be the suspension marker, and the Result
   * then arrives through the continuation.
   */
  @Nullable
  Object initSdk(@NotNull String appKey, @Nullable MediationInfo mediationInfo,
      @NotNull MetricsRecorder metricsRecorder,
      @NotNull Continuation<? super Result<Init$SDKInitResponse, SdkInitError>> continuation);
}
