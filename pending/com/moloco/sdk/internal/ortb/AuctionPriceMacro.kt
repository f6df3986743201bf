package com.moloco.sdk.internal.ortb

import com.moloco.sdk.internal.ortb.model.BidResponse

/**
 * Handles the replacement of the auction price macro (${AUCTION_PRICE}) in bid responses and bids.
 * This singleton object is responsible for transforming bid responses by replacing auction price
 * placeholders with actual price values.
 */
internal object AuctionPriceMacro {
    /**
     * '$', '{' and '}' are regex metacharacters, so they are escaped to match the literal text
     * ${AUCTION_PRICE}.
     */
    private val AUCTION_PRICE_REGEX = "\\$\\{AUCTION_PRICE\\}".toRegex() // Escaped for regex

    /**
     * Replaces auction price macros in a bid response and all its associated bids.
     *
     * This function processes a `BidResponse`, ensuring each `SeatBid` and each `Bid` within it
     * has its auction price macro (${AUCTION_PRICE}) in specified fields (adm, nurl) replaced
     * with the bid's actual price, or with an empty string when the bid has no price.
     *
     * @param response The original `BidResponse`.
     * @return A new `BidResponse` with macros replaced.
     */
    fun applyAuctionPrice(response: BidResponse): BidResponse {
        // Builds new objects through copy at every level instead of changing the parsed response
        // in place.
        return response.copy(
            seatBid = response.seatBid.map { seatBid ->
                seatBid.copy(
                    bid = seatBid.bid.map { bid ->
                        val priceStr = bid.price?.toString() ?: ""
                        // Every occurrence is replaced. For example, price 1.5 turns
                        // "p=${AUCTION_PRICE}&q=${AUCTION_PRICE}" into "p=1.5&q=1.5". A missing
                        // price removes the macro, and a null nurl stays null.
                        bid.copy(
                            adm = AUCTION_PRICE_REGEX.replace(bid.adm, priceStr),
                            nurl = bid.nurl?.let { nurl ->
                                AUCTION_PRICE_REGEX.replace(nurl, priceStr)
                            },
                        )
                    },
                )
            },
        )
    }
}
