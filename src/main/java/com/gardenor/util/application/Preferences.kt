/*
 * Turns SharedPreferences entries into Kotlin delegated properties. boolPref, intPref and
 * stringPref each build a Pref from a read lambda and a write lambda for one type, and every get
 * or set of the property goes through that Pref to the file. When the key is absent, the default
 * is returned but never written.
 */
package com.gardenor.util.application

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property stored in the SharedPreferences file [name] (the default file when null) under [key].
 * The file is opened on first access.
 */
private class Pref<T>(
    context: Context,
    name: String?,
    private val key: String,
    private val read: SharedPreferences.(String) -> T,
    private val write: SharedPreferences.Editor.(String, T) -> Unit,
) : ReadWriteProperty<Any?, T> {
    /**
     * Lazy, so creating the delegate touches no file; the context is kept until the first access.
     */
    private val prefs by lazy {
        if (name == null) PreferenceManager.getDefaultSharedPreferences(context)
        else context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * Every access calls read on prefs; the delegate itself holds no copy of the value.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = prefs.read(key)

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * the next getValue already sees the new value.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
        prefs.edit().apply { write(key, value) }.apply()
}

fun Context.boolPref(name: String? = null, key: String, default: Boolean = false): ReadWriteProperty<Any?, Boolean> =
    Pref(this, name, key, { getBoolean(it, default) }, { k, v -> putBoolean(k, v) })

fun Context.intPref(name: String? = null, key: String, default: Int = 0): ReadWriteProperty<Any?, Int> =
    Pref(this, name, key, { getInt(it, default) }, { k, v -> putInt(k, v) })

/**
 * Assigning null makes putString remove the key, so later reads return default again.
 */
fun Context.stringPref(name: String? = null, key: String, default: String? = null): ReadWriteProperty<Any?, String?> =
    Pref(this, name, key, { getString(it, default) }, { k, v -> putString(k, v) })
