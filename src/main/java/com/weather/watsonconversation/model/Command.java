/*
 * Immutable pair of a display name and a deep link, copied from a launchable action at
 * construction so the chat can show a label and open its link.
 */
package com.weather.watsonconversation.model;

import com.weather.watsonconversation.launcher.TheLaunchableAction;

public class Command {

    private final String displayName;
    private final String link;

    /**
     * Both values are read once here; a null action throws NullPointerException.
     */
    public Command(TheLaunchableAction launchableAction) {
        displayName = launchableAction.getPresentableName();
        link = launchableAction.getDeepLink();
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String toString() {
        return "Command{" +
                "displayName='" + displayName + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
