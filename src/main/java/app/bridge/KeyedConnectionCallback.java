/*
 * Captures one String key and a kind. On invoke, it passes the key first and the call's argument
 * second to one of twenty-eight static targets. Kinds 0 to 16 and 20 expect a SQLiteConnection.
 * The others expect a WorkDatabase, a Prefs.Editor, host data, a map entry, an external user id, a
 * date formatter or a SemanticsPropertyReceiver. The target's result is returned as is, and a
 * wrong argument type for the kind throws ClassCastException at call time.
 */
package app.bridge;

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

import com.weather.corgikit.analytics.analytics.MainAnalyticsIdentifierProvider;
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

public final class KeyedConnectionCallback implements Function1{
        /**
         * The same key goes to every call for the life of this object, because it is final and set
         * only in the constructor.
         */
        public final String key;
        /**
         * Values 0 to 26 each have a case. 27 and every other int fall to the default branch.
         */
        public final int kind;
        public KeyedConnectionCallback (String key, int kind) {
            this.kind = kind;
            this.key = key;
        }

    @Override
    public Object invoke(Object p1) {
        switch (kind){
            // Kinds 0 to 2 all use DependencyDao_Impl with the same key and differ only in which
            // static method receives it.
            case 0: return DependencyDao_Impl.a(key, (SQLiteConnection) p1);
            case 1: return DependencyDao_Impl.c(key, (SQLiteConnection) p1);
            case 2: return DependencyDao_Impl.d(key, (SQLiteConnection) p1);
            case 3: return PreferenceDao_Impl.a(key, (SQLiteConnection) p1);
            case 4: return SystemIdInfoDao_Impl.a(key, (SQLiteConnection) p1);
            case 5: return WorkProgressDao_Impl.a(key, (SQLiteConnection) p1);
            // Kinds 6 to 15 all pass the key to WorkSpecDao_Impl, each to a different static
            // method.
            case 6: return WorkSpecDao_Impl.y(key, (SQLiteConnection) p1);
            case 7: return WorkSpecDao_Impl.p(key, (SQLiteConnection) p1);
            case 8: return WorkSpecDao_Impl.G(key, (SQLiteConnection) p1);
            case 9: return WorkSpecDao_Impl.e(key, (SQLiteConnection) p1);
            case 10: return WorkSpecDao_Impl.l(key, (SQLiteConnection) p1);
            case 11: return WorkSpecDao_Impl.m(key, (SQLiteConnection) p1);
            case 12: return WorkSpecDao_Impl.j(key, (SQLiteConnection) p1);
            case 13: return WorkSpecDao_Impl.F(key, (SQLiteConnection) p1);
            case 14: return WorkSpecDao_Impl.h(key, (SQLiteConnection) p1);
            case 15: return WorkSpecDao_Impl.C(key, (SQLiteConnection) p1);
            case 16: return WorkTagDao_Impl.b(key, (SQLiteConnection) p1);
            // Kind 17 takes a whole WorkDatabase instead of a single connection.
            case 17: return StatusRunnable.a(key, (WorkDatabase) p1);
            case 18: return MainAnalyticsIdentifierProvider.c(key, (Prefs.Editor) p1);
            case 19: return AppStateExtensionsKt.a(key, (Host.HostData) p1);
            case 20: return SduiConfigDao_Impl.i(key, (SQLiteConnection) p1);
            case 21: return MainAdServer.c(key, (Map.Entry) p1);
            case 22: return PrebidManager.d(key, (ExternalUserId) p1);
            case 23: return DateParser.a(key, (USLocaleDateFormatter) p1);
            case 24: return MainUUIDProvider.a(key, (Prefs.Editor) p1);
            // Kinds 25 to 27 hand the key to icon and image code from the material, material3 and
            // foundation packages, together with a SemanticsPropertyReceiver.
            case 25: return IconKt.a(key, (SemanticsPropertyReceiver) p1);
            case 26: return androidx.compose.material3.IconKt.c(key, (SemanticsPropertyReceiver) p1);
            default: return ImageKt.b(key, (SemanticsPropertyReceiver) p1);
        }
    }
}
