/*
 * Holds the app-wide Watson service clients and server URL in one lazily created instance.
 * Initialization fills it through the setters, and callers read it through getInstance, so
 * getTextToSpeech returns null until that setup has run.
 */
package com.weather.watsonconversation.engine;

import com.ibm.watson.developer_cloud.conversation.v1.ConversationService;
import com.ibm.watson.developer_cloud.text_to_speech.v1.TextToSpeech;

public class FeatureManager {

    private String serverUrl;
    private Tokens tokens;
    private TextToSpeech textToSpeech;
    private ConversationService conversationService;

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerUrl() {
        return this.serverUrl;
    }

    public static FeatureManager getInstance() {
        FeatureManager instance = LazyHolder.instance;
        if (instance == null) {
            throw new IllegalStateException("FeatureManager not initiate properly");
        }
        return instance;
    }

    private FeatureManager() {
    }

    /**
     * The JVM initializes this holder class only on its first access from getInstance, so the
     * single instance is created lazily and thread-safely without any locking.
     */
    private static class LazyHolder {
        static final FeatureManager instance = new FeatureManager();
    }

    public void setToken(Tokens tokens) {
        this.tokens = tokens;
    }

    public void setTextToSpeech(TextToSpeech textToSpeech){
        this.textToSpeech = textToSpeech;
    }

    public TextToSpeech getTextToSpeech(){
        return this.textToSpeech;
    }

    public void setConversationService(ConversationService conversationService){
        this.conversationService = conversationService;
    }

}
