/*
 * Defers one of four static LocalRepositoryImpl calls that take the repository and a captured
 * String key, returning the result from invoke.
 */
package trigger.tasks;

import com.moengage.trigger.evaluator.internal.repository.local.LocalRepositoryImpl;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that runs the LocalRepositoryImpl string-keyed lambda body chosen by {@code kind}.
 */
public final class RepositoryKeySupplier implements Function0 {

    public final int kind;
    public final LocalRepositoryImpl repository;
    public final String key;

    public RepositoryKeySupplier(final LocalRepositoryImpl repository, final String key, final int kind) {
        this.kind = kind;
        this.repository = repository;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 call j, b and f. Any other value, such as 3, falls to default and calls
        // d. The key is passed unchanged, so a null key reaches the target as null.
        switch (this.kind) {
            default: {
                return LocalRepositoryImpl.d(this.repository, this.key);
            }
            case 0: {
                return LocalRepositoryImpl.j(this.repository, this.key);
            }
            case 1: {
                return LocalRepositoryImpl.b(this.repository, this.key);
            }
            case 2: {
                return LocalRepositoryImpl.f(this.repository, this.key);
            }
        }
    }
}
