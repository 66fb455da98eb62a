/*
 * Wraps one Configuration2 so it can be passed where an SduiDefinitionContent is expected.
 */
package com.mediatrust.mediafilter;

public final class DelegateHolder implements SduiDefinitionContent {
    public final Configuration2 delegate;

    public DelegateHolder(Configuration2 delegate) {
        this.delegate = delegate;
    }
}
