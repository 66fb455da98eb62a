// Stand-in for the Instana Android agent (com.instana.android), which no registry serves: setup
// keeps the configuration and reports nothing (no monitoring server here).
package com.instana.android;

import android.app.Application;

import com.instana.android.core.InstanaConfig;

public final class Instana {
    private static InstanaConfig config;

    private Instana() {
    }

    public static void setup(Application app, InstanaConfig instanaConfig) {
        config = instanaConfig;
    }

    public static InstanaConfig getConfig() {
        return config;
    }
}
