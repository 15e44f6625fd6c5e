/*
 * Sends video player analytics events and builds the query strings for preroll video ad requests.
 * Each tag function copies a map of parameters into an event and sends it. For ads, getVastTags
 * builds the query part shared by all screens, and each public preroll function appends its own
 * cust_params block with its own ad unit, title source and content id. Two pieces of state are
 * shared across calls: a session id created once per object, and the app set id and scope, filled
 * in only when the request started at init succeeds and left out of the query until then.
 */
package com.gardenor.puresocle.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Task
import com.gardenor.analytics.TagManager
import com.gardenor.puresocle.PureSocleApplication
import com.gardenor.puresocle.R
import com.gardenor.puresocle.helpers.CmpHelper
import com.gardenor.puresoclesdk.model.`object`.Media
import com.gardenor.puresoclesdk.model.`object`.News
import com.gardenor.puresoclesdk.model.`object`.Tag
import com.gardenor.util.application.AppsUtil
import io.didomi.sdk.Didomi
import io.didomi.sdk.exceptions.DidomiNotReadyException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import java.util.UUID

@SuppressLint("CheckResult")
object PlayerUtil {

    /**
     * Adds each map entry as an event parameter, in the map's iteration order, before sending.
     */
    fun tagPlayerInit(params: Map<String, String>) {
        TagManager.fa()
            .event("video_player_starts")
            .apply {
                params.entries.forEach { param(it.key, it.value) }
            }
            .tag()
    }

    /**
     * Same construction as tagPlayerInit, under the crash event name.
     */
    fun tagPlayerError(params: Map<String, String>) {
        TagManager.fa()
            .event("video_player_crash")
            .apply {
                params.entries.forEach { param(it.key, it.value) }
            }
            .tag()
    }

    /**
     * The caller chooses the event name, so any player action can be logged with the same
     * parameter copying.
     */
    fun tagVideoContentGa4(action: String,params: Map<String, String>) {
        TagManager.fa().event(action).apply {
            params.entries.forEach { param(it.key, it.value) }
        }.tag()
    }

    // region Google Ad Manager

    private var scope: Int? = null
    /**
     * Both stay null until the app set request succeeds; getVastTags drops null values, so
     * requests built earlier simply omit pvid and pvid_s.
     */
    private var id: String? = null
    /**
     * Generated once when the object is created, so every ad request in the process carries the
     * same sid.
     */
    private var sessionId: String = UUID.randomUUID().toString()

    /**
     * Reads an h:m:s timecode from the right: "01:02:03" reversed is 3, 2, 1, giving 3 + 2×60 +
     * 1×3600 = 3723. "45" gives 45; non-numeric parts count as 0, and parts beyond the third are
     * ignored.
     */
    private fun durationToSeconds(timecode: String): Long {
        // Seconds, minutes, hours
        val multipliers = listOf(1L, 60L, 3600L)
        return timecode.trim().split(':').reversed().foldIndexed(0L) { index, acc, value ->
            if (index < multipliers.size) acc + (value.toLongOrNull() ?: 0L) * multipliers[index] else acc
        }
    }

    /**
     * Success callback of the task below; it overwrites both fields each time it runs.
     */
    private fun onAppSetIdInfo(info: AppSetIdInfo) {
        scope = info.scope
        id = info.id
    }

    /**
     * Public, so callers can listen to or wait on the same request instead of starting another.
     */
    val task: Task<AppSetIdInfo>
    /**
     * Uses the application context, so the object can be initialised without an activity.
     */
    private val client: AppSetIdClient = AppSet.getClient(PureSocleApplication.getApplication())

    /**
     * Runs on first access of the object; the request starts here and its result arrives later
     * through the listener.
     */
    init {
        task = client.appSetIdInfo.apply {
            addOnSuccessListener(::onAppSetIdInfo)
        }
    }

    /**
     * Builds the shared query part; a null news makes both description_url and url fall back to
     * the website resource.
     */
    private fun getVastTags(
        context: Context,
        news: News?,
        video: Media,
        adUnit: String
    ): String {
        val detailedInfo = AppsUtil.getPackageInfo(context)
        val applicationName = context.getString(R.string.app_name)
        // Stays false when Didomi is not ready or has no "google" vendor entry, which sends ltd=1,
        // npa=1 and ppt=1.
        var googleVendorEnabled = false
        try {
            Didomi.getInstance().currentUserStatus.vendors["google"]?.let {
                googleVendorEnabled = it.enabled
            }
        } catch (e: DidomiNotReadyException) {
            e.printStackTrace()
        }
        // mapOf keeps insertion order, so parameters appear as listed; entries with null values
        // are filtered out before the pairs are joined as key=value with "&". plcmt is "1" only
        // for the video tab ad unit and "2" for the others, and dth follows the isTablet resource
        // flag.
        return mapOf(
            "iu" to adUnit,
            "correlator" to System.currentTimeMillis().toString(),
            "description_url" to (news?.url ?: context.getString(R.string.website)),
            "env" to "vp",
            "gdfp_req" to "1",
            "output" to "xml_vast4",
            "sz" to URLEncoder.encode("480x360|480x361", "utf-8"),
            "unviewed_position_start" to "1",
            "url" to URLEncoder.encode(news?.url ?: context.getString(R.string.website), "utf-8"),
            "plcmt" to if (adUnit == context.getString(R.string.dfp_ad_unit_preroll_video_tab)) "1" else "2",
            "vpa" to "\${DMX_VPA}",
            "vpmute" to "\${DMX_VPMUTE}",
            "aconp" to "1",
            "an" to URLEncoder.encode(applicationName, "utf-8"),
            "dth" to if (context.resources.getBoolean(R.bool.isTablet)) "4" else "2",
            "hl" to Locale.getDefault().language,
            "msid" to detailedInfo.packageName,
            "pvid"   to id,
            "pvid_s" to scope?.toString(),
            "sid" to sessionId,
            "vconp" to "1",
            "vid_d" to video.duration?.let { durationToSeconds(it).toString() },
            "vpos" to "preroll",
            "ad_type" to "video",
            "gdpr" to "1",
            "gdpr_consent" to CmpHelper.getIabTCFConsent(),
            "ltd" to "1".takeIf { !googleVendorEnabled },
            "npa" to if (googleVendorEnabled) "0" else "1",
            "ppt" to if (googleVendorEnabled) "0" else "1",
            "pp" to "appandroid_video_creative_profile",
            "scor" to System.currentTimeMillis().toString(),
            "tfcd" to "0",
            "vad_type" to "linear"
        ).filterValues { it != null }
            .map { "${it.key}=${it.value}" }.joinToString("&")
    }

    /**
     * Builds the article cust_params suffix: tag names are joined with commas and their spaces
     * turned into dashes, and the title loses its punctuation and has spaces turned into commas,
     * e.g. "Paris: a (new) day" becomes "Paris,a,new,day".
     */
    private fun getArticleCustParams(news: News): String {
        val tagNames: String = TextUtils.join(",", news.tags.map(Tag::getName))
        val formattedTag = tagNames.replace(" ", "-")
        // The final ",," pass covers spaces that become adjacent after a character is removed: "A
        // ' B" becomes "A  B", then "A,,B", then "A,B".
        val adTitle = news.title
            .replace(",", "")
            .replace(":", "")
            .replace("\"", "")
            .replace("(", "")
            .replace(")", "")
            .replace("'", "")
            .replace(" ", ",")
            .replace(",,", ",")
        // Without an entity the people part is empty, so the string starts directly with
        // "&contenu_id=".
        var urlEncodedCustomParameters = ("&cust_params=")
        val customParameters = (news.entity?.let { "people=${it.id}" } ?: "") +
                "&contenu_id=${news.id}" +
                "&title=$adTitle" +
                "&tag=$formattedTag" +
                "&instream_position=preroll" +
                "&position=preroll_playertop" +
                "&player_position=playertop"
        // The string is encoded twice, so "&" becomes "%26" and then "%2526", and the whole block
        // travels as the single value of cust_params. On an encoding failure only "&cust_params="
        // is returned.
        try {
            val encodedCustomParameters = URLEncoder.encode(customParameters, "utf-8")
            urlEncodedCustomParameters += URLEncoder.encode(encodedCustomParameters)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return urlEncodedCustomParameters
    }

    /**
     * Returns only the query string, the shared VAST part followed by the article cust_params,
     * built with the article ad unit.
     */
    fun getArticlePreroll(
        context: Context,
        news: News,
        videoToLoad: Media
    ): String {
        val adUnit = context.getString(R.string.dfp_ad_unit_preroll_article)
        return getVastTags(context, news, videoToLoad, adUnit) + getArticleCustParams(news)
    }

    /**
     * Same construction as getArticleCustParams, but the title comes from the media legend,
     * contenu_id is the media id, and the position values name playercontent.
     */
    private fun getSlideshowCustParams(
        news: News,
        videoToLoad: Media
    ): String {
        val tagNames: String = TextUtils.join(",", news.tags.map(Tag::getName))
        val formattedTag = tagNames.replace(" ", "-")
        val adTitle = videoToLoad.legend
            .replace(",", "")
            .replace(":", "")
            .replace("\"", "")
            .replace("(", "")
            .replace(")", "")
            .replace("'", "")
            .replace(" ", ",")
            .replace(",,", ",")
        var urlEncodedCustomParameters = ("&cust_params=")
        val customParameters = (news.entity?.let { "people=${it.id}" } ?: "") +
                "&contenu_id=${videoToLoad.id}" +
                "&title=$adTitle" +
                "&tag=$formattedTag" +
                "&instream_position=preroll" +
                "&position=preroll_playercontent" +
                "&player_position=playercontent"
        try {
            val encodedCustomParameters = URLEncoder.encode(customParameters, "utf-8")
            urlEncodedCustomParameters += URLEncoder.encode(encodedCustomParameters, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return urlEncodedCustomParameters
    }

    /**
     * The news supplies the url fields and the entity; the media supplies the duration, title and
     * content id.
     */
    fun getSlideshowPreroll(
        context: Context,
        news: News,
        videoToLoad: Media
    ): String {
        val adUnit = context.getString(R.string.dfp_ad_unit_preroll_slideshow)
        return getVastTags(context, news, videoToLoad, adUnit) + getSlideshowCustParams(
            news,
            videoToLoad
        )
    }

    /**
     * Tags and legend fall back to empty, giving "tag=" and "title=" with no value. people is
     * added only when entities has at least one element, and it uses the first one.
     */
    fun getVideoTabPreroll(context: Context, videoToLoad: Media): String {
        // A video opened from a link has only its id: no tags, no legend.
        val tagNames: String = TextUtils.join(",", videoToLoad.tags.orEmpty().map(Tag::getName))
        val formattedTag = tagNames.replace(" ", "-")
        val adTitle = videoToLoad.legend.orEmpty()
            .replace(",", "")
            .replace(":", "")
            .replace("\"", "")
            .replace("(", "")
            .replace(")", "")
            .replace("'", "")
            .replace(" ", ",")
            .replace(",,", ",")
        val customParameters = StringBuilder().apply {
            videoToLoad.entities?.takeIf { it.isNotEmpty() }?.let { entities ->
                append("people=${entities[0].id}")
            }
            append("&contenu_id=${videoToLoad.id}" +
                    "&title=$adTitle" +
                    "&tag=$formattedTag" +
                    "&instream_position=preroll" +
                    "&position=preroll_playercontent" +
                    "&player_position=playercontent")
        }
        // An encoding failure yields an empty cust_params value instead of throwing.
        val urlEncodedCustomParameters = try {
            val encodedCustomParameters = URLEncoder.encode(customParameters.toString(), "utf-8")
            "&cust_params=" + URLEncoder.encode(encodedCustomParameters, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            "&cust_params="
        }

        // With no news, both url fields use the website resource, and this ad unit is the one that
        // sets plcmt to "1".
        return getVastTags(
            context,
            null,
            videoToLoad,
            context.getString(R.string.dfp_ad_unit_preroll_video_tab)
        ) + urlEncodedCustomParameters
    }

    /**
     * Same construction as getVideoTabPreroll with the star ad unit, but tags and legend are read
     * directly, with no empty fallback.
     */
    fun getStarPagePreroll(context: Context, videoToLoad: Media): String {
        val tagNames: String = TextUtils.join(",", videoToLoad.tags.map(Tag::getName))
        val formattedTag = tagNames.replace(" ", "-")
        val adTitle = videoToLoad.legend
            .replace(",", "")
            .replace(":", "")
            .replace("\"", "")
            .replace("(", "")
            .replace(")", "")
            .replace("'", "")
            .replace(" ", ",")
            .replace(",,", ",")
        val customParameters = StringBuilder().apply {
            videoToLoad.entities?.takeIf { it.isNotEmpty() }?.let { entities ->
                append("people=${entities[0].id}")
            }
            append("&contenu_id=${videoToLoad.id}" +
                    "&title=$adTitle" +
                    "&tag=$formattedTag" +
                    "&instream_position=preroll" +
                    "&position=preroll_playercontent" +
                    "&player_position=playercontent")
        }
        // As in getVideoTabPreroll, the block is encoded twice, and a failure leaves
        // "&cust_params=" with no value.
        val urlEncodedCustomParameters = try {
            val encodedCustomParameters = URLEncoder.encode(customParameters.toString(), "utf-8")
            "&cust_params=" + URLEncoder.encode(encodedCustomParameters, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            "&cust_params="
        }
        // A null news sends the website resource as both url and description_url.
        return getVastTags(
            context,
            null,
            videoToLoad,
            context.getString(R.string.dfp_ad_unit_preroll_star)
        ) + urlEncodedCustomParameters
    }
    // endregion
}
