/*
 * Draws the moloco_privacy drawable at a fixed size, with content description "privacy", and
 * passes onClick to clickableIfNotNull.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import app.layout.o1_2
import androidx.compose.runtime.Composable
import f0.u_2
import x0.v_2

/**
 * The caller's modifier comes first, so the fixed size and click handling are added after anything
 * the caller set.
 */
@Composable
internal fun PrivacyIcon(modifier: s0.h_2 = s0.h_2.a_2.b, onClick: () -> Unit) {
    u_2.a(
        painter = o1.b_2.a(com.vitastudio.color.paint.free.coloring.number.R.drawable.moloco_privacy),
        contentDescription = "privacy",
        modifier = modifier
            // Fixed 20x20 size, ignoring the incoming constraints.
            .B(o1_2(20f, 20f, 20f, 20f, false))
            .clickableIfNotNull(onClick = onClick),
        tint = v_2.i,
    )
}
