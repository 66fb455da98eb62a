/*
 * Sits between the presenter and the network parser: sendOutgoingMessage hands each outgoing
 * message to a new WSSParser, and the two incoming handlers forward results or errors to the
 * presenter. setPresenter must run before any reply or error is handled, since both handlers call
 * the presenter directly. The held Context supplies the initial message and can be replaced.
 */
package com.weather.watsonconversation.model;

import com.weather.watsonconversation.conversation.ConversationContract;
import com.weather.watsonconversation.model.objects.Context;
import com.weather.watsonconversation.parser.MessageError;
import com.weather.watsonconversation.parser.wss.WSSParser;

public class ConversationModel {

    private ConversationContract.Presenter presenter;
    private Context context;

    /**
     * Static, so these are shared by every instance and reassigned by each constructor call.
     */
    private static Author watson, user;

    public ConversationModel(Context context) {
        this.context = context;
        watson = new Author("watson");
        user = new Author("user");
    }

    public void sendOutgoingMessage(Message message) {
        WSSParser wssParser = new WSSParser(message, this);
        // Each send gets its own thread, so separate sends are not serialised here.
        new Thread(wssParser).start();
    }

    public String getInitialMessage() {
        return context.getInitialMessage();
    }

    public void handleIncomingMessage(Message message) {
        presenter.handleWhenMessageIsReady(message);
    }

    public void handleIncomingErrorMessage(MessageError messageError) {
        presenter.handleWhenMessageIsError(messageError);
    }

    public void setPresenter(ConversationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public Author getUser() {
        return user;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
