package com.taboola.android.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Dark-mode helpers: the app's effective theme and the web view's dark rendering.
 */
public final class TBLDarkModeUtil {
    private TBLDarkModeUtil() {}

    /**
     * Whether the app's current configuration is in night mode.
     */
    public static boolean isDarkMode(Context context) {
        if (context == null) {
            return false;
        }
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Lets the web view render its content dark when dark mode is enabled.
     */
    @SuppressWarnings("deprecation")
    public static void enableWebViewDarkMode(boolean isDarkModeEnabled, WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setForceDark(isDarkModeEnabled ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
    }
}
