/*
 * Wraps one of eight static Rn calls as a no-argument Kotlin function. Each call gets the same
 * stored XmlPullParser and Rn, and its result is returned unchanged. The selector set at
 * construction decides which call is made.
 */
package app.dispatch5;

import com.inmobi.media.Rn;

import kotlin.jvm.functions.Function0;

import org.xmlpull.v1.XmlPullParser;

public final class RnParseFunction implements Function0 {
    public final int selector;
    public final XmlPullParser parser;
    public final Rn helper;

    public RnParseFunction(XmlPullParser parser, Rn helper, int selector) {
        this.selector = selector;
        this.parser = parser;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
                // Any selector other than 0 to 6, negatives included, falls to Rn.b, so a bad
                // selector is never rejected.
                switch (selector) {
            case 0: return Rn.f(this.parser, this.helper);
            case 1: return Rn.d(this.parser, this.helper);
            case 2: return Rn.g(this.parser, this.helper);
            case 3: return Rn.c(this.parser, this.helper);
            case 4: return Rn.h(this.parser, this.helper);
            case 5: return Rn.a(this.parser, this.helper);
            case 6: return Rn.e(this.parser, this.helper);
            default: return Rn.b(this.parser, this.helper);
}
    }
}
