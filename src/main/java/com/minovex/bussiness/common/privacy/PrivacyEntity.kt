/*
 * Pairs an optional Data payload with a required Status, and @Keep preserves it.
 */
package com.minovex.bussiness.common.privacy

import androidx.annotation.Keep

@Keep
data class PrivacyEntity(
    val data: Data?,
    val status: Status
)
