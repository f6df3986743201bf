/*
 * Sponsored-text presets that each delegate to SponsoredText and fix a color, a weight constant
 * and a font size. The label takes its text from the moloco_sponsored string resource and takes no
 * click handler. The four button variants take caller text and an optional onClick.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composable
import b.m_2
import w1.w_2

/**
 * This is the smallest size of the set (8), and it uses its own lighter gray literal instead of
 * SponsoredLabelColor.
 */
@Composable
internal fun SponsoredLabel(
    modifier: s0.h_2 = s0.h_2.a_2.b,
) = SponsoredText(
    modifier = modifier,
    text = o1.c_2.a(com.vitastudio.color.paint.free.coloring.number.R.string.moloco_sponsored),
    color = x0.d_2.c(0xFF969696),
    fontWeight = SmallTextStyle,
    fontSize = m_2.k(8),
)

/**
 * Sizes rise across the button presets: 10 here, 12 for Small and Medium, and 15 for Large.
 */
@Composable
internal fun SponsoredTextButton(
    modifier: s0.h_2 = s0.h_2.a_2.b,
    text: String,
    onClick: (() -> Unit)?,
) = SponsoredText(
    modifier = modifier,
    text = text,
    color = SponsoredLabelColor,
    fontWeight = SmallTextStyle,
    fontSize = m_2.k(10),
    onClick = onClick,
)

/**
 * Same size as Medium; the two differ only in passing SmallTextStyle instead of ButtonTextStyle.
 */
@Composable
internal fun SponsoredTextButtonSmall(
    modifier: s0.h_2 = s0.h_2.a_2.b,
    text: String,
    onClick: (() -> Unit)?,
) = SponsoredText(
    modifier = modifier,
    text = text,
    color = SponsoredLabelColor,
    fontWeight = SmallTextStyle,
    fontSize = m_2.k(12),
    onClick = onClick,
)

@Composable
internal fun SponsoredTextButtonMedium(
    modifier: s0.h_2 = s0.h_2.a_2.b,
    text: String,
    onClick: (() -> Unit)?,
) = SponsoredText(
    modifier = modifier,
    text = text,
    color = SponsoredLabelColor,
    fontWeight = ButtonTextStyle,
    fontSize = m_2.k(12),
    onClick = onClick,
)

@Composable
internal fun SponsoredTextButtonLarge(
    modifier: s0.h_2 = s0.h_2.a_2.b,
    text: String,
    onClick: (() -> Unit)?,
) = SponsoredText(
    modifier = modifier,
    text = text,
    color = SponsoredLabelColor,
    fontWeight = ButtonTextStyle,
    fontSize = m_2.k(15),
    onClick = onClick,
)

/**
 * Shared by all four button presets.
 */
internal val SponsoredLabelColor = x0.d_2.c(0xFF505050)
/**
 * Passed to SponsoredText's fontWeight parameter, as is SmallTextStyle.
 */
internal val ButtonTextStyle = w_2.h
internal val SmallTextStyle = w_2.d
