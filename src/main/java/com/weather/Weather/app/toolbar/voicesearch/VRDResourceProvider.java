/*
 * Picks the status and detail text for the voice search dialog from its state and any recognition
 * error. Text from the search bar feature is preferred, with the app's string resources as the
 * fallback. getMessage does that lookup for any ResourceBase, so enum messages and recognition
 * errors share one path.
 */
package com.weather.Weather.app.toolbar.voicesearch;

import android.content.res.Resources;

import com.weather.Weather.search.feature.SearchBarFeature;
import com.weather.voicerecorder.recognitor.ResourceBase;
import com.weather.voicerecorder.recognitor.VoiceRecognitionError;

import javax.annotation.CheckForNull;

public class VRDResourceProvider implements VoiceRecognitionResourceProvider {
    private final Resources resources;
    private final SearchBarFeature searchBarFeature;

    public VRDResourceProvider(final Resources resources, final SearchBarFeature searchBarFeature) {
        this.resources = resources;
        this.searchBarFeature = searchBarFeature;
    }

    @Override
    @CheckForNull
    public String getStatusString(final DialogState dialogState, final VoiceRecognitionError vre) {
        // In IDEAL an error replaces the ready-for-speech prompt. In OUTCOME only an error yields
        // text; without one the result is null.
        if (dialogState == DialogState.IDEAL) {
            final ResourceBase message = (vre != null) ? vre : VoiceRecognitionMessage.READY_FOR_SPEECH;
            return getMessage(message);
        } else if (dialogState == DialogState.LISTENING) {
            return getMessage(VoiceRecognitionMessage.LISTENING);
        } else if (dialogState == DialogState.OUTCOME && vre != null) {
            return getMessage(vre);
        }
        return null;
    }

    /**
     * Looks up the feature text by getStringId first. A null from the feature sends the lookup to
     * Resources.getString with getId, which throws if no resource has that id.
     */
    public String getMessage(ResourceBase resourceBase) {
        String message = searchBarFeature.getMessage(resourceBase.getStringId());
        if (message == null) {
            message = resources.getString(resourceBase.getId());
        }
        return message;
    }

    @Override
    @CheckForNull
    public String getDetailedString(final DialogState dialogState, final VoiceRecognitionError vre) {
        // IDEAL and LISTENING both show DETAILS, and OUTCOME shows TAP_WHEN_READY whatever the
        // error. Any other state returns null.
        if (dialogState == DialogState.IDEAL) {
            return getMessage(VoiceRecognitionMessage.DETAILS);
        } else if (dialogState == DialogState.LISTENING) {
            return getMessage(VoiceRecognitionMessage.DETAILS);
        } else if (dialogState == DialogState.OUTCOME) {
            return getMessage(VoiceRecognitionMessage.TAP_WHEN_READY);
        }
        return null;
    }

    @Override
    @CheckForNull
    public String getAnimationUrl() {
        // The icon URL comes only from the feature under the "dialog_icon" key; there is no
        // resource fallback, so a null passes straight through.
        String voiceSearchIconUrl = searchBarFeature.getVoiceSearchIconUrl("dialog_icon");
        return voiceSearchIconUrl;
    }
}
