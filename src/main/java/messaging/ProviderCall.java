/*
 * Maps an integer selector to one of thirty static no-argument calls spread across several classes
 * and exposes it as a Function0 that returns that call's result. Nothing beyond the selector is
 * captured, so any two instances with the same selector behave identically. The cases run in
 * groups: a MessageProperties default, GlobalAppStateNotifier methods, TokenRegistrationHandler
 * methods, a SubTabKt call, premium-upsell preview callbacks, and Material 3 entries.
 */
package messaging;

import androidx.compose.material3.AlertDialogKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.ModalBottomSheet_androidKt;

import com.moengage.core.internal.notifier.appstate.GlobalAppStateNotifier;
import com.moengage.firebase.internal.TokenRegistrationHandler;
import com.weather.corgikit.sdui.designlib.messaging.elements.MessageProperties;
import com.weather.corgikit.sdui.designlib.navigation.subelements.SubTabKt;
import com.weather.corgikit.sdui.rendernodes.upsells.ComposableSingletons$PremiumUpsellsModuleKt;

import kotlin.jvm.functions.Function0;

public final class ProviderCall implements Function0 {

  public final int selector;

  /**
   * The selector is stored without a range check. Values 0 to 28 each map to their own call, and
   * every other value reaches the default.
   */
  public ProviderCall(int i) {
    this.selector = i;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.selector) {
      case 0:
        return MessageProperties.defaultAction2();
      // Cases 1 to 5 do not follow method-name order: 1 calls d, 2 calls h, 3 calls j, 4 calls g
      // and 5 calls e. Look up each mapping rather than inferring it.
      case 1:
        return GlobalAppStateNotifier.d();
      case 2:
        return GlobalAppStateNotifier.h();
      case 3:
        return GlobalAppStateNotifier.j();
      case 4:
        return GlobalAppStateNotifier.g();
      case 5:
        return GlobalAppStateNotifier.e();
      // Selectors 6 to 13 cover eight TokenRegistrationHandler methods, again in non-alphabetical
      // order.
      case 6:
        return TokenRegistrationHandler.a();
      case 7:
        return TokenRegistrationHandler.c();
      case 8:
        return TokenRegistrationHandler.d();
      case 9:
        return TokenRegistrationHandler.j();
      case 10:
        return TokenRegistrationHandler.b();
      case 11:
        return TokenRegistrationHandler.e();
      case 12:
        return TokenRegistrationHandler.k();
      case 13:
        return TokenRegistrationHandler.f();
      case 14:
        return SubTabKt.noOp();
      // Selectors 15 to 23 return the nine preview callbacks from
      // ComposableSingletons$PremiumUpsellsModuleKt.
      case 15:
        return ComposableSingletons$PremiumUpsellsModuleKt.previewPurchaseClick();
      case 16:
        return ComposableSingletons$PremiumUpsellsModuleKt.previewDismissClick();
      case 17:
        return ComposableSingletons$PremiumUpsellsModuleKt.previewRestoreClick();
      case 18:
        return ComposableSingletons$PremiumUpsellsModuleKt.previewTermsClick();
      case 19:
        return ComposableSingletons$PremiumUpsellsModuleKt.previewPrivacyClick();
      case 20:
        return ComposableSingletons$PremiumUpsellsModuleKt.previewSignInClick();
      case 21:
        return ComposableSingletons$PremiumUpsellsModuleKt.previewPlanSelect();
      case 22:
        return ComposableSingletons$PremiumUpsellsModuleKt.previewBackClick();
      case 23:
        return ComposableSingletons$PremiumUpsellsModuleKt.previewCloseClick();
      case 24:
        return AlertDialogKt.a();
      case 25:
        return AppBarKt.e();
      case 26:
        return AppBarKt.d();
      case 27:
        return DateInputKt.a();
      case 28:
        return DefaultSingleRowTopAppBarOverride.c();
      // Selector 29 and any value outside 0 to 28 land here and call
      // ModalBottomSheet_androidKt.a().
      default:
        return ModalBottomSheet_androidKt.a();
    }
  }
}
