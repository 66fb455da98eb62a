/*
 * Displays an outgoing command message as plain text and leaves all binding to the base outgoing
 * text holder.
 */
package com.weather.watsonconversation.holder;

import android.view.View;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.weather.watsonconversation.model.Message;

public class OutgoingCommandsMessageViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<Message> {
    public OutgoingCommandsMessageViewHolder(View itemView) {
        super(itemView);
    }
}
