/*
 * Decodes a bid response JSON string on the Default dispatcher, replaces the auction price macro
 * in each bid's markup and notice URL, and returns the result as a success status or the error
 * text as a failure status.
 */
package com.moloco.sdk.internal.ortb

import com.moloco.sdk.internal.InitStatus
import com.moloco.sdk.internal.InitStatus.InitStatusFailure
import com.moloco.sdk.internal.InitStatus.InitStatusSuccess
import com.moloco.sdk.internal.ParseLock
import com.moloco.sdk.internal.ortb.model.BidResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class BidResponseParserImpl(
    private val json: Json,
) : BidResponseParser {

    private val parseLock: ParseLock

    init {
        parseLock = ParseLock()
    }

    override suspend fun parse(jsonString: String): InitStatus<BidResponse, String> =
        withContext(Dispatchers.Default) {
            try {
                InitStatusSuccess(
                    AuctionPriceMacro.applyAuctionPrice(json.decodeFromString<BidResponse>(jsonString)),
                )
            } catch (e: Exception) {
                // Any Exception, malformed JSON included, becomes a failure holding the
                // exception's string form instead of being thrown.
                InitStatusFailure(e.toString())
            }
        }
}
