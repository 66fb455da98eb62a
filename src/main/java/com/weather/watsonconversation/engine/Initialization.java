/*
 * Builds the text-to-speech and conversation service clients from a Tokens credential set and
 * stores them, with the tokens, in a FeatureManager. Because it is a Runnable, it can be handed to
 * a thread or executor, and the FeatureManager getters return null until run finishes.
 */
package com.weather.watsonconversation.engine;

import com.ibm.watson.developer_cloud.conversation.v1.ConversationService;
import com.ibm.watson.developer_cloud.text_to_speech.v1.TextToSpeech;

public class Initialization implements Runnable {
    private final FeatureManager featureManager;
    private final Tokens tokens;

    public Initialization(final FeatureManager featureManager, final Tokens tokens) {
        this.featureManager = featureManager;
        this.tokens = tokens;
    }

    @Override
    public void run() {
        initConversationEngine();
    }

    private void initConversationEngine() {
        featureManager.setToken(tokens);

        TextToSpeech textToSpeechService = new TextToSpeech();
        textToSpeechService.setUsernameAndPassword(
                tokens.getTtsUsername(),
                tokens.getTtsPassword()
        );
        featureManager.setTextToSpeech(textToSpeechService);
        // The constructor argument pins the conversation API version that this client requests.
        ConversationService conversationService = new ConversationService("2017-02-03");
        conversationService.setUsernameAndPassword(
                tokens.getConversationServiceUsername(),
                tokens.getConversationServicePassword()
        );
        featureManager.setConversationService(conversationService);
    }
}
