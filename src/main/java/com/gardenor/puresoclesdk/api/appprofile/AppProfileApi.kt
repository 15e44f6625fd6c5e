/*
 * Retrofit interface that fetches an app's config by id, sending the token as a query parameter,
 * decoded into AppProfile.
 */
package com.gardenor.puresoclesdk.api.appprofile

import com.gardenor.puresoclesdk.model.`object`.AppProfile
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AppProfileApi {
    @GET("app/{id}/config")
    suspend fun getAppProfile(@Path("id") appId: Int, @Query("token") token: String): AppProfile
}
