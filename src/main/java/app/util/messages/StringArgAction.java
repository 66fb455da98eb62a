/*
 * Binds a message string to one of several one-argument calls, picked by the selector each time
 * invoke runs, and returns that call's result.
 */
package app.util.messages;

import com.moengage.core.internal.CoreInternalHelper;
import com.moengage.pushbase.internal.permission.PermissionHandler;
import com.mediatrust.mediafilter.N1;
import com.mediatrust.mediafilter.j0;

import kotlin.jvm.functions.Function0;

public final class StringArgAction implements Function0 {
    public final int selector;

    public final String message;

    public StringArgAction(String message, int selector) {
        this.selector = selector;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            default:
                return CoreInternalHelper.d(message);
            case 0:
                return PermissionHandler.f(message);
            case 1:
                return N1.a(message);
            case 2:
                break;
        }
        // Selector 2 is the only path that passes the message with the fixed tag "MediaFilterSdk".
        // Values other than 0, 1 and 2 go to CoreInternalHelper.d instead.
        return j0.i("MediaFilterSdk", message);
    }
}
