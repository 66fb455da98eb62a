/*
 * Wraps one receiver object and a selector so that code which only calls invoke() can be given a
 * no-argument Function0. invoke switches on the selector, casts the receiver to the type that
 * branch expects, passes it to one static helper and returns whatever the helper returns. No state
 * changes after construction, so each instance always routes to the same helper. The caller fixes
 * how kind and target are paired, because the cast in the chosen branch decides which receiver
 * type is valid.
 */
package com.weather.helios.ui;

import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.AbstractClickableNode;
import androidx.compose.foundation.lazy.LazyLayoutSemanticStateKt$LazyLayoutSemanticState$1;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.unit.Density;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import coil.decode.BitmapFactoryDecoder;

import com.weather.location.service.sunv3.V3LocationService;
import com.weather.sensorkit.heading.MainHeadingSensor;
import com.weather.sensorkit.pressure.MainBarometerSensor;
import com.weather.upsx.internal.repository.service.mew.MewEntitlementsService;
import com.weather.util.persistance.preferences.FilePreference;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptorImpl;

/**
 * Instances are immutable and may be invoked any number of times. Each call re-runs the chosen
 * helper and does not cache its result.
 */
public final class PremiumAdAccessor implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 through 18 pick a specific helper; every other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Receiver for the chosen helper, typed as Object so one field serves every branch. Its
     * runtime class must match the cast of the branch that kind selects.
     */
    public final Object target;

    public PremiumAdAccessor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The switch is evaluated on every call, but kind is final, so the branch never changes
        // for a given instance.
        switch (kind) {
            case 0:
                // Kind 0 reads from a PremiumAdViewModel. A target of any other type fails here
                // with a ClassCastException before readViewModelState is reached.
                return PremiumAdViewComposeKt.readViewModelState((PremiumAdViewModel) this.target);
            case 1:
                return V3LocationService.createApiDeferred((V3LocationService) this.target);
            case 2:
                return MainHeadingSensor.findRotationVectorSensor((MainHeadingSensor) this.target);
            case 3:
                return MainBarometerSensor.pressureSensorFor((MainBarometerSensor) this.target);
            case 4:
                return MewEntitlementsService.createMewApi((MewEntitlementsService) this.target);
            case 5:
                return SwipeToDismissBoxState.a((Density) this.target);
            case 6:
                return TextFieldColors.a((TextFieldColors) this.target);
            case 7:
                return SuspendAnimationKt.d((AnimationState) this.target);
            case 8:
                return Transition.d((Transition) this.target);
            case 9:
                return AbstractClickableNode.b((AbstractClickableNode) this.target);
            case 10:
                return ((SavedStateRegistryController.Companion) null).a((SavedStateRegistryOwner) this.target);
            case 11:
                return BitmapFactoryDecoder.a((BitmapFactoryDecoder) this.target);
            case 12:
                return FrameworkSQLiteOpenHelper.a((FrameworkSQLiteOpenHelper) this.target);
            case 13:
                return LazyLayoutSemanticStateKt$LazyLayoutSemanticState$1.a((LazyListState) this.target);
            case 14:
                return SnapshotStateObserver.a((SnapshotStateObserver) this.target);
            case 15:
                return TextLinkScope.l((TextLinkScope) this.target);
            case 16:
                return FilePreference.resolveSharedPreferences((FilePreference) this.target);
            case 17:
                return SerialDescriptorImpl.a((SerialDescriptorImpl) this.target);
            case 18:
                return WorkContinuationImpl.a((WorkContinuationImpl) this.target);
            // Kind 19 and any value not listed above land here. An unexpected kind is not
            // rejected; it is treated as a WorkManagerImpl receiver.
            default:
                return WorkManagerImpl.a((WorkManagerImpl) this.target);
        }
    }
}
