/*
 * Wraps a ktor TLSClientHandshake and an id as a Function0. Its invoke() passes the handshake to
 * one of two static TLSClientHandshake methods.
 */
package tls;

import io.ktor.network.tls.TLSClientHandshake;

import kotlin.jvm.functions.Function0;

public final class TlsHandshakeFactory implements Function0 {
    public final int lambdaId;
    public final TLSClientHandshake handshake;

    public TlsHandshakeFactory(TLSClientHandshake tLSClientHandshake, int i) {
        this.lambdaId = i;
        this.handshake = tLSClientHandshake;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 chooses TLSClientHandshake.g. Any other id chooses TLSClientHandshake.d.
        switch (this.lambdaId) {
            case 0:
                return TLSClientHandshake.g(this.handshake);
            default:
                return TLSClientHandshake.d(this.handshake);
        }
    }
}
