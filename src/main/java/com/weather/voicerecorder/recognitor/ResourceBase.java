package com.weather.voicerecorder.recognitor;

/**
 * A text shown by voice recognition: the key it is looked up by in the remote configuration, and
 * the string resource used when the configuration has none.
 */
public interface ResourceBase {
    String getStringId();

    int getId();
}
