// Stand-in for the INFOnline audience-measurement SDK (de.infonline.lib), which no registry serves:
// the session takes events and sends nothing (no measurement server here).
package de.infonline.lib;

public final class IOLSession {
    private IOLSession() {
    }

    /** Takes [event]; the stand-in sends nothing. */
    public static void logEvent(IOLEvent event) {
    }
}
