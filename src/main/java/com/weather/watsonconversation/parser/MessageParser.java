/*
 * Turns a reply text into chat messages. The text is split on the separator |<o>| into statements,
 * and each statement becomes one Watson-authored Message. Every {{name}} token in a statement is
 * removed from the visible text and turned into a Command. Token names map to LaunchableAction
 * values through a fixed table, and unknown names fall back to NO_OPS. The class holds no state
 * between calls.
 */
package com.weather.watsonconversation.parser;

import com.weather.watsonconversation.launcher.LaunchableAction;
import com.weather.watsonconversation.model.AuthorWatson;
import com.weather.watsonconversation.model.Command;
import com.weather.watsonconversation.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MessageParser {

    protected List<Message> parseMessage(final String text) {
        // The regex escapes the pipes, so the literal separator is |<o>|; for example "Hi|<o>|Bye"
        // yields two messages.
        String SPECIAL_SEPARATOR = "\\|<o>\\|";
        List<Message> retMessages = new ArrayList<>();

        // Null or empty input yields an empty list instead of one blank message.
        if (text == null || text.isEmpty()) {
            return retMessages;
        }

        // split drops trailing empty pieces, so "Hi|<o>|" gives one message, but "|<o>|Hi" gives
        // an empty first piece that becomes a Watson message with null text and null commands.
        String[] strings = text.split(SPECIAL_SEPARATOR);
        for (String eachStatement: strings) {
            Message message = parseCommands(eachStatement);
            retMessages.add(message);
        }
        return retMessages;
    }

    Message parseCommands(final String text) {
        List<Command> list = new ArrayList<>();
        // Created before the empty check so that empty input still returns a Watson message, left
        // with null text and null commands.
        Message message = new Message(new AuthorWatson());
        if (text == null || text.isEmpty()) {
            return message;
        }

        // Only word characters may sit between the braces: {{mapLauncher}} matches, while {{map
        // launcher}} contains a space and stays in the text.
        String patternString = "\\{\\{\\w*\\}\\}";
        Pattern pattern = Pattern.compile(patternString);

        Matcher matcher = pattern.matcher(text);

        StringBuffer stringBuffer = new StringBuffer();
        while(matcher.find()) {
            String token = matcher.group();
            // appendReplacement copies the text before the token and replaces the token with
            // nothing; for example "See map {{mapLauncher}} now" becomes "See map  now", keeping
            // both spaces.
            matcher.appendReplacement(stringBuffer, "");
            // Commands are added in the order their tokens appear, and a token repeated twice
            // gives two commands.
            list.add(new Command(getCommand(token)));
        }

        // Copies the text after the last token; without this step, anything after the final token
        // would be lost.
        matcher.appendTail(stringBuffer);
        message.setText(stringBuffer.toString());
        message.setCommands(list);

        return message;
    }

    private LaunchableAction getCommand(String intentStr) {

        String filteredIntentStr = filterCommand(intentStr);
        LaunchableAction action;
        // Matching is case-sensitive, and several names share an action: surpriseMeResponse and
        // skiResponse both give SKI_ACTIVITY, currentButtons and locationResponse both give
        // MAIN_ACTIVITY, and currentConditionsResponse and hourlyResponse both give
        // HOURLY_DETAILS.
        switch (filteredIntentStr) {
            case "mapLauncher":
                action = LaunchableAction.MAP_ACTIVITY;
                break;
            case "videoResponse":
                action = LaunchableAction.VIDEO_ACTIVITY;
                break;
            case "newsResponse":
                action = LaunchableAction.NEWS_ACTIVITY;
                break;
            case "surpriseMeResponse":
                action = LaunchableAction.SKI_ACTIVITY;
                break;
            case "currentButtons":
                action = LaunchableAction.MAIN_ACTIVITY;
                break;
            case "feedbackNoButtons":
                action = LaunchableAction.NO_RESPONSE;
                break;
            case "feedbackYesButtons":
                action = LaunchableAction.YES_RESPONSE;
                break;
            case "skiResponse":
                action = LaunchableAction.SKI_ACTIVITY;
                break;
            case "currentConditionsResponse":
                action = LaunchableAction.HOURLY_DETAILS;
                break;
            case "locationResponse":
                action = LaunchableAction.MAIN_ACTIVITY;
                break;
            case "hourlyResponse":
                action = LaunchableAction.HOURLY_DETAILS;
                break;
            default:
                // An unknown name still produces a Command, built from NO_OPS.
                action = LaunchableAction.NO_OPS;
        }

        return action;
    }

    // Returns the text inside the last {{...}} token, or the input unchanged if there is none
    private String filterCommand(final String intentStr) {
        // The non-greedy group keeps "{{a}}{{b}}" as two matches instead of one span;
        // parseCommands passes a single token, so the loop runs once.
        String patternString = "\\{\\{(.*?)\\}\\}";
        Pattern pattern = Pattern.compile(patternString);
        String result = intentStr;
        Matcher matcher = pattern.matcher(intentStr);
        while( matcher.find()) {
            result = matcher.group(1);
        }

        return result;

    }
}
