package com.weather.dal2;

import android.content.Context;

import com.weather.dal2.system.TwcBus;

import io.reactivex.Completable;
import io.reactivex.subjects.CompletableSubject;

/**
 * Entry point of the older data layer: its bus, and the application context once {@link #init}
 * has run.
 */
public final class DataAccessLayer {

    /** The bus the data layer posts its events on. */
    public static final TwcBus BUS = new TwcBus("DataAccessLayer");

    private static final CompletableSubject initialized = CompletableSubject.create();
    private static volatile Context appContext;

    private DataAccessLayer() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        initialized.onComplete();
    }

    /** Completes once {@link #init} has run (at once if it already has). */
    public static Completable isInitialized() {
        return initialized;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
