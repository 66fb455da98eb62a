/*
 * Binds a target object to an integer id and exposes the pair as a Kotlin Function0, so a
 * zero-argument callback can later run a static method against that object. The constructor stores
 * both values. invoke casts target to the type the id's branch expects, then calls the method and
 * returns its result. Both fields are final, so the bound call is fixed once the object exists,
 * and a target of the wrong type for its id is only detected when invoke runs.
 */
package com.weather.sensorkit.heading;

import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.AbstractClickableNode;
import androidx.compose.foundation.lazy.LazyLayoutSemanticStateKt$LazyLayoutSemanticState$1;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.unit.Density;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import coil.decode.BitmapFactoryDecoder;

import com.uid2.storage.FileStorageManager;
import com.weather.sensorkit.pressure.MainBarometerSensor;
import com.weather.upsx.internal.repository.service.mew.MewEntitlementsService;
import com.weather.util.persistance.preferences.FilePreference;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptorImpl;

/** Dispatches to one of several suppliers bound to {@link #target}, chosen by {@link #id}. */
public final class SensorShutdownTask implements Function0 {
    public final int id;
    /**
     * Held as a plain Object and not checked in the constructor; its real type must match what the
     * branch for the id expects.
     */
    public final Object target;

    /**
     * Takes the target first and the id second. Neither is validated, so an unknown id or a
     * mismatched target surfaces only when invoke is called.
     */
    public SensorShutdownTask(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override public final Object invoke() {
        switch (this.id) {
            case 0:
                // Ids 0 and 1 each pass their own sensor instance to a static shutdown method, so
                // the callback can be stored and run later without holding a separate reference to
                // the sensor.
                return com.weather.sensorkit.heading.MainHeadingSensor.shutdown((MainHeadingSensor) this.target);
            case 1:
                return com.weather.sensorkit.pressure.MainBarometerSensor.shutdown((MainBarometerSensor) this.target);
            case 2:
                return com.weather.upsx.internal.repository.service.mew.MewEntitlementsService.createClient((MewEntitlementsService) this.target);
            case 3:
                return androidx.compose.material3.SwipeToDismissBoxState.a((Density) this.target);
            case 4:
                return androidx.compose.material3.TextFieldColors.a((TextFieldColors) this.target);
            case 5:
                return SuspendAnimationKt.d((AnimationState) this.target);
            case 6:
                return androidx.compose.animation.core.Transition.d((Transition) this.target);
            case 7:
                return ((SavedStateRegistryController.Companion) null).a((SavedStateRegistryOwner) this.target);
            case 8:
                return coil.decode.BitmapFactoryDecoder.a((BitmapFactoryDecoder) this.target);
            case 9:
                return androidx.compose.foundation.AbstractClickableNode.b((AbstractClickableNode) this.target);
            case 10:
                return androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper.a((FrameworkSQLiteOpenHelper) this.target);
            case 11:
                return LazyLayoutSemanticStateKt$LazyLayoutSemanticState$1.a((LazyListState) this.target);
            case 12:
                return androidx.compose.runtime.snapshots.SnapshotStateObserver.a((SnapshotStateObserver) this.target);
            case 13:
                return androidx.compose.foundation.text.TextLinkScope.l((TextLinkScope) this.target);
            case 14:
                return com.weather.util.persistance.preferences.FilePreference.resolveFile((FilePreference) this.target);
            case 15:
                return kotlinx.serialization.descriptors.SerialDescriptorImpl.a((SerialDescriptorImpl) this.target);
            case 16:
                return WorkContinuationImpl.a((WorkContinuationImpl) this.target);
            case 17:
                return androidx.work.impl.WorkManagerImpl.a((WorkManagerImpl) this.target);
            // Covers id 18 and every other id not listed, so an unexpected id casts target to
            // FileStorageManager and throws ClassCastException if target is some other type.
            default:
                return FileStorageManager.b((FileStorageManager) this.target);
        }
    }
}
