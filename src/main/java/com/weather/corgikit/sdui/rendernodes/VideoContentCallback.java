/*
 * Binds a Logger and a VideoContentViewModel into a no-argument callback. invoke calls
 * VideoContentModuleKt.logVideoCompletedAndNext when kind is 0 and onNextClickVideo for any other
 * kind, passing both captured values.
 */
package com.weather.corgikit.sdui.rendernodes;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;

public final class VideoContentCallback implements Function0 {

    // Selects which callback runs
    public final int kind;

    public final Logger logger;

    public final VideoContentViewModel viewModel;

    public VideoContentCallback(Logger logger, VideoContentViewModel viewModel, int kind) {
        this.kind = kind;
        this.logger = logger;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Logger logger = this.logger;
        VideoContentViewModel viewModel = this.viewModel;
        // kind is final, so one instance always runs the same callback.
        switch (kind) {
            case 0:
                return VideoContentModuleKt.logVideoCompletedAndNext(logger, viewModel);
            default:
                return VideoContentModuleKt.onNextClickVideo(logger, viewModel);
        }
    }
}
