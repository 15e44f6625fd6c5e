package com.gardenor.core.helper

import android.annotation.SuppressLint
import android.content.Context
import com.gardenor.core.helper.base.EasyHelperBase

/**
 * Hands each core library the app's helper: the class that the app's HelperImplementationsImpl
 * binds to the helper type, made once, with the application context when it takes one.
 */
@SuppressLint("StaticFieldLeak")
class HelperProvider private constructor(context: Context) {

    private val context = context.applicationContext

    /**
     * The app's bindings, looked up by name: the app puts them in this package.
     */
    private val implementations = Class.forName(IMPLEMENTATIONS).getDeclaredConstructor().newInstance() as HelperImplementations

    private val helpers = HashMap<Class<*>, EasyHelperBase>()

    /**
     * @throws IllegalStateException when the app binds no class to [helper]
     */
    @Synchronized
    fun <T : EasyHelperBase> getHelper(helper: Class<T>): T = helper.cast(helpers.getOrPut(helper) {
        val implementation = checkNotNull(implementations[helper]) { "No @Helper implements ${helper.name}" }
        val withContext = implementation.constructors.firstOrNull { it.parameterTypes.contentEquals(arrayOf(Context::class.java)) }
        (withContext?.newInstance(context) ?: implementation.getDeclaredConstructor().newInstance()) as EasyHelperBase
    })

    companion object {
        private const val IMPLEMENTATIONS = "com.gardenor.core.helper.HelperImplementationsImpl"

        @Volatile
        private var instance: HelperProvider? = null

        @JvmStatic
        fun get(context: Context): HelperProvider =
            instance ?: synchronized(HelperProvider::class.java) { instance ?: HelperProvider(context).also { instance = it } }
    }
}
