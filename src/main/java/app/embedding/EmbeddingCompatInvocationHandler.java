/*
 * Reflection proxy handler that hands every intercepted call, with its proxy, Method and
 * arguments, to EmbeddingCompat.Companion.a and returns that result unchanged.
 */
package app.embedding;

import androidx.window.embedding.EmbeddingCompat;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class EmbeddingCompatInvocationHandler implements InvocationHandler {
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        return EmbeddingCompat.Companion.a(proxy, method, args);
    }
}
