/*
 * Displays an outgoing single-command message as plain text and leaves all binding to the base
 * outgoing text holder.
 */
package com.weather.watsonconversation.holder;

import android.view.View;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.weather.watsonconversation.model.Message;

public class OutgoingSingleCommandMessageViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<Message> {
    public OutgoingSingleCommandMessageViewHolder(View itemView) {
        super(itemView);
    }
}
