/*
 * Contract for a loaded app profile, exposing an optional pulse campaign.
 */
package com.gardenor.core.appprofile

interface EasyAppProfile {
  val pulseCampaign: String?
}
