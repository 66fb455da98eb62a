/*
 * Renders an incoming chat message as a row of buttons, one per Command, in place of its text.
 * When clicked, each button hands its command to a new LauncherHelper, which opens the command's
 * link.
 */
package com.weather.watsonconversation.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.weather.watsonconversation.R;
import com.weather.watsonconversation.launcher.LauncherHelper;
import com.weather.watsonconversation.model.Command;
import com.weather.watsonconversation.model.Message;

import java.util.List;

public class IncomingCommandsMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {

    private LinearLayout buttonContainer;

    public IncomingCommandsMessageViewHolder(View itemView) {
        super(itemView);
        this.buttonContainer = (LinearLayout) itemView.findViewById(R.id.button_container);
        // The bubble reference is dropped right after the base constructor assigns it, so this
        // holder keeps no bubble view.
        bubble = null;
    }

    @Override
    public void onBind(final Message message) {
        super.onBind(message);
        text.setVisibility(View.GONE);
        // Holders are recycled across messages, so the buttons from the previous bind are removed
        // first or they would pile up. With null or no commands, the row stays empty.
        buttonContainer.removeAllViews();
        List<Command> commands = message.getCommand();
        if (commands == null || commands.isEmpty()) {
            return;
        }
        for (final Command command : commands) {
            Button button = new Button(itemView.getContext());
            button.setText(command.getDisplayName());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherHelper launcherHelper = new LauncherHelper(itemView.getContext());
                    launcherHelper.setCommand(command);
                    launcherHelper.launch();
                }
            });
            // Each button's width wraps its label and its height fills the container, so three
            // commands give three buttons side by side.
            LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            buttonContainer.addView(button, parameters);
        }

    }
}
