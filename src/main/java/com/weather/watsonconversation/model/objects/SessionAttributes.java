/*
 * Declares no fields, so Gson writes it as an empty JSON object.
 */
package com.weather.watsonconversation.model.objects;

public class SessionAttributes {
}
