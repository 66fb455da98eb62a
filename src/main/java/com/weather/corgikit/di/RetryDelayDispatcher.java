package com.weather.corgikit.di;

import androidx.compose.runtime.Composer;

import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpRetryDelayContext;

import kotlin.jvm.functions.Function2;

// One class standing in for two lambdas capturing a flag and a function; kind selects the body that runs.
public final class RetryDelayDispatcher implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Function2 content;

    public RetryDelayDispatcher(boolean flag, Function2 content, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.content = content;
    }

    /**
     * Kind 0 takes a Composer and an Integer, and any other kind takes an HttpRetryDelayContext
     * and an Integer. The same flag and content feed both call shapes.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            // Unboxing throws NullPointerException if the second argument is null.
            case 0: return ComposePreviewKt.restartPreviewWrapper(flag, content, (Composer) arg1, ((Integer) arg2).intValue());
            default: return HttpRequestRetryConfig.d(flag, content, (HttpRetryDelayContext) arg1, ((Integer) arg2).intValue());
        }
    }
}
