/*
 * Binds one Attribute and a case number into a no-argument Kotlin function. Its invoke sends the
 * Attribute to Notifier.f or to one of three static UserAttributeHandler methods.
 */
package callbacks;

import com.moengage.core.internal.data.userattributes.UserAttributeHandler;
import com.moengage.core.internal.model.Attribute;
import com.moengage.core.internal.notifier.Notifier;

import kotlin.jvm.functions.Function0;

public final class AttributeCall implements Function0 {
    public final int caseId;
    public final Attribute attribute;

    public AttributeCall(Attribute attribute, int caseId) {
        this.caseId = caseId;
        this.attribute = attribute;
    }

    @Override
    public final Object invoke() {
        // Only case 0 goes to Notifier; 3 and every unmatched caseId go to UserAttributeHandler.d.
        switch (this.caseId) {
            case 0:
                return Notifier.f(this.attribute);
            case 1:
                return UserAttributeHandler.s(this.attribute);
            case 2:
                return UserAttributeHandler.b(this.attribute);
            default:
                return UserAttributeHandler.d(this.attribute);
        }
    }
}
