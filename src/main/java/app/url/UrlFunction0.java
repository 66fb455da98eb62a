/*
 * Zero-argument function that derives one value from a fixed Url: ids 0 to 3 pick a, c, d or b,
 * and any other id picks e. Nothing is cached here, so each invoke repeats the call.
 */
package app.url;

import io.ktor.http.Url;

import kotlin.jvm.functions.Function0;

public final class UrlFunction0 implements Function0 {
    public final int id;
    public final Url url;

    public UrlFunction0(Url url, int id) {
        this.id = id;
        this.url = url;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (id) {
            case 0: return Url.a(this.url);
            case 1: return Url.c(this.url);
            case 2: return Url.d(this.url);
            case 3: return Url.b(this.url);
            default: return Url.e(this.url);
        }
    }
}
