/*
 * Defers a j0 call taking a tag, message and Throwable behind Function0, so it runs only when
 * invoked. Selector 0 calls j0.d, and every other value calls j0.c.
 */
package app.media.callbacks2;

import com.mediatrust.mediafilter.j0;

import kotlin.jvm.functions.Function0;

public final class ErrorLogAction implements Function0 {
    public final int selector;

    public final String tag;

    public final String message;

    /**
     * Typed Throwable, but the constructor takes an Exception, so any value stored here is an
     * Exception or null.
     */
    public final Throwable cause;

    public ErrorLogAction(String tag,
                          String message,
                          Exception cause,
                          int selector) {
        this.selector = selector;
        this.tag = tag;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            default:
                String defaultMessage = this.message;
                Throwable defaultCause = cause;
                return j0.c(tag, defaultMessage, defaultCause);
            case 0:
                break;
        }
        String message = this.message;
        Throwable cause = this.cause;
        return j0.d(tag, message, cause);
    }
}
