/*
 * Chat message given to ChatKit, holding author, text, creation time and the commands extracted
 * from the text. The shorter constructors chain down to the full one and fill in a random UUID id
 * and the current time. Text and commands stay mutable because the parser sets them after creating
 * the message.
 */
package com.weather.watsonconversation.model;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Message implements IMessage, MessageContentType {

    private final String id;
    private final Author author;
    private final Date createdAt;

    private String message;

    private List<Command> commands;

    public Message(Author author) {
       this(author, null);
    }

    public Message(Author author, String message) {
        this(author, message, (List<Command>) null);
    }

    public Message(Author author, String message, List<Command> commands) {
        // A fresh random id per message, so two messages with equal text still get distinct ids.
        this(UUID.randomUUID().toString(), author, message, new Date(), commands);
    }

    public Message(String id, Author author, String message, Date createdAt, List<Command> commands) {
        this.id = id;
        this.author = author;
        this.message = message;
        this.createdAt = createdAt;
        this.commands = commands;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return message;
    }

    @Override
    public IUser getUser() {
        return author;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Null for a message built without commands, as the one- and two-argument constructors do.
     */
    public List<Command> getCommand() {
        return commands;
    }

    public void setCommands(List<Command> commands) {
        this.commands = commands;
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public Message setText(String text) {
        this.message = text;
        return this;
    }

    /**
     * True only when the author's id is exactly "watson", as for AuthorWatson or the model's own
     * watson author; a null author throws NullPointerException.
     */
    public boolean isByWatson() {
        if ("watson".equals(author.getId())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "Message{" +
                "id='" + id + '\'' +
                ", author=" + author +
                ", createdAt=" + createdAt +
                ", message='" + message + '\'' +
                ", commands=" + commands +
                '}';
    }
}
