/*
 * Implements the G0 callback by forwarding each K0 result to the static J0.a. The stored J0
 * source, A0 target and string key are passed with it, so J0.a gets the result alongside the
 * context captured at construction.
 */
package app.media.callbacks2;

import com.mediatrust.mediafilter.A0;
import com.mediatrust.mediafilter.G0;
import com.mediatrust.mediafilter.J0;
import com.mediatrust.mediafilter.K0;

public final class ResultForwarder implements G0 {
    public final J0 source;

    public final A0 target;

    public final String key;

    public ResultForwarder(
            J0 source,
            A0 target,
            String key) {
        this.source = source;
        this.target = target;
        this.key = key;
    }

    public final void a(K0 result) {
        A0 target = this.target;
        String key = this.key;
        J0.a(source, target, key, result);
    }
}
