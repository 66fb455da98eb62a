/*
 * Adapts one captured receiver into a one-argument callback, casting the receiver and the incoming
 * argument to the types the chosen target needs. The classId picks the target: 0 goes to
 * putErrorDetails with a Throwable and a Map, 1 goes to registerWebViewWithProvider, and anything
 * else goes to saveWebViewScrollY.
 */
package com.weather.corgikit.sdui.rendernodes.article;

import android.webkit.WebView;

import com.weather.helios.HeliosWebViewConfigProvider;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ArticlePageCallbackFunction implements Function1 {
    // Selects which callback this shared lambda forwards to
    public final int classId;
    public final Object receiver;

    /**
     * The receiver is only cast when invoke runs, so a receiver that doesn't match the case chosen
     * by i fails at call time, not here.
     */
    public ArticlePageCallbackFunction(Object object, int i) {
        this.classId = i;
        this.receiver = object;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return ArticlePageViewModel$onDataChanged$2.putErrorDetails((Throwable) this.receiver, (Map) obj);
            case 1:
                return ArticlePageModuleKt.registerWebViewWithProvider((HeliosWebViewConfigProvider) this.receiver, (WebView) obj);
            default:
                return ArticlePageModuleKt.saveWebViewScrollY((ArticlePageViewModel) this.receiver, (Integer) obj);
        }
    }
}
