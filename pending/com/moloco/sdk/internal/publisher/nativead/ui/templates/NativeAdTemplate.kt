/*
 * Lays out a native ad in Compose: a small icon next to a column with the title, then a row that
 * puts the optional description and star rating on the left and the call-to-action button on the
 * right. NativeContainer receives the primary and secondary click handlers and whether a body
 * exists. It then calls the content lambda with a hasDescription flag, which picks the row's top
 * padding. Each element is wired to the click handler carried by its own item in the data.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.NativeAdPaddedButton
import com.moloco.sdk.internal.publisher.nativead.ui.NativeAdSmallImage
import com.moloco.sdk.internal.publisher.nativead.ui.SponsoredTextButtonSmall
import com.moloco.sdk.internal.publisher.nativead.ui.ratingRowSpaced

@Composable
internal fun NativeAdContent(
    modifier: Modifier = Modifier,
    data: NativeAdTemplateData
) {
    // hasDescription is true only when data.body is non-null; in that case the content row gets no
    // top padding, otherwise it gets LargeSpacing (18dp).
    NativeContainer(
        modifier = modifier,
        hasDescription = data.body != null,
        onPrimaryClick = data.onPrimaryClick,
        onSecondaryClick = data.onSecondaryClick
    ) { hasDescription ->
        // Content Row
        Row(
            modifier = Modifier
                .padding(
                    start = HorizontalContentPadding,
                    top = if (hasDescription) 0.dp else LargeSpacing,
                    end = HorizontalContentPadding,
                    bottom = LargeSpacing
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Image
            NativeAdSmallImage(
                icon = data.icon.uri,
                onClick = data.icon.onClick
            )

            // Text Content
            Column(
                modifier = Modifier.padding(start = SmallSpacing)
            ) {
                // Main Title
                SponsoredTextButtonSmall(
                    text = data.title.text,
                    onClick = data.title.onClick
                )

                // Description and rating on the left, CTA on the right
                Row {
                    // weight(1f) gives this column whatever width is left after the CTA button, so
                    // long text wraps instead of pushing the button off the row. The rating is
                    // truncated by toInt before display, so 4.7 shows as 4 of 5 stars.
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        // Short Description
                        data.body?.also { body ->
                            SponsoredTextButtonSmall(
                                text = body.text,
                                onClick = body.onClick
                            )
                        }

                        // Rating out of 5 stars
                        data.rating?.also { rating ->
                            ratingRowSpaced(
                                rating = rating.rating.toInt(),
                                maxRating = 5,
                                onClick = rating.onClick
                            )
                        }
                    }

                    // CTA button
                    NativeAdPaddedButton(
                        modifier = Modifier.padding(start = SmallSpacing),
                        text = data.cta.text,
                        onClick = data.cta.onClick
                    )
                }
            }
        }
    }
}

/**
 * Used for the content row's vertical padding, and for its top padding only when there is no
 * description.
 */
private val LargeSpacing = 18.dp
/**
 * Gap between the icon and the text column, and between the text column and the CTA button.
 */
private val SmallSpacing = 10.dp
