/*
 * Builds ad-server targeting for ad requests. Banner args get a position key, and article requests
 * get title, id, tag and entity keys. Four overloads add a fixed app-version key to the different
 * request types. Key names come from string resources, so those resources must exist in the app.
 * Prebid adapters are built from an account id, given either directly or as a string resource.
 */
package com.gardenor.puresocle.helpers

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs
import com.gardenor.core.ads.prebid.adapters.EasyPrebidAdapter
import com.gardenor.puresocle.R
import com.gardenor.puresoclesdk.model.`object`.News
import com.gardenor.util.collection.IterUtil
import java.util.HashMap

object AdHelper {

    fun getDfpRecyclerFluidWithBanners(id: String?, context: Context, position: String, adSizes: List<AdSize>): EasyDfpBannerArgs {
        val builder = AdManagerAdRequest.Builder()
        builder.addCustomTargeting(context.getString(R.string.dfp_key_target_position), position)
        addAppVersionTarget(builder)
        // The size list is spread into varargs, so an empty list passes no sizes.
        return EasyDfpBannerArgs(context, id, builder, *adSizes.toTypedArray())
    }

    fun addTargets(context: Context, args: EasyDfpArgs, news: News?) {
        // A null article adds nothing, not even the app-version key.
        if (news == null) return
        args.addCustomTargeting(context.getString(R.string.dfp_key_target_title), news.title)
        args.addCustomTargeting(context.getString(R.string.dfp_key_target_id), news.id.toString())
        addAppVersionTarget(args)
        if (!IterUtil.isEmpty(news.tags)) {
            val tagsId: MutableList<String> = mutableListOf()
            val tagsName: MutableList<String> = mutableListOf()
            // Ids and names are collected in the same order, so the two lists match index by
            // index: tags (3, "A") and (7, "B") give ["3","7"] and ["A","B"].
            for (tag in news.tags) {
                tagsId.add(tag.id.toString())
                tagsName.add(tag.name)
            }
            if (!IterUtil.isEmpty(tagsId)) {
                args.addCustomTargeting(context.getString(R.string.dfp_key_target_tag_id), tagsId)
            }
            if (!IterUtil.isEmpty(tagsName)) {
                args.addCustomTargeting(context.getString(R.string.dfp_key_target_tag_name), tagsName)
            }
        }
        // Entity id and name are sent together, and only when an entity is present.
        if (news.entity != null) {
            args.addCustomTargeting(context.getString(R.string.dfp_key_target_entity_id), news.entity.id.toString())
            args.addCustomTargeting(context.getString(R.string.dfp_key_target_entity_name), news.entity.name)
        }
    }

    fun addAppVersionTarget(arg: EasyDfpArgs?) {
        arg?.addCustomTargeting("app_version", "android_7.2.0")
    }

    /**
     * A null map and any null entries in it are skipped; every non-null value gets the same key.
     */
    fun addAppVersionTarget(args: Map<Int, EasyDfpArgs?>?) {
        if (args != null) {
            for (arg in args) {
                arg.value?.addCustomTargeting("app_version", "android_7.2.0")
            }
        }
    }

    fun addAppVersionTarget(arg: AdManagerAdRequest.Builder?) {
            arg?.addCustomTargeting("app_version", "android_7.2.0")
    }

    fun addAppVersionTarget(arg: EasyDfpArgs.Builder?) {
            arg?.addCustomTargeting("app_version", "android_7.2.0")
    }

    @JvmStatic
    fun getPrebidAdapter(context: Context, prebidAccountIdRes: Int): EasyPrebidAdapter {
        val prebidAccountId = context.getString(prebidAccountIdRes)
        return getPrebidAdapter(prebidAccountId)
    }

    @JvmStatic
    fun getPrebidAdapter(prebidAccountId: String): EasyPrebidAdapter {
        return EasyPrebidAdapter(prebidAccountId, true)
    }
}
