/*
 * Parameterless Function0 whose selector chooses one of thirty no-argument static calls and
 * returns the result. The calls come from many unrelated areas: Compose runtime and foundation,
 * saved state, Ktor, MoEngage card and core modules, and the app's own serialization DTOs and
 * navigation bar. It captures no state beyond the selector, so two instances with the same
 * selector make the same call. Whether the value returned is new or shared is decided by the
 * called method, not by this class.
 */
package app.runtime;

import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.runtime.HostDefaultProviderKt;
import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt;

import com.moengage.cards.core.internal.CardInstanceProvider;
import com.moengage.cards.core.internal.model.GlobalCampaignState;
import com.moengage.cards.core.internal.model.StatsPayload;
import com.moengage.cards.core.internal.model.SyncData;
import com.moengage.core.internal.data.userattributes.UserIdentityHandler;
import com.moengage.core.internal.debugger.IntegrationValidatorKt;
import com.moengage.core.internal.debugger.SDKDebuggerManager;
import com.moengage.core.internal.repository.CoreRepository;
import com.weather.corgikit.staticassets.serialization.actions.InAppWebViewDto;
import com.weather.corgikit.staticassets.serialization.actions.ModalActionDto;
import com.weather.corgikit.staticassets.serialization.actions.PurchaseActionDto;
import com.weather.corgikit.staticassets.serialization.actions.PushDto;
import com.weather.corgikit.staticassets.serialization.maps.BasemapStyleConfigDto;
import com.weather.corgikit.staticassets.serialization.maps.OverlayConfigurationDto;
import com.weather.corgikit.staticassets.serialization.maps.RasterLayerConfigurationDto;
import com.weather.corgikit.staticassets.serialization.maps.SunStencilDto;
import com.weather.corgikit.ui.stateless.navbar.ComposableSingletons$NavBarButtonComboKt;

import io.ktor.client.HttpClientConfig;
import io.ktor.network.util.UtilsKt;

import kotlin.jvm.functions.Function0;

public final class SingletonProvider implements Function0 {
    public final int selector;

    public SingletonProvider(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The selector numbers are the only link between the code that creates an instance and the
        // value it gets back, so inserting a case must not renumber existing ones.
        switch (this.selector) {
            case 0:
                return HostDefaultProviderKt.a();
            case 1:
                // Cases 1 to 4 call a on four action DTO classes and cases 15 to 18 on four
                // map-configuration DTO classes, each returning the result as it is.
                return InAppWebViewDto.a();
            case 2:
                return ModalActionDto.a();
            case 3:
                return PurchaseActionDto.a();
            case 4:
                return PushDto.a();
            case 5:
                // UtilsKt here is the Ktor network one imported above, while case 8 names the
                // MoEngage cards UtilsKt by its full path because the two simple names clash.
                return UtilsKt.a();
            case 6:
                return LocalSavedStateRegistryOwnerKt.a();
            case 7:
                return CardInstanceProvider.a();
            case 8:
                return com.moengage.cards.core.internal.UtilsKt.a();
            case 9:
                // Cases 9 to 14 call different static methods on the same two classes, so the
                // number alone decides which method runs, and swapping two numbers would quietly
                // change the value returned.
                return UserIdentityHandler.o();
            case 10:
                return UserIdentityHandler.y();
            case 11:
                return CoreRepository.n();
            case 12:
                return CoreRepository.d();
            case 13:
                return CoreRepository.b();
            case 14:
                return CoreRepository.o();
            case 15:
                return BasemapStyleConfigDto.a();
            case 16:
                return OverlayConfigurationDto.a();
            case 17:
                return RasterLayerConfigurationDto.a();
            case 18:
                return SunStencilDto.a();
            case 19:
                return HttpClientConfig.d();
            case 20:
                return ContextMenuAreaKt.a();
            case 21:
                return GlobalCampaignState.a();
            case 22:
                return StatsPayload.a();
            case 23:
                // Cases 23 to 25 likewise reach three different methods of SyncData.
                return SyncData.c();
            case 24:
                return SyncData.b();
            case 25:
                return SyncData.a();
            case 26:
                return IntegrationValidatorKt.b();
            case 27:
                return SDKDebuggerManager.a();
            case 28:
                return ComposableSingletons$NavBarButtonComboKt.k();
            default:
                // Selector 29, and any value not listed, including negatives, returns
                // ComposableSingletons$NavBarButtonComboKt.f().
                return ComposableSingletons$NavBarButtonComboKt.f();
        }
    }
}
