/*
 * Gson-mapped EasyAppProfile whose pulseCampaign comes from the pulse_campaign key, defaulting to
 * null.
 */
package com.gardenor.puresoclesdk.model.`object`

import com.google.gson.annotations.SerializedName
import com.gardenor.core.appprofile.EasyAppProfile

data class AppProfile(
    @SerializedName("pulse_campaign")
    override val pulseCampaign: String? = null
) : EasyAppProfile
