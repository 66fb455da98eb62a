/*
 * Packs twenty-eight unrelated one-argument functions into a single Function1 implementation. The
 * integer kind, fixed at construction, decides inside invoke which static method receives the
 * argument. The argument arrives as Object and is cast to the type that target expects. A caller
 * must therefore pair each kind with a matching argument type, or the cast throws
 * ClassCastException. The only state is the immutable kind, so one instance per kind can be reused
 * freely.
 */
package app.adapters;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.input.ImeAction;
import androidx.room.TransactorKt;
import androidx.room.TriggerBasedInvalidationTracker;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.impl.model.WorkSpecDao_Impl;

import com.appsflyer.internal.AFa1mSDK;
import com.moengage.core.internal.analytics.AnalyticsParserKt;
import com.moengage.core.internal.utils.CoreUtils;
import com.moengage.core.internal.utils.JsonUtilsKt;
import com.weather.corgikit.sdui.designlib.data.VideoListItem;
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemKt;
import com.weather.corgikit.sdui.designlib.lists.elements.VideoPlayerPlaylistRowKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.ComposableSingletons$TravelDailyForecastRowsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.ComposableSingletons$TravelVerticalDailyForecastKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline.ComposableSingletons$TravelTripChecklistKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

import kotlinx.serialization.json.JsonBuilder;

import okio.internal.ResourceFileSystem;
import okio.internal.ZipEntry;

/**
 * Holds no captured values, only the selector, so every call with the same kind goes to the same
 * static target and returns whatever that target returns.
 */
public final class Function1Adapter implements Function1 {
    // Selects which function invoke() delegates to.
    public final int kind;

    /**
     * Any int is accepted without a check; values outside 0 to 27, including negatives, all fall
     * to the default branch when invoke runs.
     */
    public Function1Adapter(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each of cases 0 to 27 casts obj to one concrete type: kind 14 expects an Integer, while
        // kind 9 expects a SQLiteStatement. A mismatched argument fails at the cast, before the
        // target is called; a null obj passes the cast unchanged.
        switch (this.kind) {
            case 0:
                return LegacyTextInputMethodRequest.c((List) obj);
            case 1:
                return LegacyTextInputMethodRequest.b((ImeAction) obj);
            case 2:
                return CoreUtils.a((Byte) obj);
            case 3:
                return JsonUtilsKt.a((JsonBuilder) obj);
            case 4:
                return JsonUtilsKt.c((JsonBuilder) obj);
            case 5:
                return JsonUtilsKt.b((JsonBuilder) obj);
            case 6:
                return ToggleListItemKt.alwaysTrue((Boolean) obj);
            case 7:
                return VideoPlayerPlaylistRowKt.mapVideoItem((VideoListItem.Video) obj);
            case 8:
                return ChicletDetailSheetsKt.matchToTokenText((MatchResult) obj);
            case 9:
                return TransactorKt.a((SQLiteStatement) obj);
            case 10:
                return TriggerBasedInvalidationTracker.a((SQLiteStatement) obj);
            case 11:
                return WorkSpecDao_Impl.t((SQLiteConnection) obj);
            case 12:
                return WorkSpecDao_Impl.c((SQLiteConnection) obj);
            case 13:
                return AnalyticsParserKt.b((JsonBuilder) obj);
            case 14:
                // Kinds 14 to 19 all take an Integer but route it to six different mapping
                // functions, so the kind alone decides which mapping the same number gets.
                return ComposableSingletons$TravelDailyForecastRowsKt.mapToSunnyIcon((Integer) obj);
            case 15:
                return ComposableSingletons$TravelDailyForecastRowsKt.mapPreviewToIcon((Integer) obj);
            case 16:
                return ComposableSingletons$TravelDailyForecastRowsKt.mapTwoDayToIcon((Integer) obj);
            case 17:
                return ComposableSingletons$TravelVerticalDailyForecastKt.mapVerticalTwoDayIcon((Integer) obj);
            case 18:
                return ComposableSingletons$TravelVerticalDailyForecastKt.mapDefaultVerticalIcon((Integer) obj);
            case 19:
                return ComposableSingletons$TravelVerticalDailyForecastKt.mapCollapsibleIcon((Integer) obj);
            case 20:
                return ResourceFileSystem.a((ZipEntry) obj);
            case 21:
                return SelectionMagnifierKt.b((Offset) obj);
            case 22:
                return SelectionMagnifierKt.d((AnimationVector2D) obj);
            case 23:
                return SelectionRegistrarImpl.c((Long) obj);
            case 24:
                // Kinds 24 to 27 all take a String and each goes to a separate click target, so
                // swapping two of these kinds changes the handler with no compile-time error.
                return ComposableSingletons$TravelTripChecklistKt.ignoreDefaultChecklistClick((String) obj);
            case 25:
                return ComposableSingletons$TravelTripChecklistKt.ignoreCheckedRowClick((String) obj);
            case 26:
                return ComposableSingletons$TravelTripChecklistKt.ignoreHawaiiRowClick((String) obj);
            case 27:
                return ComposableSingletons$TravelTripChecklistKt.ignoreEmptyChecklistClick((String) obj);
            default:
                // Performs no cast and forwards obj as it is, making this the only path that
                // accepts any argument type; every unlisted kind ends here.
                return AFa1mSDK.c(obj);
        }
    }
}
