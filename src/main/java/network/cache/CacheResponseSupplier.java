/*
 * Wraps one of two static CacheResponse calls as a no-argument Function0, so the captured response
 * is only evaluated when invoke is called.
 */
package network.cache;

import coil.network.CacheResponse;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that runs the CacheResponse lambda body chosen by {@code kind}.
 */
public final class CacheResponseSupplier implements Function0 {

    public final int kind;
    public final CacheResponse receiver;

    public CacheResponseSupplier(final CacheResponse receiver, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls b, and any other value calls a.
        switch (this.kind) {
            case 0: {
                return CacheResponse.b(this.receiver);
            }
            default: {
                return CacheResponse.a(this.receiver);
            }
        }
    }
}
