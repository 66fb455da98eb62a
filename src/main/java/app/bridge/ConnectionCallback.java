/*
 * Holds two captured values and a kind so that one Function1 class can serve thirty different
 * callbacks across database access, UI state, animation, layout and coroutine dispatch. On invoke,
 * the kind selects a static target. The two stored values and the call's argument are cast to that
 * target's parameter types, passed in that order, and the target's return value is handed back.
 * The constructor only assigns fields, so a value of the wrong type for the kind fails with
 * ClassCastException only when invoke runs.
 */
package app.bridge;

import androidx.collection.MutableScatterSet;
import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.foundation.BorderModifierNode;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.material3.internal.MutableWindowInsets;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.unit.Density;
import androidx.sqlite.SQLiteConnection;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTag;
import androidx.work.impl.model.WorkTagDao_Impl;

import app.dispatch2.RunnableDispatcher;

import com.weather.corgikit.analytics.analytics.MainAnalyticsIdentifierProvider;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.context.stores.MapSettingsStateStore;
import com.weather.corgikit.context.usecases.location.RefreshLocationCachesUseCase;
import com.weather.corgikit.sdui.composer.sdui.MainSduiParser;
import com.weather.corgikit.sdui.database.SduiConfigDao_Impl;
import com.weather.corgikit.sdui.database.SduiConfigDbAdapter;
import com.weather.corgikit.sdui.database.SduiSkeletonsDao_Impl;
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastsKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchFieldsKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.graphs.render.BarChartKt;
import com.weather.corgikit.sdui.rendernodes.graphs.render.SunGraph;
import com.weather.upsx.model.MapSettings;
import com.weather.upsx.model.UserPreferences;
import com.weather.util.persistance.preferences.Prefs;
import com.weather.util.profiling.Profiler;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.android.HandlerContext;

public final class ConnectionCallback implements Function1 {
public ConnectionCallback (
        Object iDao_Impl,
        Object iWorkSpec,
        int kind) {
    this.kind = kind;
        this.iArg = iDao_Impl;
                this.iWorkSpec = iWorkSpec;
    }

    /**
     * Values 0 to 28 have their own cases. Every other int, negatives included, takes the default
     * branch.
     */
    public final int kind;
    /**
     * This is the first value handed to the target, and its type depends on kind: for example, a
     * DAO for kinds 0 to 3 but a String for kind 4.
     */
    public final Object iArg;
    /**
     * This is the second value handed to the target. Despite its name, it holds a WorkSpec only
     * for kind 7; elsewhere it is a DAO, String, list, state object, converter or similar.
     */
    public final Object iWorkSpec;

    @Override
    public Object invoke(Object sqLiteConnection) {
        switch (kind) {
            case 0:
                // Kinds 0 through 8 pass a DAO or query value together with the SQLiteConnection
                // supplied at call time.
                return DependencyDao_Impl.b((DependencyDao_Impl) iArg, (Dependency) iWorkSpec, (SQLiteConnection) sqLiteConnection);
            case 1:
                return PreferenceDao_Impl.b((PreferenceDao_Impl) iArg, (Preference) iWorkSpec, (SQLiteConnection) sqLiteConnection);
            case 2:
                return SystemIdInfoDao_Impl.d((SystemIdInfoDao_Impl) iArg, (SystemIdInfo) iWorkSpec, (SQLiteConnection) sqLiteConnection);
            case 3:
                return WorkNameDao_Impl.b((WorkNameDao_Impl) iArg, (WorkName) iWorkSpec, (SQLiteConnection) sqLiteConnection);
            case 4:
                // The order is reversed here: the String comes first and the DAO second, so the
                // constructor must receive them in that order.
                return WorkSpecDao_Impl.D((String) iArg, (WorkSpecDao_Impl)iWorkSpec, (SQLiteConnection) sqLiteConnection);
            case 5:
                // For kinds 5 and 6 neither stored value is a DAO. A WorkInfo.State or Data comes
                // first and a String second.
                return WorkSpecDao_Impl.d((WorkInfo.State) iArg, (String)iWorkSpec, (SQLiteConnection) sqLiteConnection);
            case 6:
                return WorkSpecDao_Impl.E((Data) iArg, (String)iWorkSpec, (SQLiteConnection) sqLiteConnection);
            case 7:
                return WorkSpecDao_Impl.o((WorkSpecDao_Impl) iArg, (WorkSpec) iWorkSpec, (SQLiteConnection) sqLiteConnection);
            case 8:
                return WorkTagDao_Impl.a((WorkTagDao_Impl) iArg, (WorkTag) iWorkSpec, (SQLiteConnection) sqLiteConnection);
            case 9:
                // The argument is cast to SwipeToDismissBoxValue here, so the caller must pass
                // that value rather than a connection.
                return ToastsKt.s((SnackbarHostState) iArg, (Function0) iWorkSpec, (SwipeToDismissBoxValue) sqLiteConnection);
            case 10:
                // The key and the String are captured, and the Prefs.Editor arrives as the invoke
                // argument.
                return MainAnalyticsIdentifierProvider.d(
                        (MainAnalyticsIdentifierProvider.Key) iArg,
                        (String) iWorkSpec,
                        (Prefs.Editor) sqLiteConnection
                );
            case 11:
                return MapSettingsStateStore.a((MapSettingsStateStore) iArg, (MapSettings) iWorkSpec, (UserPreferences) sqLiteConnection);
            case 12:
                // Both captured values are ImmutableList, and the AppState arrives at call time.
                return RefreshLocationCachesUseCase.a((ImmutableList) iArg, (ImmutableList) iWorkSpec, (AppState) sqLiteConnection);
            case 13:
                return MainSduiParser.a((MainSduiParser) iArg, (String) iWorkSpec, (Profiler.Scope) sqLiteConnection);
            case 14:
                return SduiConfigDao_Impl.f((SduiConfigDao_Impl) iArg, (SduiConfigDbAdapter) iWorkSpec, (SQLiteConnection) sqLiteConnection);
            case 15:
                // As with kind 4, a String comes first, but here it is followed by a List rather
                // than a DAO.
                return SduiSkeletonsDao_Impl.d((String) iArg, (List) iWorkSpec, (SQLiteConnection) sqLiteConnection);
            case 16:
                return SearchFieldsKt.k(
                        (Function1) iArg,
                        (MutableState) iWorkSpec,
                        (FocusState) sqLiteConnection);
            case 17:
                // Kinds 17, 21, 23, 24 and 25 take a DisposableEffectScope as the argument.
                return ExpandableHeaderKt.e((ExpandableHeaderViewModel) iArg, (State) iWorkSpec, (DisposableEffectScope) sqLiteConnection);
            case 18:
                // Kinds 18 and 19 receive LayoutCoordinates at call time along with their two
                // captured values.
                return BarChartKt.g((Function1) iArg, (Density) iWorkSpec, (LayoutCoordinates) sqLiteConnection);
            case 19:
                return SunGraph.a((MutableFloatState) iArg, (MutableFloatState) iWorkSpec, (LayoutCoordinates) sqLiteConnection);
            case 20:
                // Both the captured second value and the argument are WindowInsets, so their order
                // decides which is which.
                return ScaffoldKt.b((MutableWindowInsets) iArg, (WindowInsets) iWorkSpec, (WindowInsets) sqLiteConnection);
            case 21:
                return InfiniteTransitionKt.b((InfiniteTransition) iArg, (InfiniteTransition.TransitionAnimationState) iWorkSpec, (DisposableEffectScope) sqLiteConnection);
            case 22:
                return SuspendAnimationKt.c(
                        (Function2) iArg,
                        (TwoWayConverter) iWorkSpec,
                        (AnimationScope) sqLiteConnection);
            case 23:
                // Kinds 23 to 25 all capture a Transition first. The second value is a Transition,
                // a DeferredAnimation or a TransitionAnimationState respectively.
                return TransitionKt.d((Transition) iArg, (Transition) iWorkSpec, (DisposableEffectScope) sqLiteConnection);
            case 24:
                return TransitionKt.g((Transition) iArg, (Transition.DeferredAnimation) iWorkSpec, (DisposableEffectScope) sqLiteConnection);
            case 25:
                return TransitionKt.f((Transition) iArg, (Transition.TransitionAnimationState) iWorkSpec, (DisposableEffectScope) sqLiteConnection);
            case 26:
            // No cast is applied to the argument, so whatever was passed reaches Recomposer.b as a
            // plain Object.
            return Recomposer.b((ControlledComposition) iArg, (MutableScatterSet) iWorkSpec, sqLiteConnection);
            case 27:
            // The argument must be a Throwable for kind 27.
            return HandlerContext.a((HandlerContext) iArg, (RunnableDispatcher) iWorkSpec, (Throwable) sqLiteConnection);
            case 28:
            return BorderModifierNode.a((Path) iArg, (Brush) iWorkSpec, (ContentDrawScope) sqLiteConnection);
            // Kind 29 and any value outside 0 to 28 land here, with the argument cast to a
            // Function1.
            default:
                return FontFamilyResolverImpl.a((FontFamilyResolverImpl) iArg, (TypefaceRequest) iWorkSpec, (Function1) sqLiteConnection);
        }
    }
}
