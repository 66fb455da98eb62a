/*
 * Defers a match of a query against a candidate list until invoked. Index 0 picks the primary
 * check and any other index the secondary one, and the boolean result is boxed as Boolean.
 */
package com.weather.corgikit.navigation;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/** No-argument lambda that checks the captured candidates against the captured query. */
public final class ListMatchRouter implements Function0 {
    public final int routeIndex;
    public final ArrayList candidates;
    public final String query;

    /**
     * Arguments arrive as index, query, candidates but are forwarded candidates first. The list
     * reference is stored as is, so changes made to that list later are seen by invoke.
     */
    public ListMatchRouter(int routeIndex, String query, ArrayList candidates) {
        this.routeIndex = routeIndex;
        this.candidates = candidates;
        this.query = query;
    }

    @Override
    public final Object invoke() {
        switch (this.routeIndex) {
            case 0:
                return Boolean.valueOf(MainDeepLinkConverter.matchesPrimaryCandidates(this.candidates, this.query));
            default:
                return Boolean.valueOf(MainDeepLinkConverter.matchesSecondaryCandidates(this.candidates, this.query));
        }
    }
}
