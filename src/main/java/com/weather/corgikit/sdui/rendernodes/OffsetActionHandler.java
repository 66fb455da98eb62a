/*
 * Serves as a one-argument handler for three actions that share five generic fields. The first
 * constructor builds kinds 0 and 1, which treat the argument as an Offset and pass a
 * ClipboardManager, Host.Env, label and two strings to the tapCopyAction of NodeConfigError or
 * NodeConfigMissingError. The second constructor builds only kind 2, which treats the argument as
 * a VideoListItem.Video and calls VideoContentModuleKt.onVideoItemClicked.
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

public final class OffsetActionHandler implements Function1 {

    // Selects which handler runs; the captured values differ per kind
    public final int kind;

    public final Object service;

    public final Object context;

    public final String label;

    public final Object extra;

    public final Object holder;

    public OffsetActionHandler(ClipboardManager clipboardManager, Host.Env env, String label, String text, String details, int kind) {
        this.kind = kind;
        this.service = clipboardManager;
        this.context = env;
        this.label = label;
        this.extra = text;
        this.holder = details;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // The casts in each branch must match what the constructor stored, so the first
        // constructor pairs only with kind 0 or 1, because the default branch casts service to
        // AnalyticsLogger.
        switch (this.kind) {
            case 0:
                return NodeConfigErrorKt$NodeConfigError$4$1.tapCopyAction((ClipboardManager) this.service, (Host.Env) this.context, this.label, (String) this.extra, (String) this.holder, (Offset) p1);
            case 1:
                return NodeConfigErrorKt$NodeConfigMissingError$4$1.tapCopyAction((ClipboardManager) this.service, (Host.Env) this.context, this.label, (String) this.extra, (String) this.holder, (Offset) p1);
            default:
                return VideoContentModuleKt.onVideoItemClicked((AnalyticsLogger) this.service, (VideoContentViewModel) this.context, (Navigation) this.extra, this.label, (MutableState) this.holder, (VideoListItem.Video) p1);
        }
    }

    public OffsetActionHandler(AnalyticsLogger analyticsLogger, VideoContentViewModel viewModel, Navigation navigation, String label, MutableState state) {
        this.kind = 2;
        this.service = analyticsLogger;
        this.context = viewModel;
        // Here extra holds the Navigation and label holds the string, so the field roles differ
        // from those of the clipboard kinds.
        this.extra = navigation;
        this.label = label;
        this.holder = state;
    }
}
