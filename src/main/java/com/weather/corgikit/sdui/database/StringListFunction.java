/*
 * Captures a string and a list so that a SduiConfigDao_Impl key-list statement or query can run
 * later against the SQLiteConnection passed to invoke.
 */
package com.weather.corgikit.sdui.database;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Single-argument function holding a string and a list; caseIndex selects which DAO statement runs.
 */
public final class StringListFunction implements Function1 {
    public final int caseIndex;
    public final List items;
    public final String text;

    public StringListFunction(String str, List list, int i) {
        this.caseIndex = i;
        this.text = str;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 runs the statement form; every other index, negatives included, runs the query
        // form. Both forms pass the text before the list.
        switch (this.caseIndex) {
            case 0:
                List list = this.items;
                return SduiConfigDao_Impl.runKeyListStatement(this.text, list, (SQLiteConnection) obj);
            default:
                List list2 = this.items;
                return SduiConfigDao_Impl.runKeyListQuery(this.text, list2, (SQLiteConnection) obj);
        }
    }
}
