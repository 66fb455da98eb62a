/*
 * Declares no fields, so Gson maps any "speech" object to an empty instance.
 */
package com.weather.watsonconversation.model.objects;

public class Speech {
}
