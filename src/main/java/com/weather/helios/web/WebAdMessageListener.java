/*
 * Receives messages posted from JavaScript in a WebView through the AndroidX WebMessageListener
 * interface. Every callback argument is forwarded unchanged to a WebAdSessionKt helper, along with
 * the captured onMessage function. Kind 0 routes to forwardWebRequest and any other kind to
 * forwardAdEvent, so one class serves two message channels.
 */
package com.weather.helios.web;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import kotlin.jvm.functions.Function1;

public final class WebAdMessageListener implements WebViewCompat.WebMessageListener {
    public final Function1 onMessage;
    public final int kind;

    public WebAdMessageListener(Function1 onMessage, int kind) {
        this.kind = kind;
        this.onMessage = onMessage;
    }

    @Override
    public final void onPostMessage(
            WebView view,
            WebMessageCompat message,
            Uri sourceOrigin,
            boolean isMainFrame,
            JavaScriptReplyProxy replyProxy) {
        // onPostMessage returns void, so each branch returns after its call and the helpers'
        // results are discarded.
        switch (kind) {
            case 0:
                WebAdSessionKt.forwardWebRequest(
                        this.onMessage,
                        view,
                        message,
                        sourceOrigin,
                        isMainFrame,
                        replyProxy
                );
                return;
            // Every kind except 0 lands here, so only 0 treats a message as a web request.
            default:
                WebAdSessionKt.forwardAdEvent(
                        this.onMessage,
                        view,
                        message,
                        sourceOrigin,
                        isMainFrame,
                        replyProxy
                );
                return;
        }
    }
}
