/*
 * Author with the fixed id "watson", which Message.isByWatson checks for.
 */
package com.weather.watsonconversation.model;

public class AuthorWatson extends Author {

    public AuthorWatson() {
        super("watson");
    }

}
