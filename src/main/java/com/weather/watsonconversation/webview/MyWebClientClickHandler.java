/*
 * Opens a URL clicked in a web view by wrapping it in a CustomizeLaunchableAction and a Command,
 * then handing that to a LauncherHelper built from the stored Android Context.
 */
package com.weather.watsonconversation.webview;

import android.content.Context;

import com.weather.watsonconversation.launcher.CustomizeLaunchableAction;
import com.weather.watsonconversation.launcher.LauncherHelper;
import com.weather.watsonconversation.launcher.TheLaunchableAction;
import com.weather.watsonconversation.model.Command;

/**
 * Launches a clicked web view URL through the launcher.
 */
public class MyWebClientClickHandler implements WebClientClickHandler {

    private final Context context;
    public MyWebClientClickHandler(Context context){
        this.context = context;
    }
    @Override
    public void handleClickWithUrl(String url) {
        // Passes the url for both of the first two arguments and an empty string for the third.
        TheLaunchableAction action = new CustomizeLaunchableAction(url, url, "");
        Command command = new Command(action);
        LauncherHelper launchHelper = new LauncherHelper(context);
        launchHelper.setCommand(command);
        launchHelper.launch();
    }
}
