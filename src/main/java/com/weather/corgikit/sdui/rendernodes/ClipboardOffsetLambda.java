/*
 * Packs three one-argument callbacks into one class, with lambdaId choosing the body invoke runs.
 * The first constructor stores a clipboard manager, an environment and two strings for ids 0 and
 * 1. For those ids, invoke passes them with an Offset to a NodeConfigError copy handler. The
 * second constructor fixes id 2 and stores the video-selection collaborators, which invoke passes
 * with a VideoListItem.Video to onVideoSelected.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.platform.ClipboardManager;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.designlib.data.VideoListItem;
import com.weather.corgikit.services.Host;

import kotlin.jvm.functions.Function1;

public final class ClipboardOffsetLambda implements Function1 {
    // Selects which captured body invoke runs.
    public final int lambdaId;
    /**
     * Untyped slots whose meaning depends on lambdaId; each case casts them back to the types its
     * constructor stored.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final String text;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Callers pass 0 or 1 as lambdaId here, because the default branch casts these slots to the
     * types the other constructor stores.
     */
    public ClipboardOffsetLambda(ClipboardManager manager, Host.Env env, String text, String first, String second,
            int lambdaId) {
        this.lambdaId = lambdaId;
        firstArg = manager;
        secondArg = env;
        this.text = text;
        thirdArg = first;
        fourthArg = second;
    }

    @Override
    public final Object invoke(Object o) {
        switch (lambdaId) {
            case 0:
                {
                    ClipboardManager manager = (ClipboardManager) this.firstArg;
                    Host.Env env = (Host.Env) this.secondArg;
                    String first = (String) this.thirdArg;
                    String second = (String) this.fourthArg;
                    // The argument must be an Offset, or this cast throws ClassCastException.
                    Offset offset = (Offset) o;
                    return NodeConfigErrorKt$NodeConfigError$4$1.copyToClipboard(manager, env, text, first, second,
                            offset);
                }
            case 1:
                {
                    ClipboardManager manager = (ClipboardManager) this.firstArg;
                    Host.Env env = (Host.Env) this.secondArg;
                    String first = (String) this.thirdArg;
                    String second = (String) this.fourthArg;
                    Offset offset = (Offset) o;
                    return NodeConfigErrorKt$NodeConfigMissingError$4$1.copyToClipboard(manager, env, text, first,
                            second, offset);
                }
            // Reached with id 2 from the second constructor, and also for any other id besides 0
            // and 1.
            default:
                {
                    AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.firstArg;
                    VideoContentViewModel viewModel = (VideoContentViewModel) this.secondArg;
                    Navigation navigation = (Navigation) this.thirdArg;
                    MutableState state = (MutableState) this.fourthArg;
                    VideoListItem.Video video = (VideoListItem.Video) o;
                    return VideoContentModuleKt.onVideoSelected(analyticsLogger, viewModel, navigation, text, state,
                            video);
                }
        }
    }

    /**
     * Sets lambdaId to 2 so invoke takes the default branch; text goes to the shared field and the
     * rest go into the Object slots.
     */
    public ClipboardOffsetLambda(AnalyticsLogger analyticsLogger, VideoContentViewModel viewModel,
            Navigation navigation, String text, MutableState state) {
        lambdaId = 2;
        this.firstArg = analyticsLogger;
        this.secondArg = viewModel;
        this.thirdArg = navigation;
        this.text = text;
        this.fourthArg = state;
    }
}
