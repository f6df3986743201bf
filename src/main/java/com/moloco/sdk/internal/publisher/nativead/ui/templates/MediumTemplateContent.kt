/*
 * Holds the data for the medium template. mainImage is its own property, which mediumTemplate
 * reads for the picture's uri and onClick, while every other argument goes unchanged to
 * NativeAdTemplateData.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

class MediumTemplateContent(
    val mainImage: NativeAdTemplateData.Icon,
    title: NativeAdTemplateData.TextItem,
    body: NativeAdTemplateData.TextItem?,
    icon: NativeAdTemplateData.Icon,
    rating: NativeAdTemplateData.Rating?,
    cta: NativeAdTemplateData.Cta,
    onPrimaryClick: (() -> Unit)?,
    onSecondaryClick: (() -> Unit)?,
) : NativeAdTemplateData(
        title = title,
        body = body,
        icon = icon,
        rating = rating,
        cta = cta,
        onPrimaryClick = onPrimaryClick,
        onSecondaryClick = onSecondaryClick,
    )
