/*
 * Opens a Command's link with an ACTION_VIEW intent and then closes the current screen. setCommand
 * must be called before launch, or launch only logs.
 */
package com.weather.watsonconversation.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.weather.watsonconversation.model.Command;

public class LauncherHelper {

    private final Context context;
    private Command command;

    public LauncherHelper(Context context) {
        this.context = context;
    }

    public void setCommand(Command command) {
        this.command = command;
    }


    public void launch() {
        if (command != null) {
            String uri = command.getLink();
            if (uri != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                try {
                    // The context must be an Activity for this cast. finish runs only after
                    // startActivity succeeds; when no app handles the URI, the exception is logged
                    // and the screen stays open.
                    context.startActivity(intent);
                    ((Activity)context).finish();
                } catch (ActivityNotFoundException e) {
                    Log.d("LauncherHelper", "ignore");
                }
            }

        } else {
            Log.d("LauncherHelper", "launch command is missing");
        }
    }
}
