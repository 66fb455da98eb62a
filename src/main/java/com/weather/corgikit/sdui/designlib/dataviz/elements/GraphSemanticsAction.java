/*
 * Bundles the captured arguments for three unrelated single-argument callbacks: a
 * TrendingConditionsGraph semantics method, an EventSource take handler and an
 * AutoClosingRoomOpenHelper method. invoke receives one object, casts it to the type its branch
 * expects and passes it as the last argument. Because the fields are typed Object and reused, each
 * constructor fixes both the branch and which field holds which value.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements;

import android.content.ContentValues;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.pangea.core.DisposableReference;
import com.weather.pangea.core.EventSource$take$2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GraphSemanticsAction implements Function1<Object, Object> {
    public final int branch;
    public final Object name;
    public final int index;
    public final Object text;
    public final Object graph;
    public final Object analytics;

    /**
     * Branch 0: the graph is stored in graph and the logger in analytics; invoke expects a
     * SemanticsPropertyReceiver.
     */
    public GraphSemanticsAction(String name, int index, TrendingConditionsGraph trendingConditionsGraph, AnalyticsLogger analyticsLogger, String text) {
        this.branch = 0;
        this.name = name;
        this.index = index;
        this.graph = trendingConditionsGraph;
        this.analytics = analyticsLogger;
        this.text = text;
    }

    /**
     * Branch 1: the DisposableReference goes into text, the Function1 into graph and the Function0
     * into analytics; the incoming object is passed uncast.
     */
    public GraphSemanticsAction(EventSource$take$2 eventSource$take$2, int index, DisposableReference disposableReference, Function1 function1, Function0 function0) {
        this.branch = 1;
        this.name = eventSource$take$2;
        this.index = index;
        this.text = disposableReference;
        this.graph = function1;
        this.analytics = function0;
    }

    /**
     * Branch 2: the ContentValues land in graph and the bind-argument array in analytics; invoke
     * expects a SupportSQLiteDatabase.
     */
    public GraphSemanticsAction(String name, int index, ContentValues contentValues, String text, Object[] bindArgs) {
        this.branch = 2;
        this.name = name;
        this.index = index;
        this.graph = contentValues;
        this.text = text;
        this.analytics = bindArgs;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                return TrendingConditionsGraph.renderGraphSemantics((String) this.name, this.index, (TrendingConditionsGraph) this.graph, (AnalyticsLogger) this.analytics, (String) this.text, (SemanticsPropertyReceiver) obj);
            case 1:
                return EventSource$take$2.onTakeItem((EventSource$take$2) this.name, this.index, (DisposableReference) this.text, (Function1) this.graph, (Function0) this.analytics, obj);
            default:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.d((String) this.name, this.index, (ContentValues) this.graph, (String) this.text, (Object[]) this.analytics, (SupportSQLiteDatabase) obj);
        }
    }
}
