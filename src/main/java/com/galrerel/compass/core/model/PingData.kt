/*
 * Sets up a Gson builder so untyped numbers parse as Long when integral, else Double, and
 * registers custom serializers for UserType and Map.
 */
package com.galrerel.compass.core.model

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.galrerel.compass.core.model.compass.UserType

internal fun GsonBuilder.registerPingDataSerializer(): GsonBuilder = setObjectToNumberStrategy(
    ToNumberPolicy.LONG_OR_DOUBLE
)
    .registerTypeAdapter(UserType::class.java, UserTypeSerializer())
    .registerTypeAdapter(Map::class.java, PingDataVarsSerializer())
