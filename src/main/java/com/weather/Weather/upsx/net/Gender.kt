/*
 * Gender choices, each paired with a string value; PREFER_NOT_TO_SAY carries "U".
 */
package com.weather.Weather.upsx.net

enum class Gender(val value: String) {
    MALE("Male"),
    FEMALE("Female"),
    OTHER("Other"),
    NONE(""),
    PREFER_NOT_TO_SAY("U");
}
