/*
 * Stand-in for the ObveFen rewards SDK's app-facing singleton (com.obvefen.api.ext.ObveFen, not
 * served): the one instance of the core stand-in com.obvefen.api.ObveFen, which presents nothing.
 */
package com.obvefen.api.ext;

public class ObveFen extends com.obvefen.api.ObveFen {
    private static final ObveFen INSTANCE = new ObveFen();

    public static ObveFen getInstance() {
        return INSTANCE;
    }
}
