/*
 * Bundles a SafeWindowLayoutComponentProvider with an operation code so that one Function0 can
 * stand for any of seven boolean calls on that provider. invoke picks the call by code and boxes
 * the answer as a Boolean. Both fields are fixed in the constructor, so an instance always runs
 * the same call on the same provider.
 */
package windowlayout;

import androidx.window.layout.SafeWindowLayoutComponentProvider;

import kotlin.jvm.functions.Function0;

public final class WindowLayoutProviderTask implements Function0 {
    public final int operation;
    public final SafeWindowLayoutComponentProvider provider;

    @Override
    public final Object invoke() {
        Boolean result;
        switch (this.operation) {
            case 0:
                result = Boolean.valueOf(SafeWindowLayoutComponentProvider.c(this.provider));
                break;
            case 1:
                result = Boolean.valueOf(SafeWindowLayoutComponentProvider.d(this.provider));
                break;
            case 2:
                result = Boolean.valueOf(SafeWindowLayoutComponentProvider.g(this.provider));
                break;
            case 3:
                result = Boolean.valueOf(SafeWindowLayoutComponentProvider.e(this.provider));
                break;
            case 4:
                result = Boolean.valueOf(SafeWindowLayoutComponentProvider.a(this.provider));
                break;
            case 5:
                result = Boolean.valueOf(SafeWindowLayoutComponentProvider.b(this.provider));
                break;
            // Catches every code not listed above, so 6, 42 or -1 all call f and no code is
            // rejected.
            default:
                result = Boolean.valueOf(SafeWindowLayoutComponentProvider.f(this.provider));
                break;
        }
        return result;
    }

    public WindowLayoutProviderTask(SafeWindowLayoutComponentProvider safeWindowLayoutComponentProvider, int i) {
        this.operation = i;
        this.provider = safeWindowLayoutComponentProvider;
    }
}
