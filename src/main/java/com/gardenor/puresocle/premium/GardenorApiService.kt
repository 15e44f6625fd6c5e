/*
 * Declares the Retrofit endpoints for the premium backend: checkIn posts account data and returns
 * a token, which validade sends as the Authorization header along with a receipt.
 */
package com.gardenor.puresocle.premium

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface GardenorApiService {
    @POST("account/checkIn")
    fun checkIn(@Body accountCheckIn: AccountCheckIn): Call<AccountCheckInResponse>?

    @POST("iap/validate")
    fun validade(@Header("Authorization") token: String, @Body receipt: IapValidate): Call<IapValidateResponse>?
}
