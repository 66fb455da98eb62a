/*
 * Turns a DatabaseSchemaHandlerImpl and a selector into a Function0. On each invoke it calls one
 * of thirteen static handler methods chosen by the selector and returns the result. It has the
 * same shape as the other schema suppliers, with a shorter table.
 */
package app.storage.schema;

import com.moengage.core.internal.storage.database.DatabaseSchemaHandlerImpl;

import kotlin.jvm.functions.Function0;

public final class SchemaUpdateSupplier implements Function0 {

    /**
     * Cases cover 0 through 11; 12 and every other value, negative ones included, run the default
     * branch.
     */
    public final int selector;

    public final DatabaseSchemaHandlerImpl handler;

    public SchemaUpdateSupplier(DatabaseSchemaHandlerImpl handler, int selector) {
        this.selector = selector;
        this.handler = handler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj;
        switch (selector) {
            case 0:
                obj = DatabaseSchemaHandlerImpl.X(handler);
                break;
            case 1:
                obj = DatabaseSchemaHandlerImpl.q0(handler);
                break;
            case 2:
                obj = DatabaseSchemaHandlerImpl.B(handler);
                break;
            case 3:
                obj = DatabaseSchemaHandlerImpl.E(handler);
                break;
            case 4:
                obj = DatabaseSchemaHandlerImpl.g0(handler);
                break;
            case 5:
                obj = DatabaseSchemaHandlerImpl.y(handler);
                break;
            case 6:
                obj = DatabaseSchemaHandlerImpl.D(handler);
                break;
            case 7:
                obj = DatabaseSchemaHandlerImpl.m0(handler);
                break;
            case 8:
                obj = DatabaseSchemaHandlerImpl.n0(handler);
                break;
            case 9:
                obj = DatabaseSchemaHandlerImpl.g(handler);
                break;
            case 10:
                obj = DatabaseSchemaHandlerImpl.U(handler);
                break;
            case 11:
                obj = DatabaseSchemaHandlerImpl.S(handler);
                break;
            // For instance, selector 12 and selector 30 both end here and call u.
            default:
                obj = DatabaseSchemaHandlerImpl.u(handler);
                break;
        }
        return obj;
    }
}
