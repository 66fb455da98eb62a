/*
 * Holds a LocalRepositoryImpl and a type. invoke() passes the repository to one of five static
 * LocalRepositoryImpl methods chosen by that type and returns its result, so the repository is
 * read only when the function is called.
 */
package core.repository;

import com.moengage.core.internal.repository.local.common.LocalRepositoryImpl;

import kotlin.jvm.functions.Function0;

public final class LocalRepositoryGetter implements Function0 {
    // Selects which repository call invoke() forwards to.
    public final int type;
    public final LocalRepositoryImpl repository;

    public LocalRepositoryGetter(LocalRepositoryImpl localRepositoryImpl, int i) {
        this.type = i;
        this.repository = localRepositoryImpl;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        LocalRepositoryImpl localRepositoryImpl = this.repository;
        switch (i) {
            case 0:
                return LocalRepositoryImpl.b(localRepositoryImpl);
            case 1:
                return LocalRepositoryImpl.a(localRepositoryImpl);
            case 2:
                return LocalRepositoryImpl.d(localRepositoryImpl);
            case 3:
                return LocalRepositoryImpl.e(localRepositoryImpl);
            // Types 4 and up, and any negative type, all reach c.
            default:
                return LocalRepositoryImpl.c(localRepositoryImpl);
        }
    }
}
