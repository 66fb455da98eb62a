/*
 * Captures a RedirectionHandler together with an android.net.Uri. On each invoke() it forwards
 * both, in that order, to a static RedirectionHandler method.
 */
package app.callbacks5;

import android.net.Uri;

import com.moengage.pushbase.internal.action.RedirectionHandler;

import kotlin.jvm.functions.Function0;

public final class RedirectionUriFactory implements Function0 {
    public final int lambdaId;
    public final RedirectionHandler handler;
    public final Uri uri;

    public RedirectionUriFactory(RedirectionHandler redirectionHandler, Uri uri, int i) {
        this.lambdaId = i;
        this.handler = redirectionHandler;
        this.uri = uri;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 selects RedirectionHandler.d. Every other id uses RedirectionHandler.l.
        switch (this.lambdaId) {
            case 0:
                return RedirectionHandler.d(this.handler, this.uri);
            default:
                return RedirectionHandler.l(this.handler, this.uri);
        }
    }
}
