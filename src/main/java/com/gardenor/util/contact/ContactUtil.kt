@file:JvmName("ContactUtil")

package com.gardenor.util.contact

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Patterns
import androidx.core.net.toUri
import com.gardenor.util.R
import com.gardenor.util.application.AppsUtil
import java.util.Locale

/**
 * Opens email Application filling some fields from Application infos and given parameters
 *
 * @param address   Support email address
 * @param subject   Email subject
 * @param text      will be displayed inside `support_mail_body` string resource
 */
@JvmOverloads
fun Context.sendSupportMail(address: String, subject: String, text: String? = null) {
    // Nothing happens when the address is blank or not a valid email, or when the subject is
    // blank. No error is raised.
    if (!address.isBlank() && Patterns.EMAIL_ADDRESS.matcher(address)
            .matches() && !subject.isBlank()
    ) {
        val mailIntent = Intent(Intent.ACTION_SENDTO)
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(
                Intent.EXTRA_TEXT,
                getString(
                    R.string.support_mail_body,
                    Build.MODEL,
                    Build.VERSION.SDK_INT,
                    "${AppsUtil.getVersionName(this)} (${AppsUtil.getVersionCode(this)})",
                    Locale.getDefault().displayLanguage,
                    Locale.getDefault().displayCountry,
                    text ?: ""
                )
            )
        // The selector's bare mailto: URI limits the chooser to email apps, while address, subject
        // and body stay as extras on the outer intent.
        mailIntent.setSelector(Intent(Intent.ACTION_SENDTO).setData("mailto:".toUri()))
        startActivity(Intent.createChooser(mailIntent, getString(R.string.contact_us)))
    }
}
