/*
 * Lays out a medium native ad as a header row, a caller-supplied middle slot and a call-to-action
 * button, all inside NativeContainer. The container is told whether secondary text exists and is
 * handed both click handlers. It gives back a removeTopPadding flag that sets the header's top
 * padding to zero or 16 dp. Because content is a ColumnScope extension called inside the
 * container's lambda, the middle slot can use column modifiers such as weight.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.NativeAdDescription
import com.moloco.sdk.internal.publisher.nativead.ui.NativeAdIcon
import com.moloco.sdk.internal.publisher.nativead.ui.NativeAdRating
import com.moloco.sdk.internal.publisher.nativead.ui.NativeAdTextButton
import com.moloco.sdk.internal.publisher.nativead.ui.NativeAdTitle

// Horizontal padding of the template's header and media.
internal val ItemSpacing = 19.dp

@Composable
internal fun NativeMedium(
    modifier: Modifier = Modifier,
    data: NativeAdTemplateData,
    content: @Composable ColumnScope.() -> Unit
) {
    NativeContainer(
        modifier,
        data.secondaryText != null,
        data.onPrimaryClick,
        data.onSecondaryClick
    ) { removeTopPadding ->
        // Header: icon followed by title, optional secondary text and optional rating.
        Row(
            modifier = Modifier.padding(
                start = ItemSpacing,
                top = if (removeTopPadding) 0.dp else 16.dp,
                end = ItemSpacing
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val icon = data.icon
            NativeAdIcon(image = icon.image, onClick = icon.onClick)
            Column(modifier = Modifier.padding(start = 8.dp)) {
                val title = data.title
                NativeAdTitle(text = title.text, onClick = title.onClick)
                val secondaryText = data.secondaryText
                // Secondary text and rating are optional. When either is null its composable is
                // left out, so the text column next to the icon gets shorter.
                if (secondaryText != null) {
                    NativeAdDescription(text = secondaryText.text, onClick = secondaryText.onClick)
                }
                val rating = data.rating
                if (rating != null) {
                    // toInt() drops any fraction, so a rating value of 4.7 is shown as 4 out of a
                    // fixed maximum of 5.
                    NativeAdRating(rating = rating.value.toInt(), maxRating = 5, onClick = rating.onClick)
                }
            }
        }
        // The caller's slot is emitted between the header and the button, so the call-to-action
        // button always comes last in the column.
        content()
        val cta = data.cta
        NativeAdTextButton(text = cta.text, onClick = cta.onClick)
    }
}
