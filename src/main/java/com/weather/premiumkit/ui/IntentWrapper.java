/*
 * Holds one Android Intent, fixed at construction, and returns that same reference from getIntent.
 */
package com.weather.premiumkit.ui;

import android.content.Intent;

class IntentWrapper {
    private final Intent intent;

    IntentWrapper(final Intent intent) {
        this.intent = intent;
    }

    /**
     * Get the encapsulated intent
     *
     * @return intent
     */
    public Intent getIntent() {
        return intent;
    }
}
