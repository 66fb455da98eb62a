/*
 * Keeps the captured arguments of a composable call so that Compose can run it again with a fresh
 * Composer when it recomposes. invoke takes the Composer and a boxed Integer and passes them,
 * after every stored field, to one of four recompose functions chosen by classId. The two
 * constructors fill the same shared fields with different meanings. The first always sets classId
 * to 3 and stores subscriptions-screen arguments. The second takes classId from its caller and
 * stores login-button arguments. So what a field means depends on which constructor built the
 * instance.
 */
package com.weather.corgikit.sdui.views;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenData;
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenKt;
import com.weather.util.logging.Logger;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

// Shared recompose lambda; classId selects which composable is re-invoked.
public final class ScreenContentLambda implements Function2 {
    /**
     * Tags 0, 1 and 2 pick the three login-button recompose functions. Any other value, including
     * the 3 set by the first constructor, picks the subscriptions screen.
     */
    public final int classId;
    /**
     * These three masks are passed through in order as the last stored int arguments. The second
     * constructor fills them from its active, changed and changed1 parameters, not from the
     * parameters with matching names.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    /**
     * Holds either SubscriptionsScreenData or GoogleSignVariant, depending on the constructor.
     * invoke casts it back to the type its branch expects, so the constructor and the tag must
     * agree.
     */
    public final Object $data;
    public final boolean $enabled;
    public final Function1 $onChange;
    public final Function0 $onDismiss;
    public final Function1 $onLoad;
    public final Function0 $onSelected;
    public final Modifier $provider;
    public final String $title;
    /**
     * Typed as Object because it carries either a Function0 login config or a Logger.
     * $headerContent likewise carries either a Function2 or a Modal.
     */
    public final Object $upsxLoginConfig;
    public final Object $headerContent;
    /**
     * Declared as the base kotlin.Function so it can hold either the Function2 screen content or
     * the Function5 that the login-button branches receive.
     */
    public final Function $screenContent;

    public ScreenContentLambda(SubscriptionsScreenData data, String title, Function1 onChange, Function0 onSelected, Function1 onLoad, Function0 onDismiss, Modifier provider, boolean enabled, Function0 upsxLoginConfig, Function2 headerContent, Function2 screenContent, int changed, int changed1, int changed2) {
        // Always 3, which no case names, so an instance built here always reaches the default
        // subscriptions-screen branch.
        this.classId = 3;
        this.$data = data;
        this.$title = title;
        this.$onChange = onChange;
        this.$onSelected = onSelected;
        this.$onLoad = onLoad;
        this.$onDismiss = onDismiss;
        this.$provider = provider;
        this.$enabled = enabled;
        this.$upsxLoginConfig = upsxLoginConfig;
        this.$headerContent = headerContent;
        this.$screenContent = screenContent;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
    }

    /**
     * Parameter names do not match the fields they fill. For example, button goes to $data,
     * observerTag to $upsxLoginConfig and container to $headerContent. invoke reads the fields by
     * position, so callers must pass values in this constructor's order.
     */
    public ScreenContentLambda(Modifier provider, GoogleSignVariant button, String loadingSpinner, boolean enabled, Logger observerTag, Modal container, Function0 onClick, Function0 uiLoginConfig, Function1 observerBlock, Function1 upsxLoginConfig, Function5 enabledRemember, int active, int changed, int changed1, int classId) {
        this.classId = classId;
        this.$provider = provider;
        this.$data = button;
        this.$title = loadingSpinner;
        this.$enabled = enabled;
        this.$upsxLoginConfig = observerTag;
        this.$headerContent = container;
        this.$onSelected = onClick;
        this.$onDismiss = uiLoginConfig;
        this.$onChange = observerBlock;
        this.$onLoad = upsxLoginConfig;
        this.$screenContent = enabledRemember;
        this.$changed = active;
        this.$changed1 = changed;
        this.$changed2 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object changedInstance, Object active) {
        Object recomposeGoogleLoginButtonWithLambda$lambda$0;
        switch (this.classId) {
            case 0:
                recomposeGoogleLoginButtonWithLambda$lambda$0 = GoogleLoginButtonKt.recomposeGoogleLoginButtonWithLambda$lambda$0(this.$provider, (GoogleSignVariant) this.$data, this.$title, this.$enabled, (Logger) this.$upsxLoginConfig, (Modal) this.$headerContent, this.$onSelected, this.$onDismiss, this.$onChange, this.$onLoad, (Function5) this.$screenContent, this.$changed, this.$changed1, this.$changed2, (Composer) changedInstance, ((Integer) active).intValue());
                return recomposeGoogleLoginButtonWithLambda$lambda$0;
            case 1:
                recomposeGoogleLoginButtonWithLambda$lambda$0 = GoogleLoginButtonKt.recomposeSdkLoginButtonScreen$lambda$0(this.$provider, (GoogleSignVariant) this.$data, this.$title, this.$enabled, (Logger) this.$upsxLoginConfig, (Modal) this.$headerContent, this.$onSelected, this.$onDismiss, this.$onChange, this.$onLoad, (Function5) this.$screenContent, this.$changed, this.$changed1, this.$changed2, (Composer) changedInstance, ((Integer) active).intValue());
                return recomposeGoogleLoginButtonWithLambda$lambda$0;
            case 2:
                recomposeGoogleLoginButtonWithLambda$lambda$0 = GoogleLoginButtonKt.recomposeUpsxLoginButtonScreen$lambda$0(this.$provider, (GoogleSignVariant) this.$data, this.$title, this.$enabled, (Logger) this.$upsxLoginConfig, (Modal) this.$headerContent, this.$onSelected, this.$onDismiss, this.$onChange, this.$onLoad, (Function5) this.$screenContent, this.$changed, this.$changed1, this.$changed2, (Composer) changedInstance, ((Integer) active).intValue());
                return recomposeGoogleLoginButtonWithLambda$lambda$0;
            default:
                // These casts reverse the widening done by the first constructor: $upsxLoginConfig
                // goes back to Function0, and $headerContent and $screenContent go back to
                // Function2.
                recomposeGoogleLoginButtonWithLambda$lambda$0 = SubscriptionsScreenKt.recomposeSubscriptionsScreen((SubscriptionsScreenData) this.$data, this.$title, this.$onChange, this.$onSelected, this.$onLoad, this.$onDismiss, this.$provider, this.$enabled, (Function0) this.$upsxLoginConfig, (Function2) this.$headerContent, (Function2) this.$screenContent, this.$changed, this.$changed1, this.$changed2, (Composer) changedInstance, ((Integer) active).intValue());
                return recomposeGoogleLoginButtonWithLambda$lambda$0;
        }
    }
}
