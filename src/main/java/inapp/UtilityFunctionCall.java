/*
 * Exposes thirty argument-free static helpers from several libraries as one Kotlin Function0, with
 * the helper fixed by the integer kind given at construction. Nothing else is captured, so each
 * invoke depends only on kind and on whatever those helpers read themselves. Kinds 0 to 21 call
 * ViewEngineUtilsKt, 22 and 23 DatabaseUtilsKt, 24 to 28 the helios config classes, and everything
 * else a ktor plugin helper.
 */
package inapp;

import com.moengage.inapp.internal.engine.ViewEngineUtilsKt;
import com.moengage.platform.internal.storage.database.DatabaseUtilsKt;
import com.weather.helios.mobile.config.EumConfig;
import com.weather.helios.mobile.config.EumConfigData;
import com.weather.helios.mobile.config.WebRequestConfig;
import com.weather.helios.mobile.config.WebRequestRule;

import io.ktor.client.plugins.DoubleReceivePluginKt;

import kotlin.jvm.functions.Function0;

public final class UtilityFunctionCall implements Function0 {
    /**
     * The only state; two instances built with the same kind call the same helper.
     */
    public final int kind;

    public UtilityFunctionCall(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ViewEngineUtilsKt.i();
            case 1:
                return ViewEngineUtilsKt.W();
            case 2:
                return ViewEngineUtilsKt.s();
            case 3:
                return ViewEngineUtilsKt.x();
            case 4:
                return ViewEngineUtilsKt.X();
            case 5:
                return ViewEngineUtilsKt.a0();
            case 6:
                return ViewEngineUtilsKt.f();
            case 7:
                return ViewEngineUtilsKt.N();
            case 8:
                return ViewEngineUtilsKt.S();
            case 9:
                return ViewEngineUtilsKt.I();
            case 10:
                return ViewEngineUtilsKt.Z();
            case 11:
                return ViewEngineUtilsKt.d0();
            case 12:
                return ViewEngineUtilsKt.L();
            case 13:
                return ViewEngineUtilsKt.w();
            case 14:
                return ViewEngineUtilsKt.A();
            case 15:
                return ViewEngineUtilsKt.Q();
            case 16:
                return ViewEngineUtilsKt.n();
            case 17:
                return ViewEngineUtilsKt.F();
            case 18:
                return ViewEngineUtilsKt.o();
            case 19:
                return ViewEngineUtilsKt.U();
            case 20:
                return ViewEngineUtilsKt.T();
            case 21:
                return ViewEngineUtilsKt.B();
            // From here on the cases move from the view-engine helpers to database, configuration
            // and HTTP client helpers.
            case 22:
                return DatabaseUtilsKt.a();
            case 23:
                return DatabaseUtilsKt.c();
            case 24:
                return ((EumConfig.Companion) null).a();
            case 25:
                return EumConfigData.a();
            case 26:
                return EumConfigData.b();
            case 27:
                return WebRequestConfig.a();
            case 28:
                return WebRequestRule.a();
            // Kind 29 and any other unlisted value, negatives included, fall to
            // DoubleReceivePluginKt.
            default:
                return DoubleReceivePluginKt.a();
        }
    }
}
