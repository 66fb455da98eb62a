/*
 * Wraps a Properties instance and a selector in a Function0; calling it returns the result of one
 * of two static Properties calls on that instance.
 */
package app.analytics.properties;

import com.moengage.core.Properties;

import kotlin.jvm.functions.Function0;

public final class PropertiesSupplier implements Function0 {

    public final int selector;

    public final Properties properties;

    public PropertiesSupplier(Properties properties, int selector) {
        this.selector = selector;
        this.properties = properties;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj;
        switch (selector) {
            case 0:
                obj = Properties.c(properties);
                break;
            // Selector 0 is the only value that avoids this branch.
            default:
                obj = Properties.d(properties);
                break;
        }
        return obj;
    }
}
