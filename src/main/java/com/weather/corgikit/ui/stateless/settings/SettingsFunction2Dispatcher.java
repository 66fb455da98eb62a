/*
 * Wraps one captured receiver and a case number in a Function2, so that many unrelated
 * two-argument callbacks share one class. invoke switches on the number, casts the stored receiver
 * and both arguments to the types that case needs, and returns whatever the chosen static function
 * returns. The receiver is fixed at construction, so an instance always forwards to the same
 * target with the same receiver. Callers must pick the index that matches the receiver's type, or
 * that case's cast throws ClassCastException.
 */
package com.weather.corgikit.ui.stateless.settings;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentKt;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.IntSize;

import com.inmobi.media.Ub;
import com.inmobi.media.w6;
import com.mapbox.maps.CanonicalTileID;
import com.mapbox.maps.CustomRasterSourceTileStatus;
import com.revenuecat.purchases.PurchasesError;
import com.weather.corgikit.ui.stateless.privacy.ConsentConflictDialogData;
import com.weather.corgikit.ui.stateless.privacy.ConsentConflictDialogKt;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.helios.ui.AdViewModel;
import com.weather.pangea.mapbox.custom.raster.CustomRasterSource;
import com.weather.pangea.mapbox.raster.MapboxRasterAdapter;
import com.weather.pangea.source.Tileset;
import com.weather.purchases.internal.RevCatManagerImpl;
import com.weather.upsx.UpsxDiModuleKt;
import com.weather.util.logging.Logger;

import io.ktor.client.engine.okhttp.OkHttpEngineKt;
import io.ktor.http.URLBuilder;
import io.ktor.http.URLParserKt;
import io.ktor.util.StringValuesBuilderImpl;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import kotlinx.datetime.internal.format.SignedFormatStructure;

import okhttp3.Request;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SettingsFunction2Dispatcher implements Function2 {
    /**
     * Selects the case in invoke. Values 0 to 17 are explicit, and anything else, negatives
     * included, uses the default StringValuesBuilderImpl call.
     */
    public final int switchIndex;
    /**
     * Passed as the first argument to every target after a per-case cast. Nothing else in the
     * class reads it.
     */
    public final Object receiver;

    /**
     * Takes the receiver before the index, the reverse of the order the other dispatchers in this
     * package use for their int pair.
     */
    public SettingsFunction2Dispatcher(Object receiver, int i) {
        this.switchIndex = i;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is handled differently by case. Cases 0 to 2 unbox it with intValue
        // and fail on null, while cases 3, 11, 12 and 17 pass the boxed Integer through.
        switch (this.switchIndex) {
            case 0:
                return SettingsDetailScreenKt.navBarContentRecompose((SettingsNavBarData) this.receiver, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return SettingsDetailScreenKt.detailScreenRecompose((SettingsDetailScreenData) this.receiver, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return SettingsScreenKt.accountStateRecompose((SettingsAccountState) this.receiver, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return AdViewComposeKt.adViewModelUpdate((AdViewModel) this.receiver, (Integer) obj, (Integer) obj2);
            case 4:
                return CustomRasterSource.onTileStatusChanged((CustomRasterSource) this.receiver, (CanonicalTileID) obj, (CustomRasterSourceTileStatus) obj2);
            case 5:
                return MapboxRasterAdapter.onTilesetUpdated((MapboxRasterAdapter) this.receiver, (Tileset) obj, (List) obj2);
            case 6:
                return RevCatManagerImpl.onPurchaseError((RevCatManagerImpl) this.receiver, (PurchasesError) obj, (Boolean) obj2);
            case 7:
                return ModalBottomSheetKt.j((SheetState) this.receiver, (IntSize) obj, (Constraints) obj2);
            case 8:
                return Ub.a((Ub) this.receiver, (String) obj, (Map) obj2);
            case 9:
                return w6.a((w6) this.receiver, (String) obj, (Map) obj2);
            case 10:
                // obj2 is forwarded without any cast, so a value of any type reaches this target.
                return ComposerKt.a((RememberManager) this.receiver, (Integer) obj, obj2);
            case 11:
                return MovableContentKt.a((MovableContent) this.receiver, (Composer) obj, (Integer) obj2);
            case 12:
                return ConsentConflictDialogKt.consentConflictDialogRecompose((ConsentConflictDialogData) this.receiver, (Composer) obj, (Integer) obj2);
            case 13:
                return OkHttpEngineKt.b((Request.Builder) this.receiver, (String) obj, (String) obj2);
            case 14:
                return URLParserKt.a((URLBuilder) this.receiver, (String) obj, (List) obj2);
            case 15:
                // Unboxes the Boolean, so a null second argument throws NullPointerException here.
                return SignedFormatStructure.a((SignedFormatStructure) this.receiver, obj, ((Boolean) obj2).booleanValue());
            case 16:
                // Matches Koin's definition shape of a Scope plus a ParametersHolder, with the
                // Logger captured as the receiver.
                return UpsxDiModuleKt.createWithLogger((Logger) this.receiver, (Scope) obj, (ParametersHolder) obj2);
            case 17:
                return DefaultTextContextMenuDropdownProvider_androidKt.c((TextContextMenuItem) this.receiver, (Composer) obj, (Integer) obj2);
            default:
                // Default for every index outside 0 to 17, casting the receiver to
                // StringValuesBuilderImpl.
                return StringValuesBuilderImpl.a((StringValuesBuilderImpl) this.receiver, (String) obj, (List) obj2);
        }
    }
}
