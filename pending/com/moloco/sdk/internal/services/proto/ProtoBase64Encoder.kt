/*
 * Serializes a proto message to bytes and Base64-encodes them with the caller's flags.
 */
package com.moloco.sdk.internal.services.proto

import android.util.Base64
import com.moloco.sdk.ProtoMessage

internal class ProtoBase64Encoder : ProtoEncoder {
    override fun encode(input: ProtoMessage, flags: Int): String {
        return Base64.encodeToString(input.toByteArray(), flags)
    }
}
