/*
 * One Function0 that can stand for thirty different deferred calls across unrelated classes, each
 * taking a target and one argument held as plain Objects. The constructor records the code and
 * both values; invoke then switches on the code, casts the two values and returns the selected
 * call's result. Because nothing is typed at construction, a mismatch between code and values
 * shows up only when invoke runs, as a ClassCastException from the cast.
 */
package app.deferred;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.runtime.tooling.CompositionErrorContextImpl;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.text.AnnotatedString;

import com.moengage.condition.evaluator.internal.evaluators.BoolEvaluator;
import com.moengage.condition.evaluator.internal.evaluators.DateEvaluator;
import com.moengage.condition.evaluator.internal.evaluators.DoubleArrayEvaluator;
import com.moengage.condition.evaluator.internal.evaluators.DoubleEvaluator;
import com.moengage.condition.evaluator.internal.evaluators.StringArrayEvaluator;
import com.moengage.condition.evaluator.internal.evaluators.StringEvaluator;
import com.moengage.core.internal.model.initialisation.OperationBlocker;
import com.moengage.core.internal.state.SdkOperationBlockerManager;
import com.moengage.core.internal.storage.EncryptionHandler;
import com.moengage.core.internal.storage.FileManager;
import com.moengage.core.internal.storage.MigrationHandler;
import com.moengage.platform.internal.storage.model.storage.SharedPrefState;
import com.moengage.platform.internal.storage.model.storage.StorageEncryptionState;
import com.moengage.pushbase.internal.MoEPushWorker;
import com.moengage.pushbase.internal.PushProcessor;
import com.moengage.pushbase.internal.PushSourceProcessor;
import com.moengage.pushbase.internal.action.ActionHandler;
import com.moengage.pushbase.internal.action.RedirectionHandler;
import com.moengage.pushbase.model.action.Action;
import com.moengage.pushbase.model.action.CallAction;
import com.moengage.pushbase.model.action.CopyAction;
import com.moengage.pushbase.model.action.CustomAction;
import com.moengage.pushbase.model.action.DismissAction;
import com.moengage.pushbase.model.action.NavigateAction;
import com.moengage.pushbase.model.action.NavigationAction;
import com.moengage.pushbase.model.action.ShareAction;
import com.moengage.pushbase.model.action.TrackAction;
import com.weather.corgikit.sdui.designlib.mibetra.DateChipData;
import com.weather.corgikit.sdui.designlib.mibetra.MibeTraKt;
import com.weather.corgikit.sdui.rendernodes.protip.ProTipModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.WeatherConditionItem;
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.WeatherWindowConditionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.json.JsonElement;

// The operation selects which call runs; target and argument are cast to the types that call expects.
public final class MultiTargetTask implements Function0 {
    /**
     * Its real type is whatever the selected case casts it to, e.g. a String for codes 0, 1, 2 and
     * 25 or a JsonElement for codes 7 through 12.
     */
    public final Object argument;
    /**
     * Usually the object whose static helper is called, but for code 28 and the default case it is
     * a Function1 passed on as the first argument, and for codes 4 and 23 it is passed second.
     */
    public final Object target;
    public final int operation;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            // Every case casts before calling, so a wrongly typed target or argument fails at
            // invoke rather than at construction; a null value passes any cast and reaches the
            // called method as null.
            case 0:
                return MoEPushWorker.b((MoEPushWorker) this.target, (String) this.argument);
            case 1:
                return PushProcessor.c((PushProcessor) this.target, (String) this.argument);
            case 2:
                return PushSourceProcessor.b((PushSourceProcessor) this.target, (String) this.argument);
            case 3:
                return PushSourceProcessor.d((PushSourceProcessor) this.target, (NavigateAction) this.argument);
            // The argument comes first in this call and the target second, the reverse of most
            // cases.
            case 4:
                return ProTipModuleKt.c((String) this.argument, (UriHandler) this.target);
            case 5:
                return BasicTextKt.m((TextLinkScope) this.target, (AnnotatedString) this.argument);
            // The only case that passes the argument without a cast, so any object is accepted for
            // it.
            case 6:
                return CompositionErrorContextImpl.a((CompositionErrorContextImpl) this.target, this.argument);
            case 7:
                return BoolEvaluator.b((BoolEvaluator) this.target, (JsonElement) this.argument);
            case 8:
                return DateEvaluator.a((DateEvaluator) this.target, (JsonElement) this.argument);
            case 9:
                return DoubleArrayEvaluator.e((DoubleArrayEvaluator) this.target, (JsonElement) this.argument);
            case 10:
                return DoubleEvaluator.b((DoubleEvaluator) this.target, (JsonElement) this.argument);
            case 11:
                return StringArrayEvaluator.c((StringArrayEvaluator) this.target, (JsonElement) this.argument);
            case 12:
                return StringEvaluator.c((StringEvaluator) this.target, (JsonElement) this.argument);
            case 13:
                return SdkOperationBlockerManager.f((SdkOperationBlockerManager) this.target, (OperationBlocker) this.argument);
            // Codes 14 through 21 all go to ActionHandler; code 14 casts the argument to Action,
            // while codes 15 to 21 each cast to one subtype, so the value must match the subtype
            // its code expects.
            case 14:
                return ActionHandler.a((ActionHandler) this.target, (Action) this.argument);
            case 15:
                return ActionHandler.i((ActionHandler) this.target, (TrackAction) this.argument);
            case 16:
                return ActionHandler.k((ActionHandler) this.target, (NavigateAction) this.argument);
            case 17:
                return ActionHandler.p((ActionHandler) this.target, (CustomAction) this.argument);
            case 18:
                return ActionHandler.h((ActionHandler) this.target, (ShareAction) this.argument);
            case 19:
                return ActionHandler.b((ActionHandler) this.target, (CopyAction) this.argument);
            case 20:
                return ActionHandler.m((ActionHandler) this.target, (DismissAction) this.argument);
            case 21:
                return ActionHandler.s((ActionHandler) this.target, (CallAction) this.argument);
            case 22:
                return RedirectionHandler.b((RedirectionHandler) this.target, (NavigationAction) this.argument);
            // Like code 4, this call takes the String argument first and the target second.
            case 23:
                return SealedClassSerializer.b((String) this.argument, (SealedClassSerializer) this.target);
            case 24:
                return EncryptionHandler.c((EncryptionHandler) this.target, (SharedPrefState) this.argument);
            case 25:
                return FileManager.d((FileManager) this.target, (String) this.argument);
            case 26:
                return MigrationHandler.g((MigrationHandler) this.target, (StorageEncryptionState) this.argument);
            case 27:
                return MigrationHandler.l((MigrationHandler) this.target, (SharedPrefState) this.argument);
            // Here and in the default case the target is a Function1 rather than an object owning
            // the method, and it is passed as the first argument.
            case 28:
                return MibeTraKt.a((Function1) this.target, (DateChipData) this.argument);
            // Catches code 29 and every unlisted value, so an out-of-range code runs
            // WeatherWindowConditionsKt.a, which throws ClassCastException unless the target is a
            // Function1 and the argument a WeatherConditionItem, or they are null.
            default:
                return WeatherWindowConditionsKt.a((Function1) this.target, (WeatherConditionItem) this.argument);
        }
    }

    /**
     * Stores the first value as target and the second as argument; Java picks this overload
     * whenever the first expression's static type is not String.
     */
    public MultiTargetTask(Object obj, Object obj2, int i) {
        this.operation = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Takes the String first but stores it as argument and the second value as target, swapping
     * the order of the other constructor. Java picks this overload whenever the first expression's
     * static type is String, e.g. new MultiTargetTask("id", uriHandler, 4) gives argument "id" and
     * target uriHandler, which case 4 then passes to ProTipModuleKt.c as ("id", uriHandler).
     */
    public MultiTargetTask(String str, Object obj, int i) {
        this.operation = i;
        this.argument = str;
        this.target = obj;
    }
}
