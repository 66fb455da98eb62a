/*
 * Defers one of nine static LocalRepositoryImpl calls on a captured repository behind Function0,
 * selected by kind. Each invoke call returns the chosen method's result.
 */
package trigger.tasks;

import com.moengage.trigger.evaluator.internal.repository.local.LocalRepositoryImpl;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that runs the LocalRepositoryImpl lambda body chosen by {@code kind}.
 */
public final class LocalRepositorySupplier implements Function0 {

    public final LocalRepositoryImpl repository;
    /**
     * Labelled cases cover 0 to 7. Kind 8, or any other value, reaches default and calls q.
     */
    public final int kind;

    public LocalRepositorySupplier(final LocalRepositoryImpl repository, final int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Placing default first has no effect, because a Java switch checks every label before
            // falling back to default.
            default: {
                return LocalRepositoryImpl.q(this.repository);
            }
            case 0: {
                return LocalRepositoryImpl.g(this.repository);
            }
            case 1: {
                return LocalRepositoryImpl.k(this.repository);
            }
            case 2: {
                return LocalRepositoryImpl.r(this.repository);
            }
            case 3: {
                return LocalRepositoryImpl.c(this.repository);
            }
            // Labels 5 and 4 appear out of numeric order. Matching is by value, so kind 4 still
            // calls e and kind 5 calls n.
            case 5: {
                return LocalRepositoryImpl.n(this.repository);
            }
            case 4: {
                return LocalRepositoryImpl.e(this.repository);
            }
            case 6: {
                return LocalRepositoryImpl.l(this.repository);
            }
            case 7: {
                return LocalRepositoryImpl.o(this.repository);
            }
        }
    }
}
