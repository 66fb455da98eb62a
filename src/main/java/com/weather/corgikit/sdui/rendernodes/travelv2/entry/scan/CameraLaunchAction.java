/*
 * Camera-launch callback for boarding-pass capture. It holds every input the launch needs: a
 * context, a MutableState, an activity result launcher, a logger, a coroutine scope, a
 * CaptureResetHold and a State. invoke() passes all seven, in the same order, to
 * launchCameraWithHold for index 0 or to launchCameraIntent for any other index. It returns that
 * function's result.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/** Shared camera-launch lambda; {@code index} selects which body runs. */
public final class CameraLaunchAction implements Function0 {
  public final int index;
  public final Context context;
  public final MutableState mutableState;
  public final ManagedActivityResultLauncher launcher;
  public final Logger logger;
  public final CoroutineScope scope;
  /**
   * Shared between the two launch paths; the same hold object reaches whichever function runs.
   */
  public final CaptureResetHold hold;
  public final State state;

  /**
   * The index is the eighth and last parameter, after the seven captures in the order the launch
   * functions take them.
   */
  public CameraLaunchAction(Context context, MutableState mutableState,
      ManagedActivityResultLauncher managedActivityResultLauncher, Logger logger,
      CoroutineScope coroutineScope, CaptureResetHold captureResetHold, State state, int i) {
    this.index = i;
    this.context = context;
    this.mutableState = mutableState;
    this.launcher = managedActivityResultLauncher;
    this.logger = logger;
    this.scope = coroutineScope;
    this.hold = captureResetHold;
    this.state = state;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    // Fields are copied into locals first so both branches pass an identical argument list; the
    // branches differ only in which function they call.
    int i = this.index;
    CaptureResetHold captureResetHold = this.hold;
    State state = this.state;
    Context context = this.context;
    MutableState mutableState = this.mutableState;
    ManagedActivityResultLauncher managedActivityResultLauncher = this.launcher;
    Logger logger = this.logger;
    CoroutineScope coroutineScope = this.scope;
    switch (i) {
      case 0:
        return BoardingPassImageCaptureKt.launchCameraWithHold(context, mutableState,
            managedActivityResultLauncher, logger, coroutineScope, captureResetHold, state);
      default:
        return BoardingPassImageCaptureKt.launchCameraIntent(context, mutableState,
            managedActivityResultLauncher, logger, coroutineScope, captureResetHold, state);
    }
  }
}
