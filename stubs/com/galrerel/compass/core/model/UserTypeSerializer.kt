// Stand-in for Compass's com.galrerel.compass.core.model.UserTypeSerializer, which the in-tree
// PingData.kt registers: a UserType goes into a ping as its numeric code.
package com.galrerel.compass.core.model

import com.galrerel.compass.core.model.compass.UserType
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class UserTypeSerializer : JsonSerializer<UserType> {
    override fun serialize(src: UserType, typeOfSrc: Type, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(src.code)
}
