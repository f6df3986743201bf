/*
 * Draws a star rating: ratingRow emits a layout node measured by rowPolicy and fills it with
 * maxRatingValue stars through ratingStar, with a spacer between neighbours. ratingRowCompact and
 * ratingRowSpaced only wrap the modifier with m1_2.c (12f or 15f) and delegate to ratingRow. Every
 * function reads changed as one three-bit slot per parameter and defaults as one bit per parameter
 * whose default applies. Each also stores in scope.d a lambda that calls it again with bit 0 of
 * changed set.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import app.layout.m1_2
import app.layout.p1_2
import app.layout.z0_2
import androidx.compose.ui.platform.l2
import androidx.compose.ui.platform.w0_2
import com.vitastudio.color.paint.free.coloring.number.R
import h0.m2_2
import k1.r_2

/**
 * Tint for stars whose index is at most usedVersion; emptyStarColor tints the rest.
 */
val filledStarColor = x0.d_2.c(0xFFFFC700)
val emptyStarColor = x0.d_2.c(0xFFD9D9D9)

/**
 * Example: usedVersion 3 and maxRatingValue 5 give stars 1 to 3 filled, stars 4 and 5 empty, and
 * four spacers. A maxRatingValue of zero or less gives no stars, and a usedVersion above
 * maxRatingValue fills them all.
 */
fun ratingRow(
    modifier: s0.h_2?,
    usedVersion: Int,
    maxRatingValue: Int,
    onPrimaryClick: (() -> Unit)?,
    composer: h0.h_2?,
    changed: Int,
    defaults: Int,
) {
    var currentModifier = modifier
    val composerImpl = composer!!.o(1486822776)
    val modifierDefaulted = defaults and 1
    // Slots start at bit 1: modifier 0xe, usedVersion 0x70, maxRatingValue 0x380, onPrimaryClick
    // 0x1c00. A defaulted parameter gets a fixed pattern (6 here), a zero caller slot becomes 4 or
    // 2 from a call on composerImpl, and a nonzero caller slot is kept.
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
        dirty = dirty or (if (composerImpl.m(usedVersion)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.m(maxRatingValue)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.j(onPrimaryClick)) 2048 else 1024)
    }
    // 0x16db keeps bit 0 and two bits of each slot, and 1170 is 2|16|128|1024. With all slots at 2
    // the result is 1170, so when a() is true the h() branch is taken instead of the body. A
    // modifier slot of 4 gives 1168, so the body runs. Bit 0, which is set on restart, always
    // fails this test.
    if ((dirty and 0x16db) == 1170 && composerImpl.a()) {
        composerImpl.h()
    } else {
        if (modifierDefaulted != 0) {
            // Without bit 0 of defaults, a null modifier is passed on as null.
            currentModifier = s0.h_2.a_2.b
        }
        val rowModifier = clickableIfNotNull(currentModifier, onPrimaryClick)
        // The five u calls and the g call before the loop are balanced by the six N calls after
        // it, so a change on one side needs the matching change on the other.
        composerImpl.u(693286680)
        val rowPolicy = z0_2.a(a0.c_2.a, s0.a_2.a_3.j, composerImpl)
        composerImpl.u(-1323940314)
        val density = composerImpl.i(w0_2.e_4) as d2.c_2
        val layoutDirection = composerImpl.i(w0_2.k_3) as d2.j
        val viewConfiguration = composerImpl.i(w0_2.o_3) as l2
        val nodeFactory = m1.a_2.a_3.b_5
        val materialized = r_2.a(rowModifier)
        // Unless composerImpl.a is an h0.d_2, h0.g_2.b is called and a NullPointerException is
        // thrown.
        if (composerImpl.a !is h0.d_2<*>) {
            h0.g_2.b()
            throw NullPointerException()
        }
        composerImpl.g()
        // K chooses between z with nodeFactory and d. Either way, the four h0.g_2.g calls then
        // apply rowPolicy, density, layoutDirection and viewConfiguration in that order.
        if (composerImpl.K) {
            composerImpl.z(nodeFactory)
        } else {
            composerImpl.d()
        }
        composerImpl.x = false
        h0.g_2.g(composerImpl, rowPolicy, m1.a_2.a_3.e_4)
        h0.g_2.g(composerImpl, density, m1.a_2.a_3.d_5)
        h0.g_2.g(composerImpl, layoutDirection, m1.a_2.a_3.f)
        h0.g_2.g(composerImpl, viewConfiguration, m1.a_2.a_3.g)
        composerImpl.l()
        materialized.invoke(m2_2(composerImpl), composerImpl, 0)
        composerImpl.u(2058660585)
        composerImpl.u(-678309503)
        composerImpl.u(1352836544)
        for (star in 1..maxRatingValue) {
            // The trailing 1 marks ratingStar's modifier as defaulted.
            ratingStar(null, star <= usedVersion, composerImpl, 0, 1)
            // Matched by the N(false) at the end of each iteration.
            composerImpl.u(465537831)
            // Spacing between neighbouring stars only
            if (star != maxRatingValue) {
                p1_2.a(m1_2.g(1f), composerImpl, 6)
            }
            composerImpl.N(false)
        }
        composerImpl.N(false)
        composerImpl.N(false)
        composerImpl.N(false)
        composerImpl.N(true)
        composerImpl.N(false)
        composerImpl.N(false)
    }
    // Captures the modifier after defaulting, while defaults stays as passed, so the default is
    // substituted again on restart.
    val restartModifier = currentModifier
    val scope = composerImpl.Q()
    if (scope != null) {
        // Re-run with the same arguments on recomposition
        scope.d = { scopeComposer: h0.h_2, _: Int ->
            ratingRow(restartModifier, usedVersion, maxRatingValue, onPrimaryClick, scopeComposer, changed or 1, defaults)
        }
    }
}

/**
 * Draws one moloco_star drawable tinted by isFilled. Its slots are modifier 0xe and isFilled 0x70,
 * and 0x5b against 18 is ratingRow's skip test cut down to two slots.
 */
fun ratingStar(
    modifier: s0.h_2?,
    isFilled: Boolean,
    composer: h0.h_2?,
    changed: Int,
    defaults: Int,
) {
    var currentModifier = modifier
    val composerImpl = composer!!.o(-55628371)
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
        dirty = dirty or (if (composerImpl.k(isFilled)) 32 else 16)
    }
    if ((dirty and 0x5b) == 18 && composerImpl.a()) {
        composerImpl.h()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = s0.h_2.a_2.b
        }
        // ((dirty shl 6) and 0x380) moves the modifier slot from bits 1-3 into the callee's third
        // slot, where currentModifier sits, so 4 becomes 256. 0x38 fixes bits for the first two
        // arguments.
        f0.u_2.a(
            o1.b_2.a(R.drawable.moloco_star, composerImpl),
            "rating star",
            currentModifier,
            if (isFilled) filledStarColor else emptyStarColor,
            composerImpl,
            ((dirty shl 6) and 0x380) or 0x38,
            0,
        )
    }
    val scope = composerImpl.Q()
    if (scope != null) {
        val restartModifier = currentModifier
        scope.d = { scopeComposer: h0.h_2, _: Int ->
            ratingStar(restartModifier, isFilled, scopeComposer, changed or 1, defaults)
        }
    }
}

/**
 * Runs the same slot checks as ratingRow, then delegates with m1_2.c(currentModifier, 12f).
 */
fun ratingRowCompact(
    modifier: s0.h_2?,
    usedVersion: Int,
    maxRatingValue: Int,
    onPrimaryClick: (() -> Unit)?,
    composer: h0.h_2?,
    changed: Int,
    defaults: Int,
) {
    var currentModifier = modifier
    val composerImpl = composer!!.o(-703361853)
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
        dirty = dirty or (if (composerImpl.m(usedVersion)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.m(maxRatingValue)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.j(onPrimaryClick)) 2048 else 1024)
    }
    if ((dirty and 0x16db) == 1170 && composerImpl.a()) {
        composerImpl.h()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = s0.h_2.a_2.b
        }
        // The other three parameters keep their positions, so their slots pass through masked. The
        // modifier slot is left at zero because a new modifier is built here, which makes
        // ratingRow test it itself. defaults is 0 because every argument is given.
        ratingRow(
            m1_2.c(currentModifier, 12f),
            usedVersion,
            maxRatingValue,
            onPrimaryClick,
            composerImpl,
            (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00),
            0,
        )
    }
    val scope = composerImpl.Q()
    if (scope != null) {
        val restartModifier = currentModifier
        scope.d = { scopeComposer: h0.h_2, _: Int ->
            ratingRowCompact(restartModifier, usedVersion, maxRatingValue, onPrimaryClick, scopeComposer, changed or 1, defaults)
        }
    }
}

/**
 * Same as ratingRowCompact, except it passes 15f to m1_2.c.
 */
fun ratingRowSpaced(
    modifier: s0.h_2?,
    usedVersion: Int,
    maxRatingValue: Int,
    onPrimaryClick: (() -> Unit)?,
    composer: h0.h_2?,
    changed: Int,
    defaults: Int,
) {
    var currentModifier = modifier
    val composerImpl = composer!!.o(-1212391577)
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
        dirty = dirty or (if (composerImpl.m(usedVersion)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.m(maxRatingValue)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.j(onPrimaryClick)) 2048 else 1024)
    }
    if ((dirty and 0x16db) == 1170 && composerImpl.a()) {
        composerImpl.h()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = s0.h_2.a_2.b
        }
        ratingRow(
            m1_2.c(currentModifier, 15f),
            usedVersion,
            maxRatingValue,
            onPrimaryClick,
            composerImpl,
            (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00),
            0,
        )
    }
    val scope = composerImpl.Q()
    if (scope != null) {
        val restartModifier = currentModifier
        scope.d = { scopeComposer: h0.h_2, _: Int ->
            ratingRowSpaced(restartModifier, usedVersion, maxRatingValue, onPrimaryClick, scopeComposer, changed or 1, defaults)
        }
    }
}
