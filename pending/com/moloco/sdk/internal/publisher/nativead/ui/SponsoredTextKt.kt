/*
 * Shared text composable behind every sponsored preset. It forwards its style arguments and fixes
 * the Inter family and zero letter spacing.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composable
import b.m_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.fontFromResource
import d2.k_2
import f0.d0_2
import pu.n_2
import w1.q_2
import w1.w_2
import x0.v_2

/**
 * The defaults give one line, no weight override and no click handler. Any onClick, including
 * null, goes to clickableIfNotNull.
 */
@Composable
internal fun SponsoredText(
    modifier: s0.h_2 = s0.h_2.a_2.b,
    text: String,
    color: v_2 = v_2.i,
    maxLines: Int = 1,
    fontWeight: w_2? = null,
    fontSize: k_2 = k_2.d,
    onClick: (() -> Unit)? = null,
) = d0_2.b(
    text = text,
    fontSize = fontSize,
    color = color,
    modifier = modifier.clickableIfNotNull(onClick),
    maxLines = maxLines,
    fontWeight = fontWeight,
    fontFamily = InterFontFamily,
    letterSpacing = m_2.k(0),
    // Ellipsize text that does not fit into maxLines.
    overflow = 2,
)

/**
 * A top-level value, so it is built once from the single inter_regular resource and shared by
 * every call.
 */
internal val InterFontFamily = q_2(
    n_2.c(
        arrayOf(fontFromResource(com.vitastudio.color.paint.free.coloring.number.R.font.inter_regular)),
    ),
)
