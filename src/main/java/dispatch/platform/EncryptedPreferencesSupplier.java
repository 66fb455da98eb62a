/*
 * Hands out eleven static routines of EncryptedSharedPreferenceImpl as Kotlin no-argument
 * functions bound to one preferences instance, with the routine fixed by the index at
 * construction. The caller keeps the Function0 and calls invoke when it needs the value. Each call
 * reruns the routine with the same instance.
 */
package dispatch.platform;

import com.moengage.platform.internal.storage.preference.EncryptedSharedPreferenceImpl;

import kotlin.jvm.functions.Function0;

public final class EncryptedPreferencesSupplier implements Function0 {
    /**
     * The range is 0 to 10; index 10, like any value outside 0 to 9, reaches h.
     */
    public final int index;
    public final EncryptedSharedPreferenceImpl preferences;

    public EncryptedPreferencesSupplier(EncryptedSharedPreferenceImpl encryptedSharedPreferenceImpl, int i) {
        index = i;
        this.preferences = encryptedSharedPreferenceImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index order differs from letter order; for example, index 0 calls e and index 6 calls a.
        switch (this.index) {
            case 0:
                return EncryptedSharedPreferenceImpl.e(this.preferences);
            case 1:
                return EncryptedSharedPreferenceImpl.b(this.preferences);
            case 2:
                return EncryptedSharedPreferenceImpl.d(this.preferences);
            case 3:
                return EncryptedSharedPreferenceImpl.k(this.preferences);
            case 4:
                return EncryptedSharedPreferenceImpl.c(this.preferences);
            case 5:
                return EncryptedSharedPreferenceImpl.j(this.preferences);
            case 6:
                return EncryptedSharedPreferenceImpl.a(this.preferences);
            case 7:
                return EncryptedSharedPreferenceImpl.i(this.preferences);
            case 8:
                return EncryptedSharedPreferenceImpl.f(this.preferences);
            case 9:
                return EncryptedSharedPreferenceImpl.g(this.preferences);
            default:
                return EncryptedSharedPreferenceImpl.h(this.preferences);
        }
    }
}
