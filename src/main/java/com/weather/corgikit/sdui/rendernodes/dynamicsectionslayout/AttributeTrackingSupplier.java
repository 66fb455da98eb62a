/*
 * Holds the arguments for one deferred call as a Function0 and runs that call on invoke. Two
 * constructors fill the same nine fields with different meanings: the AnalyticsLogger overload
 * sets tag 0 and later calls DynamicSectionsLayoutPageModuleKt.onDynamicSectionsAction, while the
 * UserAttributeHandler overload sets tag 1 and later calls UserAttributeHandler.L. Each branch of
 * invoke casts the fields back to the types its constructor stored, so the tag and the field
 * contents always come from the same constructor.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.moengage.core.internal.data.userattributes.UserAttributeHandler;
import com.moengage.core.internal.model.Attribute;
import com.moengage.core.internal.model.Event;
import com.moengage.core.internal.model.database.entity.AttributeEntity;
import com.moengage.core.task.MoETask;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.PersistentList;

public final class AttributeTrackingSupplier implements Function0 {
    public final int kind;
    /**
     * The Object fields are shared storage whose role depends on the tag; for example previous
     * holds a Function1 under tag 0 but an AttributeEntity under tag 1.
     */
    public final Object target;
    public final boolean flag;
    public final Object origin;
    public final Object payload;
    public final Object current;
    public final String name;
    public final Object previous;
    public final Object extra;
    public final Object completion;

    public AttributeTrackingSupplier(AnalyticsLogger analyticsLogger, String str, boolean z, PersistentList persistentList, String str2, PersistentList persistentList2, Function1 function1, Function0 function0, MutableState mutableState) {
        // Field names do not match the roles here: origin holds the second String, current the
        // second PersistentList, previous the Function1, extra the Function0 and completion the
        // MutableState.
        this.kind = 0;
        this.target = analyticsLogger;
        this.name = str;
        this.flag = z;
        this.payload = persistentList;
        this.origin = str2;
        this.current = persistentList2;
        this.previous = function1;
        this.extra = function0;
        this.completion = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Casts follow the tag 0 constructor's layout, and the arguments are passed in
                // that constructor's parameter order, with name and flag read from their typed
                // fields.
                return DynamicSectionsLayoutPageModuleKt.onDynamicSectionsAction((AnalyticsLogger) this.target, this.name, this.flag, (PersistentList) this.payload, (String) this.origin, (PersistentList) this.current, (Function1) this.previous, (Function0) this.extra, (MutableState) this.completion);
            default:
                // Only the two constructors set the tag, so reaching this branch means tag 1 and
                // fields laid out by the UserAttributeHandler constructor.
                return UserAttributeHandler.L((UserAttributeHandler) this.target, (Context) this.origin, (Event) this.payload, (AttributeEntity) this.current, (AttributeEntity) this.previous, this.flag, this.name, (Attribute) this.extra, (MoETask) this.completion);
        }
    }

    public AttributeTrackingSupplier(UserAttributeHandler userAttributeHandler, Context context, Event event, AttributeEntity attributeEntity, AttributeEntity attributeEntity2, boolean z, String str, Attribute attribute, MoETask moETask) {
        // Here the fields store the handler, Context, Event, two AttributeEntity values, the flag,
        // the name, an Attribute and a MoETask, matching the casts in the default branch.
        this.kind = 1;
        this.target = userAttributeHandler;
        this.origin = context;
        this.payload = event;
        this.current = attributeEntity;
        this.previous = attributeEntity2;
        this.flag = z;
        this.name = str;
        this.extra = attribute;
        this.completion = moETask;
    }
}
