/*
 * Lets callers turn a type name into a string, check whether a value is valid, and get a key.
 */
package com.mediatrust.mediafilter;

public interface KeyValueStore2 {
    String translate(String typeName);

    boolean isValid(Object value);

    String getKey();
}
