package com.valmerix.util

import java.util.Base64

/**
 * Encodes the phone number and country code that GenerateCode receives as ab_aa / ab_bb
 * (OTPInputActivity, PhoneVerifyActivity): Base64 of the UTF-8 text; null stays null.
 */
object CommonStringUtil {
    @JvmStatic
    fun encode(value: String?): String? =
        value?.let { Base64.getEncoder().encodeToString(it.toByteArray(Charsets.UTF_8)) }
}
