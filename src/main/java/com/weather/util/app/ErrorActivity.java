/*
 * Shows a bare out-of-memory error screen built in code with no layout, putting the launching
 * intent's "LOC" extra in brackets before a fixed message.
 */
package com.weather.util.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

@SuppressLint("Registered,SetTextI18n")
public class ErrorActivity extends android.app.Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = this.getIntent();
        // With no intent the label is "none"; an intent without the extra gives null, which the
        // concatenation below prints as "null".
        final String loc = (intent == null) ? "none" : intent.getStringExtra("LOC");
        final android.widget.TextView view = new android.widget.TextView(this);
        // Fixes the view's height at exactly five lines of text.
        view.setLines(5);
        view.setText("(" + loc + ") You have encountered an OUT OF MEMORY EXCEPTION." +
                " The app has saved a file to your phone which is crucial to resolving such issues." +
                "  Please contact support@helpdesk.example.  Please press HOME to exit");
        this.setContentView(view);
    }
}
