/*
 * Adapts a single-argument call to one of 28 static targets chosen by an index fixed at
 * construction, pairing a stored String with whatever invoke receives. Every branch passes the
 * String first and the invoke argument second, cast to that target's parameter type, and returns
 * the target's result unchanged. The index and String never change after construction, so one
 * instance can be invoked any number of times with the same routing. A mismatched argument type
 * shows up as ClassCastException only when invoke runs.
 */
package com.weather.corgikit.analytics.analytics;

import androidx.compose.foundation.ImageKt;
import androidx.compose.material.IconKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTagDao_Impl;
import androidx.work.impl.utils.StatusRunnable;

import com.weather.corgikit.context.AppStateExtensionsKt;
import com.weather.corgikit.sdui.database.SduiConfigDao_Impl;
import com.weather.corgikit.services.Host;
import com.weather.helios.adserver.MainAdServer;
import com.weather.helios.ssps.prebid.PrebidManager;
import com.weather.util.datetime.DateParser;
import com.weather.util.datetime.USLocaleDateFormatter;
import com.weather.util.persistance.preferences.Prefs;
import com.weather.util.uuid.MainUUIDProvider;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.prebid.mobile.ExternalUserId;

public final class CaseDispatchFunction implements Function1 {
    /**
     * Values 0 to 26 select an explicit branch; 27 and every other value, negatives included, fall
     * through to the ImageKt.b default.
     */
    public final int caseIndex;
    /**
     * Passed unchanged as the first parameter of whichever target caseIndex selects.
     */
    public final String argument;

    /**
     * The String comes before the index here, the reverse of the field order.
     */
    public CaseDispatchFunction(String argument, int caseIndex) {
        this.caseIndex = caseIndex;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p0) {
        // For example, caseIndex 1 with argument "a" invoked on a Host.HostData h returns
        // AppStateExtensionsKt.buildStaticAssetUrl("a", h).
        switch (this.caseIndex) {
            case 0: {
                // Cases 0 and 6 share the Prefs.Editor argument type but reach different targets,
                // so the index alone decides which one runs.
                return MainAnalyticsIdentifierProvider.storeAirlyticsIdAndObfuscated$lambda$16$lambda$15$lambda$14(this.argument, (Prefs.Editor) p0);
            }
            case 1: {
                return AppStateExtensionsKt.buildStaticAssetUrl(this.argument, (Host.HostData) p0);
            }
            case 2: {
                // Case 2 and cases 7 to 23 all cast the argument to SQLiteConnection. A null
                // argument passes the cast and reaches the target as null, while any other type
                // throws before the call.
                return SduiConfigDao_Impl.fetchSduiConfigQuery$lambda$3(this.argument, (SQLiteConnection) p0);
            }
            case 3: {
                return MainAdServer.slotCallTime$lambda$3(this.argument, (Map.Entry) p0);
            }
            case 4: {
                return PrebidManager.getEventIds$lambda$3(this.argument, (ExternalUserId) p0);
            }
            case 5: {
                return DateParser.parse$lambda$1(this.argument, (USLocaleDateFormatter) p0);
            }
            case 6: {
                return MainUUIDProvider.persistUUID$lambda$1(this.argument, (Prefs.Editor) p0);
            }
            case 7: {
                return DependencyDao_Impl.a(this.argument, (SQLiteConnection) p0);
            }
            case 8: {
                return DependencyDao_Impl.c(this.argument, (SQLiteConnection) p0);
            }
            case 9: {
                return DependencyDao_Impl.d(this.argument, (SQLiteConnection) p0);
            }
            case 10: {
                return PreferenceDao_Impl.a(this.argument, (SQLiteConnection) p0);
            }
            case 11: {
                return SystemIdInfoDao_Impl.a(this.argument, (SQLiteConnection) p0);
            }
            case 12: {
                return WorkProgressDao_Impl.a(this.argument, (SQLiteConnection) p0);
            }
            case 13: {
                return WorkSpecDao_Impl.y(this.argument, (SQLiteConnection) p0);
            }
            case 14: {
                return WorkSpecDao_Impl.p(this.argument, (SQLiteConnection) p0);
            }
            case 15: {
                return WorkSpecDao_Impl.G(this.argument, (SQLiteConnection) p0);
            }
            case 16: {
                return WorkSpecDao_Impl.e(this.argument, (SQLiteConnection) p0);
            }
            case 17: {
                return WorkSpecDao_Impl.l(this.argument, (SQLiteConnection) p0);
            }
            case 18: {
                return WorkSpecDao_Impl.m(this.argument, (SQLiteConnection) p0);
            }
            case 19: {
                return WorkSpecDao_Impl.j(this.argument, (SQLiteConnection) p0);
            }
            case 20: {
                return WorkSpecDao_Impl.F(this.argument, (SQLiteConnection) p0);
            }
            case 21: {
                return WorkSpecDao_Impl.h(this.argument, (SQLiteConnection) p0);
            }
            case 22: {
                return WorkSpecDao_Impl.C(this.argument, (SQLiteConnection) p0);
            }
            case 23: {
                return WorkTagDao_Impl.b(this.argument, (SQLiteConnection) p0);
            }
            case 24: {
                // Cases 24, 26 and the default all take a SemanticsPropertyReceiver, each with a
                // different target.
                return IconKt.a(this.argument, (SemanticsPropertyReceiver) p0);
            }
            case 25: {
                // Case 25 is the only branch expecting a WorkDatabase rather than a connection.
                return StatusRunnable.a(this.argument, (WorkDatabase) p0);
            }
            case 26: {
                return androidx.compose.material3.IconKt.c(this.argument, (SemanticsPropertyReceiver) p0);
            }
            default: {
                return ImageKt.b(this.argument, (SemanticsPropertyReceiver) p0);
            }
        }
    }
}
