package com.gardenor.util.primitives

import java.lang.reflect.Field
import java.lang.reflect.Method

object ReflectionUtil {
    /** The class named [className], or null when it cannot be loaded. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getClass(className: String): Class<T>? = try {
        Class.forName(className) as Class<T>
    } catch (e: ClassNotFoundException) {
        null
    }

    /** The public method [name] of [clazz] taking [parameterTypes], or null when there is none. */
    @JvmStatic
    fun getMethod(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? = try {
        clazz.getMethod(name, *parameterTypes)
    } catch (e: NoSuchMethodException) {
        null
    }

    /** The field [name] declared by [clazz], whatever its visibility, or null when there is none. */
    @JvmStatic
    fun getField(clazz: Class<*>, name: String): Field? = try {
        clazz.getDeclaredField(name)
    } catch (e: NoSuchFieldException) {
        null
    }
}
