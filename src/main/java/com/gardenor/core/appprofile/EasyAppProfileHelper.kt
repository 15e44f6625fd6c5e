/*
 * Base for app-profile sources. It supplies credentials, fetches a profile with them and can
 * persist it. The storage hooks do nothing by default, and the stored flow emits a single null.
 */
package com.gardenor.core.appprofile

import com.gardenor.core.helper.base.EasyHelperBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

abstract class EasyAppProfileHelper : EasyHelperBase {
  /**
   * Enabled only when both id and token are non-null, since getAppProfile needs both.
   */
  open fun isEnabled(): Boolean = getId() != null && getToken() != null
  
  open fun getWaitUntilRefresh() = false
  
  abstract fun getId(): Int?
  abstract fun getToken(): String?
  abstract suspend fun getAppProfile(id: Int, token: String): EasyAppProfile
  open suspend fun storeProfile(profile: EasyAppProfile) {}
  open suspend fun deleteStoredProfile() {}
  open fun getStoredProfile(): Flow<EasyAppProfile?> = flowOf(null)
}
