/*
 * Privacy payload with an optional geography, an ip string and an agreement flag.
 */
package com.minovex.bussiness.common.privacy

import androidx.annotation.Keep

@Keep
data class Data(
    val geography: Geography?,
    val ip: String,
    val needPrivacyAgreement: Boolean
)
