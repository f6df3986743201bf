/*
 * Holds the content and click handlers for one native ad. Title, icon and CTA are required, while
 * body and rating are nullable and are left out of the layout when absent.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

public open class NativeAdTemplateData(
    val title: TextItem,
    val body: TextItem?,
    val icon: Icon,
    val rating: Rating?,
    val cta: Cta,
    val onPrimaryClick: (() -> Unit)?,
    val onSecondaryClick: (() -> Unit)?
) {
    public class Rating(
        public val rating: Float,
        public val onClick: (() -> Unit)?,
    )

    public class TextItem(
        public val text: String,
        public val onClick: (() -> Unit)?,
    )

    public class Icon(
        public val uri: String,
        public val onClick: (() -> Unit)?,
    )

    /**
     * Unlike the other items, the CTA's onClick is non-nullable, so the button always has a
     * handler.
     */
    public class Cta(
        public val text: String,
        public val onClick: () -> Unit,
    )
}
