/*
 * Shows an incoming message whose text is HTML inside a WebView, with JavaScript on and a
 * transparent background. The chrome and view clients are created once per holder and reattached
 * on each bind, and link clicks go to a click handler built from the item's context.
 */
package com.weather.watsonconversation.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.weather.watsonconversation.R;
import com.weather.watsonconversation.model.Message;
import com.weather.watsonconversation.webview.DefaultWebChromeClient;
import com.weather.watsonconversation.webview.DefaultWebViewClient;
import com.weather.watsonconversation.webview.MyWebClientClickHandler;
import com.weather.watsonconversation.webview.WebClientClickHandler;

public class IncomingHtmlMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {
    private final WebView webView;
    private final DefaultWebChromeClient defaultWebChromeClient;
    private final DefaultWebViewClient defaultWebViewClient;

    public IncomingHtmlMessageViewHolder(View itemView) {
        super(itemView);
        webView = (WebView) itemView.findViewById(R.id.webview);
        defaultWebChromeClient = new DefaultWebChromeClient();
        WebClientClickHandler clickHandler = new MyWebClientClickHandler(itemView.getContext());
        defaultWebViewClient = new DefaultWebViewClient(clickHandler);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onBind(Message message) {
        super.onBind(message);
        // Settings are reapplied on every bind even though the WebView belongs to the holder, so a
        // recycled holder renders the same way.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // An ARGB value of all zeros is fully transparent, which lets the row background show
        // behind the page.
        webView.setBackgroundColor(0x00000000);
        webView.setWebChromeClient(defaultWebChromeClient);
        webView.setWebViewClient(defaultWebViewClient);
        webView.loadData(message.getText(), "text/html; charset=utf-8", "utf-8");
    }
}
