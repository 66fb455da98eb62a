/*
 * Puts a call on a TestInAppAttributes instance behind a Function0, picking one of three static
 * methods by selector and returning what it yields.
 */
package app.inapp.testing;

import com.moengage.inapp.internal.model.testinapp.TestInAppAttributes;

import kotlin.jvm.functions.Function0;

public final class TestAttributesSupplier implements Function0 {

    public final int selector;

    /**
     * Passed unchanged as the only argument.
     */
    public final TestInAppAttributes attributes;

    public TestAttributesSupplier(TestInAppAttributes attributes, int selector) {
        this.selector = selector;
        this.attributes = attributes;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj;
        switch (selector) {
            case 0:
                obj = TestInAppAttributes.b(attributes);
                break;
            case 1:
                obj = TestInAppAttributes.a(attributes);
                break;
            // Selector 2 and every value other than 0 or 1 reach this branch.
            default:
                obj = TestInAppAttributes.c(attributes);
                break;
        }
        return obj;
    }
}
