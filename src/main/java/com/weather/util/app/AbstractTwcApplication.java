package com.weather.util.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

/**
 * Base of the app's Application: it keeps the application context where code without a context of
 * its own (preferences, network checks, resources) reaches it.
 */
public abstract class AbstractTwcApplication extends Application {

    private static volatile Context rootContext;
    private static volatile String applicationName = "";
    private static volatile boolean buildServerDebug;

    @Override
    public void onCreate() {
        setRootContext(this);
        super.onCreate();
    }

    /**
     * The application context; set once the application is created.
     */
    public static Context getRootContext() {
        return rootContext;
    }

    public static void setRootContext(Context context) {
        Context app = context.getApplicationContext();
        rootContext = app != null ? app : context;
        ApplicationInfo info = rootContext.getApplicationInfo();
        if (info != null) {
            CharSequence label = info.loadLabel(rootContext.getPackageManager());
            applicationName = label == null ? rootContext.getPackageName() : label.toString();
            buildServerDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }

    /**
     * The app's label, used for example in the user agent of video requests.
     */
    public static String getApplicationName() {
        return applicationName;
    }

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Whether this is a debuggable build.
     */
    public static boolean isBuildServerDebug() {
        return buildServerDebug;
    }
}
