/*
 * Builds the frame around a native-ad template. templateLayout combines the modifier with
 * containerColor through x.b_2.b, wraps it with clickableIfNotNull using cntrCollisionFlag, and
 * emits a layout node measured by columnPolicy. When showLear is true or trueStarX is non-null, it
 * first adds a header row holding HeaderBadge and, after a spacer, a HeaderButton wired to
 * trueStarX. The content lambda then runs inside that node with the same header flag, so callers
 * can lay out differently when a header is present.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import app.layout.b1_2
import app.layout.k_2
import app.layout.l_2
import app.layout.m1_2
import app.layout.p0_2
import app.layout.p1_2
import app.layout.r0_2
import app.layout.z0_2
import androidx.compose.ui.platform.l2
import androidx.compose.ui.platform.w0_2
import bv.o_2
import com.moloco.sdk.internal.publisher.nativead.ui.HeaderBadge
import com.moloco.sdk.internal.publisher.nativead.ui.HeaderButton
import com.moloco.sdk.internal.publisher.nativead.ui.clickableIfNotNull
import h0.m2_2
import k1.r_2

val containerColor = x0.v_2.e

/**
 * There are five slots: modifier 0xe, showLear 0x70, trueStarX 0x380, cntrCollisionFlag 0x1c00 and
 * content 0xe000. 0xb6db against 9362 (2|16|128|1024|8192) is the skip test, and it fails whenever
 * bit 0 is set, as it is on restart.
 */
fun templateLayout(
    modifier: s0.h_2?,
    showLear: Boolean,
    trueStarX: (() -> Unit)?,
    cntrCollisionFlag: (() -> Unit)?,
    content: o_2<in k_2, in Boolean, in h0.h_2, in Int, Unit>,
    composer: h0.h_2?,
    changed: Int,
    defaults: Int,
) {
    var currentModifier = modifier
    val composerImpl = composer!!.o(-1638392357)
    val modifierDefaulted = defaults and 1
    var dirty = if (modifierDefaulted != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.j(currentModifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.k(showLear)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.j(trueStarX)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.j(cntrCollisionFlag)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.j(content)) 16384 else 8192)
    }
    if ((0xb6db and dirty) == 9362 && composerImpl.a()) {
        composerImpl.h()
    } else {
        // Kept separately because the header row builds on baseModifier rather than on the
        // caller's modifier.
        val baseModifier = s0.h_2.a_2.b
        if (modifierDefaulted != 0) {
            currentModifier = baseModifier
        }
        val combinedModifier = clickableIfNotNull(x.b_2.b(currentModifier, containerColor), cntrCollisionFlag)
        val flg = combinedModifier.B(p0_2.b)
        val verticalArrangement = a0.c_2.c
        // The six opening calls here (u, u, g, u, u, u) are balanced by the N(false) right after
        // the header block and the five N calls after content.
        composerImpl.u(-483455358)
        val columnPolicy = a0.i_2.a(verticalArrangement, s0.a_2.a_3.l, composerImpl)
        composerImpl.u(-1323940314)
        val localDensity = w0_2.e_4
        val density = composerImpl.i(localDensity) as d2.c_2
        val localLayoutDirection = w0_2.k_3
        val layoutDirection = composerImpl.i(localLayoutDirection) as d2.j
        val localViewConfiguration = w0_2.o_3
        val viewConfiguration = composerImpl.i(localViewConfiguration) as l2
        val nodeFactory = m1.a_2.a_3.b_5
        val materialized = r_2.a(flg)
        val applier = composerImpl.a
        // applier is read once and reused for the header row's identical check.
        if (applier !is h0.d_2<*>) {
            h0.g_2.b()
            throw NullPointerException()
        }
        composerImpl.g()
        if (composerImpl.K) {
            composerImpl.z(nodeFactory)
        } else {
            composerImpl.d()
        }
        composerImpl.x = false
        val setMeasurePolicy = m1.a_2.a_3.e_4
        h0.g_2.g(composerImpl, columnPolicy, setMeasurePolicy)
        val setDensity = m1.a_2.a_3.d_5
        h0.g_2.g(composerImpl, density, setDensity)
        val setLayoutDirection = m1.a_2.a_3.f
        h0.g_2.g(composerImpl, layoutDirection, setLayoutDirection)
        val setViewConfiguration = m1.a_2.a_3.g
        h0.g_2.g(composerImpl, viewConfiguration, setViewConfiguration)
        composerImpl.l()
        materialized.invoke(m2_2(composerImpl), composerImpl, 0)
        composerImpl.u(2058660585)
        composerImpl.u(-1163856341)
        val columnScope = l_2.a
        // Example: showLear false with trueStarX non-null still gives a header, holding only the
        // spacer and the button.
        val showSetup = showLear || trueStarX != null
        composerImpl.u(1804900447)
        // Header row with the badge and the optional button
        if (showSetup) {
            // The header row repeats the outer node's sequence with rowPolicy and its own density,
            // layout direction and view configuration, reusing nodeFactory and the same four
            // setter values.
            val headerModifier = m1_2.c(baseModifier, 20f)
            composerImpl.u(693286680)
            val rowPolicy = z0_2.a(a0.c_2.a, s0.a_2.a_3.j, composerImpl)
            composerImpl.u(-1323940314)
            val rowDensity = composerImpl.i(localDensity) as d2.c_2
            val rowLayoutDirection = composerImpl.i(localLayoutDirection) as d2.j
            val rowViewConfiguration = composerImpl.i(localViewConfiguration) as l2
            val rowMaterialized = r_2.a(headerModifier)
            if (applier !is h0.d_2<*>) {
                h0.g_2.b()
                throw NullPointerException()
            }
            composerImpl.g()
            if (composerImpl.K) {
                composerImpl.z(nodeFactory)
            } else {
                composerImpl.d()
            }
            composerImpl.x = false
            h0.g_2.g(composerImpl, rowPolicy, setMeasurePolicy)
            h0.g_2.g(composerImpl, rowDensity, setDensity)
            h0.g_2.g(composerImpl, rowLayoutDirection, setLayoutDirection)
            h0.g_2.g(composerImpl, rowViewConfiguration, setViewConfiguration)
            composerImpl.l()
            rowMaterialized.invoke(m2_2(composerImpl), composerImpl, 0)
            composerImpl.u(2058660585)
            composerImpl.u(-678309503)
            composerImpl.u(-151778956)
            if (showLear) {
                HeaderBadge(r0_2.c(1f, 1f, 0.0f, 12), composerImpl, 0, 0)
            }
            composerImpl.N(false)
            composerImpl.u(1804900758)
            if (trueStarX != null) {
                p1_2.a(b1_2.a(), composerImpl, 0)
                // (dirty shr 3) and 0x70 moves trueStarX's slot from bits 7-9 into HeaderButton's
                // second slot, so 256 becomes 32. Passing defaults 1 leaves HeaderButton's
                // modifier at its default.
                HeaderButton(null, trueStarX, composerImpl, (dirty shr 3) and 0x70, 1)
            }
            composerImpl.N(false)
            composerImpl.N(false)
            composerImpl.N(false)
            composerImpl.N(true)
            composerImpl.N(false)
            composerImpl.N(false)
        }
        composerImpl.N(false)
        // ((dirty shr 6) and 0x380) moves content's own slot from bits 13-15 to bits 7-9, so 16384
        // becomes 256. The 6 fills the first slot, for columnScope.
        content.invoke(columnScope, showSetup, composerImpl, ((dirty shr 6) and 0x380) or 6)
        composerImpl.N(false)
        composerImpl.N(false)
        composerImpl.N(true)
        composerImpl.N(false)
        composerImpl.N(false)
    }
    val scope = composerImpl.Q()
    if (scope != null) {
        // Reruns with the modifier after defaulting and every other argument as captured.
        val restartModifier = currentModifier
        scope.d = { scopeComposer: h0.h_2, _: Int ->
            templateLayout(
                restartModifier,
                showLear,
                trueStarX,
                cntrCollisionFlag,
                content,
                scopeComposer,
                changed or 1,
                defaults,
            )
        }
    }
}
