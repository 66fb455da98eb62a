/*
 * Lists the voice search UI messages. Each pairs a key looked up in the search bar feature's
 * messages with an Android string resource id, which VRDResourceProvider uses when that lookup
 * returns null.
 */
package com.weather.Weather.app.toolbar.voicesearch;

import com.weather.voicerecorder.recognitor.ResourceBase;

public enum VoiceRecognitionMessage implements ResourceBase {
	
			DESCRIPTION("vra_description", 2131298332),
	
			LISTENING("vra_listening", 2131298335), 

			SPEAK_NOW("vra_speak_now", 2131298346),

			READY_FOR_SPEECH("vra_ready_for_speech", 2131298344),			
						
			DETAILS("vra_details", 2131298333),	
			
			DETAILS_WITH_WATSON("vra_details_with_watson", 2131298334),

			TAP_WHEN_READY("vra_tap_when_ready", 2131298347),
    	
			/**
			 * The tooltip reads only the feature text for this key, so with no text no tooltip is
			 * shown.
			 */
			TOOLTIP("vra_tooltip", 2131298348),

			PERMISSION_TITLE("vra_permission_title", 2131298343),

			PERMISSION_BODY("vra_permission_body", 2131298337),
			
			PERMISSION_POSITIVE("vra_permission_positive", 2131298339),
	
			PERMISSION_NEGATIVE("vra_permission_negative", 2131298338),
			
			PERMISSION_RATIONALE_BODY("vra_permission_rationale_body", 2131298340),
	
			PERMISSION_RATIONALE_POSITIVE("vra_permission_rationale_positive", 2131298342),
			
			PERMISSION_RATIONALE_NEGATIVE("vra_permission_rationale_negative", 2131298341);
	    	
	private final String id;
    private final int fallbackId;

    /**
     * getStringId returns the key and getId the fallback resource id, so getMessage can try the
     * feature text before the resource.
     */
    private VoiceRecognitionMessage(final String id, int fallbackId) {
    	this.id = id;
        this.fallbackId = fallbackId;
    }
    
    @Override public String getStringId() { return id; }
    @Override public int getId() { return fallbackId; }
}
