/*
 * Converts JSON trees in both directions between kotlinx.serialization elements and org.json
 * objects. Objects and arrays recurse through each other, and primitives are mapped by type. The
 * public entry points are toBaseObject and toKotlinJsonObject.
 */
package com.gardenor.webediads.player.util.exoplayer

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Appends elements in their original order, recursing into nested objects and arrays.
 */
private fun JsonArray.toBaseArray(): JSONArray = JSONArray().apply {
    this@toBaseArray.forEach { jsonElement ->
        when (jsonElement) {
            is JsonObject -> {
                put(jsonElement.toBaseObject())
            }
            is JsonArray -> {
                put(jsonElement.toBaseArray())
            }
            is JsonPrimitive -> {
                put(jsonElement.toBasePrimitive())
            }
        }
    }
}

/**
 * Strings stay strings even when they look numeric, so "42" stays text. Other values are tried as
 * Boolean, Int, Float, Double, then Long. So 42 becomes an Int, 1.5 becomes a Float, and
 * 3000000000 is caught by floatOrNull as 3.0E9 before Long is tried.
 */
private fun JsonPrimitive.toBasePrimitive(): Any? = when {
    // JSONObject.NULL keeps the key present, whereas putting a null value in org.json drops the
    // key.
    this is JsonNull -> JSONObject.NULL
    this.isString -> content
    else -> this.booleanOrNull
        ?: this.intOrNull
        ?: this.floatOrNull
        ?: this.doubleOrNull
        ?: this.longOrNull
}

fun JsonObject.toBaseObject(): JSONObject = JSONObject().apply {
    this@toBaseObject.forEach { (key, jsonElement) ->
        when (jsonElement) {
            is JsonObject -> {
                put(key, jsonElement.toBaseObject())
            }
            is JsonArray -> {
                put(key, jsonElement.toBaseArray())
            }
            is JsonPrimitive -> {
                put(key, jsonElement.toBasePrimitive())
            }
        }
    }
}

/**
 * Reads each key's value with get and maps nested objects and arrays recursively.
 */
fun JSONObject.toKotlinJsonObject(): JsonObject = buildJsonObject {
    entries().forEach { (key, value) ->
        when (value) {
            is JSONObject -> {
                put(key, value.toKotlinJsonObject())
            }
            is JSONArray -> {
                put(key, value.toKotlinJsonArray())
            }
            else -> {
                put(key, value.toKotlinJsonPrimitive())
            }
        }
    }
}

private fun JSONArray.toKotlinJsonArray(): JsonArray = buildJsonArray {
    for (value in this@toKotlinJsonArray) {
        when (value) {
            is JSONObject -> {
                add(value.toKotlinJsonObject())
            }
            is JSONArray -> {
                add(value.toKotlinJsonArray())
            }
            else -> {
                add(value.toKotlinJsonPrimitive())
            }
        }
    }
}

/**
 * Both a Kotlin null and JSONObject.NULL become JsonNull. Any type other than String, Boolean or
 * Number throws.
 */
private fun Any?.toKotlinJsonPrimitive(): JsonPrimitive = when {
    this == null || this == JSONObject.NULL -> JsonNull
    this is String -> JsonPrimitive(this)
    this is Boolean -> JsonPrimitive(this)
    this is Number -> JsonPrimitive(this)
    else -> throw IllegalArgumentException("Wrong element in JSON")
}

/**
 * Each call to iterator() starts a new keys() iterator, so the sequence can be traversed more than
 * once.
 */
private fun JSONObject.keysSequence() = object : Sequence<String> {
    override fun iterator(): Iterator<String> = keys()
}

private fun JSONObject.entries() = keysSequence().map { key -> key to get(key) }

/**
 * Supplies the iterator operator so a for loop can walk a JSONArray.
 */
private operator fun JSONArray.iterator() = object : Iterator<Any?> {
    private var index = 0
    override fun hasNext(): Boolean = index < length()
    override fun next(): Any? {
        if (index >= length()) throw NoSuchElementException()
        // The index advances before get runs, so an element that throws JSONException is returned
        // as null, which later becomes JsonNull, and iteration goes on.
        return try {
            get(index++)
        } catch (e: JSONException) {
            null
        }
    }
}
