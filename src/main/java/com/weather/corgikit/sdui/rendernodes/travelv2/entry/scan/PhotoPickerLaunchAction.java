/*
 * Photo-picker callback for boarding-pass capture. It keeps a result launcher, a logger, a
 * coroutine scope, a CaptureResetHold and a State. invoke() forwards all five to
 * launchPhotoPickerHeld when index is 0, or to launchPhotoPicker otherwise. Unlike the camera
 * action, it takes no Context or MutableState.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.State;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/** Shared photo-picker lambda; {@code index} selects which body runs. */
public final class PhotoPickerLaunchAction implements Function0 {
    public final int index;
    public final ManagedActivityResultLauncher launcher;
    public final Logger logger;
    public final CoroutineScope scope;
    public final CaptureResetHold hold;
    public final State state;

    /**
     * The index is the last parameter, after the five captures in the order both picker functions
     * take them.
     */
    public PhotoPickerLaunchAction(ManagedActivityResultLauncher managedActivityResultLauncher, Logger logger, CoroutineScope coroutineScope, CaptureResetHold captureResetHold, State state, int i) {
        this.index = i;
        this.launcher = managedActivityResultLauncher;
        this.logger = logger;
        this.scope = coroutineScope;
        this.hold = captureResetHold;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches receive the same five arguments in the same order, so changing the index
        // changes only which picker function runs.
        switch (this.index) {
            case 0:
                return BoardingPassImageCaptureKt.launchPhotoPickerHeld(this.launcher, this.logger, this.scope, this.hold, this.state);
            default:
                return BoardingPassImageCaptureKt.launchPhotoPicker(this.launcher, this.logger, this.scope, this.hold, this.state);
        }
    }
}
