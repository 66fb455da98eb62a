/*
 * Lets one class stand in for thirty different no-argument functions over a
 * DatabaseSchemaHandlerImpl. The constructor fixes a handler and an integer selector. Each invoke
 * switches on that selector, calls one static handler method and returns its result unchanged.
 * Nothing is cached, so every invoke repeats the call, and several instances can share one handler
 * while differing only in selector.
 */
package app.storage.schema;

import com.moengage.core.internal.storage.database.DatabaseSchemaHandlerImpl;

import kotlin.jvm.functions.Function0;

public final class SchemaQuerySupplier implements Function0 {

    /**
     * Picks the static method: values 0 through 28 map to explicit cases, and every other value,
     * whether 29, -1 or 100, falls to the default branch.
     */
    public final int selector;

    /**
     * Passed unchanged as the only argument to whichever method the selector picks.
     */
    public final DatabaseSchemaHandlerImpl handler;

    public SchemaQuerySupplier(DatabaseSchemaHandlerImpl handler, int selector) {
        this.selector = selector;
        this.handler = handler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Declared without a value; every branch below assigns it, and the default branch lets
        // Java treat it as definitely assigned at the return.
        Object obj;
        switch (selector) {
            case 0:
                obj = DatabaseSchemaHandlerImpl.l(handler);
                break;
            case 1:
                obj = DatabaseSchemaHandlerImpl.b0(handler);
                break;
            case 2:
                obj = DatabaseSchemaHandlerImpl.t(handler);
                break;
            case 3:
                obj = DatabaseSchemaHandlerImpl.k0(handler);
                break;
            case 4:
                obj = DatabaseSchemaHandlerImpl.K(handler);
                break;
            case 5:
                obj = DatabaseSchemaHandlerImpl.m(handler);
                break;
            case 6:
                obj = DatabaseSchemaHandlerImpl.M(handler);
                break;
            case 7:
                obj = DatabaseSchemaHandlerImpl.H(handler);
                break;
            case 8:
                obj = DatabaseSchemaHandlerImpl.s0(handler);
                break;
            case 9:
                obj = DatabaseSchemaHandlerImpl.N(handler);
                break;
            case 10:
                obj = DatabaseSchemaHandlerImpl.w0(handler);
                break;
            case 11:
                obj = DatabaseSchemaHandlerImpl.u0(handler);
                break;
            case 12:
                obj = DatabaseSchemaHandlerImpl.d(handler);
                break;
            case 13:
                obj = DatabaseSchemaHandlerImpl.c0(handler);
                break;
            case 14:
                obj = DatabaseSchemaHandlerImpl.L(handler);
                break;
            case 15:
                obj = DatabaseSchemaHandlerImpl.n(handler);
                break;
            case 16:
                obj = DatabaseSchemaHandlerImpl.h0(handler);
                break;
            case 17:
                obj = DatabaseSchemaHandlerImpl.h(handler);
                break;
            case 18:
                obj = DatabaseSchemaHandlerImpl.G(handler);
                break;
            case 19:
                obj = DatabaseSchemaHandlerImpl.e(handler);
                break;
            case 20:
                obj = DatabaseSchemaHandlerImpl.V(handler);
                break;
            case 21:
                obj = DatabaseSchemaHandlerImpl.e0(handler);
                break;
            case 22:
                obj = DatabaseSchemaHandlerImpl.R(handler);
                break;
            case 23:
                obj = DatabaseSchemaHandlerImpl.I(handler);
                break;
            case 24:
                obj = DatabaseSchemaHandlerImpl.w(handler);
                break;
            case 25:
                obj = DatabaseSchemaHandlerImpl.z(handler);
                break;
            case 26:
                obj = DatabaseSchemaHandlerImpl.C(handler);
                break;
            case 27:
                obj = DatabaseSchemaHandlerImpl.p0(handler);
                break;
            case 28:
                obj = DatabaseSchemaHandlerImpl.Y(handler);
                break;
            // Catches 29 and any out-of-range selector, so no selector value leaves obj
            // unassigned.
            default:
                obj = DatabaseSchemaHandlerImpl.o0(handler);
                break;
        }
        return obj;
    }
}
