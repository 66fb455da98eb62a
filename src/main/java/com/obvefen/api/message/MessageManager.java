package com.obvefen.api.message;

import com.obvefen.core.Session;

/**
 * Responsible for managing the {@link com.obvefen.api.message.data.MessageData} objects.
 * <p/>
 * Call methods provided by the MessageManager to refresh the messages.
 */
public class MessageManager {

    /**
     * Refresh the feed message list and the notification message list.
     *
     * @return {@code true} if message list is updatable and {@code false} otherwise.
     */
    public boolean refreshMessagesList() {
        // The result comes straight from the session call. This class keeps no state of its own.
        return Session.A().refreshMessagesList();
    }
}
