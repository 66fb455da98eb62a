package com.weather.Weather.app

import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

/**
 * The older screens' injector: inject(target) fills the target's @Inject fields (of its class and
 * its superclasses), as the older code's generated components did. A field's value comes from, in
 * this order: a @Provides method of [modules] with the field's type (and @Named name), the app's
 * Koin container (type and name), or a new instance made through the type's @Inject constructor
 * (its parameters resolved the same way) or its no-argument constructor; a module's @Binds method
 * (on the module or a nested interface) sends its return type to its parameter's type. A @Singleton
 * class or @Singleton @Provides method gives one instance per component. dagger.Lazy and Provider
 * fields resolve on first get(). A field with no source is left unset (and logged).
 */
class AppDiComponent(private val modules: List<Any> = emptyList()) {

    private val singletons = java.util.concurrent.ConcurrentHashMap<Any, Any>()

    fun inject(target: Any) {
        var type: Class<*>? = target.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (field.isAnnotationPresent(Inject::class.java) && !Modifier.isStatic(field.modifiers)) {
                    injectField(target, field)
                }
            }
            type = type.superclass
        }
    }

    private fun injectField(target: Any, field: Field) {
        val name = field.getAnnotation(Named::class.java)?.value ?: propertyName(field)
        val value = resolve(field.genericType, name)
        if (value == null) {
            LogUtil.w(TAG, LoggingMetaTags.TWC_GENERAL, "no source for %s.%s", target.javaClass.simpleName, field.name)
            return
        }
        field.isAccessible = true
        field.set(target, value)
    }

    /** A Kotlin property's @Named sits on its synthetic annotations method, not on the field. */
    private fun propertyName(field: Field): String? {
        val suffix = field.name.replaceFirstChar { it.uppercaseChar() }
        return field.declaringClass.declaredMethods
            .firstOrNull { it.name == "get$suffix\$annotations" || it.name == "${field.name}\$annotations" }
            ?.getAnnotation(Named::class.java)?.value
    }

    private fun resolve(type: Type, name: String?): Any? {
        val raw = rawClass(type) ?: return null
        if (raw == dagger.Lazy::class.java || raw == Provider::class.java) {
            val argument = (type as? ParameterizedType)?.actualTypeArguments?.firstOrNull() ?: return null
            return if (raw == Provider::class.java) {
                Provider { resolve(argument, name) }
            } else {
                val lazyValue by lazy { resolve(argument, name) }
                dagger.Lazy { lazyValue }
            }
        }
        fromModules(raw, name)?.let { return it }
        fromKoin(raw, name)?.let { return it }
        return if (name == null) construct(raw) else null
    }

    private fun fromModules(raw: Class<*>, name: String?): Any? {
        for (module in modules) {
            val method = module.javaClass.methods.firstOrNull { method ->
                method.isAnnotationPresent(dagger.Provides::class.java) &&
                    raw.isAssignableFrom(method.returnType) &&
                    method.getAnnotation(Named::class.java)?.value == name
            }
            if (method != null) {
                return if (method.isAnnotationPresent(Singleton::class.java)) {
                    singletons[method] ?: call(module, method)?.let { singletons.putIfAbsent(method, it) ?: it }
                } else {
                    call(module, method)
                }
            }
            val binding = (listOf(module.javaClass) + module.javaClass.declaredClasses).flatMap { it.declaredMethods.toList() }
                .firstOrNull { bindsMethod ->
                    bindsMethod.isAnnotationPresent(dagger.Binds::class.java) &&
                        bindsMethod.returnType == raw && bindsMethod.parameterCount == 1 &&
                        bindsMethod.getAnnotation(Named::class.java)?.value == name
                } ?: continue
            return resolve(binding.genericParameterTypes[0], null)
        }
        return null
    }

    private fun call(module: Any, method: Method): Any? {
        val arguments = method.genericParameterTypes.mapIndexed { index, parameterType ->
            val parameterName = method.parameterAnnotations[index].filterIsInstance<Named>().firstOrNull()?.value
            resolve(parameterType, parameterName) ?: return null
        }
        return method.invoke(module, *arguments.toTypedArray())
    }

    private fun fromKoin(raw: Class<*>, name: String?): Any? =
        runCatching { GlobalContext.getOrNull()?.getOrNull<Any>(raw.kotlin, name?.let { named(it) }) }.getOrNull()

    private fun construct(raw: Class<*>): Any? {
        if (raw.isInterface || Modifier.isAbstract(raw.modifiers) || raw.isPrimitive || raw.isEnum || raw.name.startsWith("java.")) {
            return null
        }
        if (raw.isAnnotationPresent(Singleton::class.java)) {
            singletons[raw]?.let { return it }
            val instance = newInstance(raw) ?: return null
            return singletons.putIfAbsent(raw, instance) ?: instance
        }
        return newInstance(raw)
    }

    private fun newInstance(raw: Class<*>): Any? {
        // A Kotlin object is its INSTANCE.
        raw.declaredFields.firstOrNull { it.name == "INSTANCE" && Modifier.isStatic(it.modifiers) && Modifier.isPublic(it.modifiers) && it.type == raw }
            ?.let { return it.get(null) }
        val constructor: Constructor<*> = raw.declaredConstructors.firstOrNull { it.isAnnotationPresent(Inject::class.java) }
            ?: raw.declaredConstructors.firstOrNull { it.parameterCount == 0 }
            ?: return null
        val arguments = constructor.genericParameterTypes.mapIndexed { index, parameterType ->
            val parameterName = constructor.parameterAnnotations[index].filterIsInstance<Named>().firstOrNull()?.value
            resolve(parameterType, parameterName) ?: return null
        }
        constructor.isAccessible = true
        val instance = constructor.newInstance(*arguments.toTypedArray())
        inject(instance)
        return instance
    }

    private fun rawClass(type: Type): Class<*>? = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as? Class<*>
        else -> null
    }

    private companion object {
        const val TAG = "AppDiComponent"
    }
}
