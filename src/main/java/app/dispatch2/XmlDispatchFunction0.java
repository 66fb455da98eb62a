/*
 * Binds an XmlPullParser to an Rn target and, when invoked, passes both to one of eight static Rn
 * methods chosen by the selector, returning that method's result. The parser comes first in the
 * constructor and in every call.
 */
package app.dispatch2;

import com.inmobi.media.Rn;

import kotlin.jvm.functions.Function0;

import org.xmlpull.v1.XmlPullParser;

public final class XmlDispatchFunction0 implements Function0 {
    public final Rn target;
    public final XmlPullParser parser;
    public final int selector;

    public XmlDispatchFunction0(XmlPullParser parserObj, Rn targetRef, int selectorVal) {
        this.selector = selectorVal;
        this.parser = parserObj;
        this.target = targetRef;
    }

    @Override
    public final Object invoke() {
        // 0 calls f, 1 calls d, 2 calls g, 3 calls c, 4 calls h, 5 calls a and 6 calls e. Any
        // other value calls b. For example, selector 3 calls Rn.c(parser, target).
        switch (this.selector) {
            case 0:
                return Rn.f(this.parser, this.target);
            case 1:
                return Rn.d(this.parser, this.target);
            case 2:
                return Rn.g(this.parser, this.target);
            case 3:
                return Rn.c(this.parser, this.target);
            case 4:
                return Rn.h(this.parser, this.target);
            case 5:
                return Rn.a(this.parser, this.target);
            case 6:
                return Rn.e(this.parser, this.target);
            default:
                return Rn.b(this.parser, this.target);
        }
    }
}
