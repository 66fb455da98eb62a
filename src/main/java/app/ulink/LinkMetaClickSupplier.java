/*
 * invoke defers a call that passes the stored handler and click meta to one of four
 * UniversalLinkClickHandler helpers chosen by switching_field.
 */
package app.ulink;

import com.moengage.campaigns.core.internal.model.ulink.UniversalLinkClickMeta;
import com.moengage.campaigns.core.internal.ulink.UniversalLinkClickHandler;

import kotlin.jvm.functions.Function0;

public final class LinkMetaClickSupplier implements Function0 {
    public final UniversalLinkClickHandler handler;
    public final UniversalLinkClickMeta meta;
    public final int switching_field;

    public LinkMetaClickSupplier(UniversalLinkClickHandler universalLinkClickHandler, UniversalLinkClickMeta universalLinkClickMeta, int i) {
        this.switching_field = i;
        this.handler = universalLinkClickHandler;
        this.meta = universalLinkClickMeta;
    }

    public final Object invoke() {
        // 0, 1 and 2 pick e, g and F, and any other value, such as 3 or 7, uses n. Both fields are
        // final, so an instance always sends the same handler and meta pair.
        switch (this.switching_field) {
            case 0:
                return UniversalLinkClickHandler.e(this.handler, this.meta);
            case 1:
                return UniversalLinkClickHandler.g(this.handler, this.meta);
            case 2:
                return UniversalLinkClickHandler.F(this.handler, this.meta);
            default:
                return UniversalLinkClickHandler.n(this.handler, this.meta);
        }
    }
}
