package com.gardenor.util.math

import java.security.MessageDigest

object CryptoUtil {
    /** MD5 digest of the UTF-8 bytes of [text], as 32 lower-case hex digits. */
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
