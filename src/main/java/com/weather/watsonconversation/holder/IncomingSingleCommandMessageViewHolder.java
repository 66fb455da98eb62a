/*
 * Shows an incoming message with its text, when present, and one action button bound to the
 * message's first Command. A click opens that command's link through LauncherHelper. With no
 * commands, the button is disabled and labelled as not available.
 */
package com.weather.watsonconversation.holder;

import android.view.View;
import android.widget.Button;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.weather.watsonconversation.R;
import com.weather.watsonconversation.launcher.LauncherHelper;
import com.weather.watsonconversation.model.Command;
import com.weather.watsonconversation.model.Message;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class IncomingSingleCommandMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {
    private final Button actionButton;

    public IncomingSingleCommandMessageViewHolder(View itemView) {
        super(itemView);
        this.actionButton = (Button) itemView.findViewById(R.id.launch_button);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);

        // StringUtils.isEmpty is true for both null and empty text. Both branches set visibility
        // because a recycled holder may still carry the previous state.
        if (StringUtils.isEmpty(message.getText())) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
        }

        List<Command> commands = message.getCommand();
        if (commands == null || commands.isEmpty()) {
            actionButton.setEnabled(false);
            actionButton.setText(R.string.wcs_not_available);
            return;
        }
        // Only the first command is shown. If that first entry is null, the method returns and the
        // button keeps whatever the previous bind set.
        final Command command = commands.get(0);
        if (command == null) {
            return;
        }
        actionButton.setEnabled(true);
        actionButton.setText(command.getDisplayName());
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherHelper helper = new LauncherHelper(actionButton.getContext());
                helper.setCommand(command);
                helper.launch();
            }
        });
    }
}
