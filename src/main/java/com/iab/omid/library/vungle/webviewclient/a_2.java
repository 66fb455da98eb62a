/*
 * Puts a wrapping WebViewClient on a WebView when the c_2 check passes. It also recognizes URLs
 * with the "omid-native" scheme, passing each parsed one to j_2.b and reporting whether it was
 * consumed.
 */
package com.iab.omid.library.vungle.webviewclient;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.iab.omid.library.vungle.attestation.c_2;
import com.iab.omid.library.vungle.internal.g;
import com.iab.omid.library.vungle.internal.j_2;

public class a_2 {

    public static void a(@NonNull WebView webview) {
        c_2 attestationChecker = c_2.a(
                g.b().a());
        if (attestationChecker.b()) {
            WebViewClient originalWebViewClient = webview.getWebViewClient();
            b wrapper = new b(originalWebViewClient);
            webview.setWebViewClient(wrapper);
        }
    }

    public static boolean a(String url) {
        if (url == null || !url.startsWith("omid-native")) {
            return false;
        }

        try {
            Uri uri = Uri.parse(url);
            // The prefix test alone also lets through "omid-nativex:...", whose scheme differs, so
            // the parsed scheme must match exactly.
            if ("omid-native".equals(uri.getScheme())) {
                j_2.b(uri);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
