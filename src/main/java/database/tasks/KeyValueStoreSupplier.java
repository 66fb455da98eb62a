/*
 * Defers one of four static KeyValueStore calls behind Function0, choosing the call by kind and
 * returning its result from invoke.
 */
package database.tasks;

import com.moengage.core.internal.repository.local.KeyValueStore;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that runs the KeyValueStore lambda body chosen by {@code kind}.
 */
public final class KeyValueStoreSupplier implements Function0 {

    public final KeyValueStore store;
    public final int kind;

    public KeyValueStoreSupplier(final KeyValueStore store, final int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 map to d, c and a. Kind 3, and any value outside 0 to 2, calls b.
        switch (this.kind) {
            case 0: {
                return KeyValueStore.d(this.store);
            }
            case 1: {
                return KeyValueStore.c(this.store);
            }
            case 2: {
                return KeyValueStore.a(this.store);
            }
            default: {
                return KeyValueStore.b(this.store);
            }
        }
    }
}
