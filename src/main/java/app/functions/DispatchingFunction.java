/*
 * Wraps a captured source object as a java.util.function.Function, with kind choosing the
 * operation apply performs on the incoming value. Kind 2 calls compile on the captured
 * MustacheParser with the value as a String. The other kinds pass source and value to a static
 * method. Kinds 0 and 4 require source to be a DispatchingFunction1.
 */
package app.functions;

import com.github.mustachejava.FragmentKey;
import com.github.mustachejava.MustacheParser;

import io.ktor.util.collections.ConcurrentMap;

import java.util.function.Function;

public final class DispatchingFunction implements Function {

    /**
     * Its runtime type must match the cast in the branch kind selects; otherwise apply throws
     * ClassCastException.
     */
    public final Object source;
    public final int kind;

    public DispatchingFunction(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0:
                return ConcurrentMap.a(((DispatchingFunction1) source), value);
            case 1:
                return com.github.mustachejava.DefaultMustacheFactory.a(((com.github.mustachejava.DefaultMustacheFactory) source), ((FragmentKey) value));
            case 2:
                return ((MustacheParser) source).compile(((String) value));
            case 3:
                return com.weather.corgikit.sdui.composer.sdui.MainSduiRepository.invokeRevalidationTask(((com.weather.corgikit.media.CorgiKitActionFunction) source), value);
            default:
                return com.moengage.core.internal.cache.InstanceCacheApi24.b(((DispatchingFunction1) source), value);
        }
    }
}
