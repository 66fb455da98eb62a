/*
 * Reads each Watson credential from Android string resources once, at construction, into final
 * fields, so an instance never changes afterwards. The service clients built in Initialization
 * take their usernames and passwords from the four getters.
 */
package com.weather.watsonconversation.engine;

import android.content.Context;

import com.weather.watsonconversation.R;

public class Tokens {
    private final String conversationPassword;
    private final String conversationUsername;

    private final String workspaceId;

    private final String sttUsername;
    private final String sttPassword;

    private final String ttsUsername;
    private final String ttsPassword;


    /**
     * Context.getString throws Resources.NotFoundException when an id has no value, so a missing
     * resource fails here rather than later. The workspace id and the STT pair are stored but have
     * no getter.
     */
    public Tokens(Context context) {
        workspaceId = context.getString(R.string.wcs_workspace_id);
        conversationUsername = context.getString(R.string.wcs_conversation_username);
        conversationPassword = context.getString(R.string.wcs_conversation_password);

        sttUsername = context.getString(R.string.wcs_STT_username);
        sttPassword = context.getString(R.string.wcs_STT_password);

        ttsUsername = context.getString(R.string.wcs_TS_username);
        ttsPassword = context.getString(R.string.wcs_TTS_password);
    }

    public String getTtsUsername() {
        return ttsUsername;
    }

    public String getTtsPassword() {
        return ttsPassword;
    }

    public String getConversationServiceUsername() {
        return conversationUsername;
    }

    public String getConversationServicePassword() {
        return conversationPassword;
    }
}
