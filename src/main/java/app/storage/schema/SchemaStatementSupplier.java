/*
 * Packages a DatabaseSchemaHandlerImpl with an integer selector as a Function0, so one class can
 * act as any of thirty no-argument callbacks. Invoke switches on the selector, calls the matching
 * static handler method and returns its result. The structure mirrors SchemaQuerySupplier, but
 * each selector leads to a different handler method, so equal selectors in the two classes do not
 * reach the same method.
 */
package app.storage.schema;

import com.moengage.core.internal.storage.database.DatabaseSchemaHandlerImpl;

import kotlin.jvm.functions.Function0;

public final class SchemaStatementSupplier implements Function0 {

    /**
     * Fixed at construction; 0 through 28 name explicit cases, and anything else, such as 29 or a
     * negative number, reaches the default branch.
     */
    public final int selector;

    /**
     * The only argument to every dispatched method; this class just holds the reference.
     */
    public final DatabaseSchemaHandlerImpl handler;

    public SchemaStatementSupplier(DatabaseSchemaHandlerImpl handler, int selector) {
        this.selector = selector;
        this.handler = handler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Left unassigned here; each case assigns it exactly once before its break.
        Object obj;
        switch (selector) {
            case 0:
                obj = DatabaseSchemaHandlerImpl.c(handler);
                break;
            case 1:
                obj = DatabaseSchemaHandlerImpl.r(handler);
                break;
            case 2:
                obj = DatabaseSchemaHandlerImpl.d0(handler);
                break;
            case 3:
                obj = DatabaseSchemaHandlerImpl.O(handler);
                break;
            case 4:
                obj = DatabaseSchemaHandlerImpl.b(handler);
                break;
            case 5:
                obj = DatabaseSchemaHandlerImpl.j(handler);
                break;
            case 6:
                obj = DatabaseSchemaHandlerImpl.j0(handler);
                break;
            case 7:
                obj = DatabaseSchemaHandlerImpl.A(handler);
                break;
            case 8:
                obj = DatabaseSchemaHandlerImpl.p(handler);
                break;
            case 9:
                obj = DatabaseSchemaHandlerImpl.Q(handler);
                break;
            case 10:
                obj = DatabaseSchemaHandlerImpl.P(handler);
                break;
            case 11:
                obj = DatabaseSchemaHandlerImpl.i0(handler);
                break;
            case 12:
                obj = DatabaseSchemaHandlerImpl.W(handler);
                break;
            case 13:
                obj = DatabaseSchemaHandlerImpl.t0(handler);
                break;
            case 14:
                obj = DatabaseSchemaHandlerImpl.T(handler);
                break;
            case 15:
                obj = DatabaseSchemaHandlerImpl.s(handler);
                break;
            case 16:
                obj = DatabaseSchemaHandlerImpl.f0(handler);
                break;
            case 17:
                obj = DatabaseSchemaHandlerImpl.q(handler);
                break;
            case 18:
                obj = DatabaseSchemaHandlerImpl.F(handler);
                break;
            case 19:
                obj = DatabaseSchemaHandlerImpl.a0(handler);
                break;
            case 20:
                obj = DatabaseSchemaHandlerImpl.f(handler);
                break;
            case 21:
                obj = DatabaseSchemaHandlerImpl.k(handler);
                break;
            case 22:
                obj = DatabaseSchemaHandlerImpl.i(handler);
                break;
            case 23:
                obj = DatabaseSchemaHandlerImpl.o(handler);
                break;
            case 24:
                obj = DatabaseSchemaHandlerImpl.x(handler);
                break;
            case 25:
                obj = DatabaseSchemaHandlerImpl.l0(handler);
                break;
            case 26:
                obj = DatabaseSchemaHandlerImpl.v(handler);
                break;
            case 27:
                obj = DatabaseSchemaHandlerImpl.v0(handler);
                break;
            case 28:
                obj = DatabaseSchemaHandlerImpl.Z(handler);
                break;
            // Besides 29, this takes every value outside 0 to 28. It also satisfies Java's
            // definite-assignment rule for obj at the return.
            default:
                obj = DatabaseSchemaHandlerImpl.a(handler);
                break;
        }
        // Returned as Object with no conversion, matching the raw Function0 return type.
        return obj;
    }
}
