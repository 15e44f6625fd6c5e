/*
 * Writes a map as a JSON array of [key, value] pairs in iteration order, so {"a":"1"} becomes
 * [["a","1"]].
 */
package com.galrerel.compass.core.model

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class PingDataVarsSerializer: JsonSerializer<Map<*, *>> {
    override fun serialize(src: Map<*, *>, typeOfSrc: Type, context: JsonSerializationContext?): JsonElement =
        src
            .toList()
            .fold(JsonArray(src.size)) { acc, (key, value) ->
                acc.add(JsonArray(2).apply {
                    // Non-string keys or values throw on the cast, and nulls become JSON null.
                    add(key as String?)
                    add(value as String?)
                })
                acc
            }
}
