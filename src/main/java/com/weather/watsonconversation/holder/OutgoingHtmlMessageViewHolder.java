/*
 * Renders an outgoing message's text as HTML in a WebView with JavaScript enabled and a
 * transparent background, reapplying both on every bind.
 */
package com.weather.watsonconversation.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.weather.watsonconversation.R;
import com.weather.watsonconversation.model.Message;

public class OutgoingHtmlMessageViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<Message> {
    private WebView webView;

    public OutgoingHtmlMessageViewHolder(View itemView) {
        super(itemView);
        webView = (WebView) itemView.findViewById(R.id.htmlMessageText);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onBind(Message message) {
        super.onBind(message);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(0x00000000);
        // loadData treats the text as the whole UTF-8 document. No web clients are set here,
        // unlike in the incoming HTML holder.
        webView.loadData(message.getText(), "text/html; charset=utf-8", "utf-8");
    }
}
