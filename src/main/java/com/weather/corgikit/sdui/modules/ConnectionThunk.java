/*
 * Exposes reads of a captured CollapsibleHeaderScrollConnection as no-argument Function0 values.
 * Callers can therefore defer reading the header offset, the header height or the collapsed
 * fraction until invoke runs, rather than reading them at construction.
 */
package com.weather.corgikit.sdui.modules;

import kotlin.jvm.functions.Function0;

/**
 * Thunks over a captured CollapsibleHeaderScrollConnection.
 */
public final class ConnectionThunk implements Function0 {

    public final int kind;
    public final CollapsibleHeaderScrollConnection connection;


    public ConnectionThunk(CollapsibleHeaderScrollConnection connection, int kind) {
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return NewSharedContentSubtabModuleKt.readHeaderOffset(connection);

            }
            case 1: {
                return NewSharedContentSubtabModuleKt.readHeaderHeight(connection);

            }
            // Kind 2 and any other unlisted value read the collapsed fraction.
            default: {
                return NewSharedContentSubtabModuleKt.readCollapsedFraction(connection);

            }
        }
    }
}
