/*
 * Lazily creates one shared bid response parser from the common Json instance.
 */
package com.moloco.sdk.internal.ortb

import com.moloco.sdk.internal.JsonHolder

internal object BidResponseParserHolder {
    val parser: Lazy<BidResponseParser> = lazy {
        BidResponseParserImpl(
            json = JsonHolder.json.value,
        )
    }
}
