/*
 * Builds the native-ad buttons. NativeAdTextButton and NativeAdPaddedButton each choose a
 * modifier, a shape and a font size from the top-level values here, then pass their own flags on
 * to NativeAdStyledButton in its slot layout. NativeAdStyledButton draws a container coloured with
 * buttonBackgroundColor and puts a SponsoredText label inside it. Each function packs argument
 * state into three-bit slots of an Int, where bit 0 stands alone and slot i occupies bits 3i+1 to
 * 3i+3. A function can skip its body when the slots match, and it registers itself for
 * re-invocation on the scope returned by Q().
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import app.layout.b1_2
import app.layout.m1_2
import app.layout.u0_2
import b.m_2
import com.moloco.sdk.internal.buttonBackgroundColor
import h0.c0_2
import h0.z1_2
import w1.w_2
import x0.h0_2
import x0.m0_2
import x0.v_2

/**
 * NativeAdPaddedButton passes this together with buttonFontSize. Both get a fixed slot value of 3
 * in the call flags instead of a j() check.
 */
@JvmField
public val buttonShape: c0.e_2 = c0.f_2.a(3)

@JvmField
public val buttonFontSize: Long = m_2.k(10)

/**
 * NativeAdTextButton uses this with textButtonFontSize, the same way NativeAdPaddedButton uses the
 * buttonShape pair.
 */
@JvmField
public val textButtonShape: h0_2.a = h0_2.a

@JvmField
public val textButtonFontSize: Long = m_2.k(12)

/**
 * Every styled button gets this as its content padding: 10, 0, 10, 0 in constructor order.
 */
@JvmField
public val buttonContentPadding: u0_2 = u0_2(10f, 0f, 10f, 0f)

// Bit 0 of [defaults] marks the modifier as not supplied; [changed] carries the caller's change flags.
public fun NativeAdTextButton(
    modifier: s0.h_2?,
    text: String,
    onClick: () -> Unit,
    composer: h0.h_2?,
    changed: Int,
    defaults: Int,
) {
    // dirty starts from the caller's flags and only gains bits, so a bit 0 set by the caller
    // reaches the skip test.
    var dirty = changed
    // composer must be non-null, because the !! throws otherwise.
    val restartComposer: h0.i_2 = composer!!.o(-1543437540)
    val modifierDefaulted = defaults and 1
    var currentModifier: s0.h_2? = modifier
    // A defaulted modifier gets slot value 3 (6 is 3 shl 1) without calling j(). Otherwise j() is
    // consulted only when the caller left slot 0 (mask 0xe) empty, giving 4 when it returns true
    // and 2 when it returns false.
    if (modifierDefaulted != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.j(modifier)) 4 else 2) or changed
    }
    // text and onClick use the same scheme in slots 1 and 2. A set defaults bit gives 0x30 or
    // 0x180. Otherwise j() gives 32 or 16 for text and 256 or 128 for onClick.
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.j(text)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.j(onClick)) 256 else 128)
    }
    // 0x2db keeps bit 0 plus the low and high bit of each slot. The result equals 146 only when
    // bit 0 is clear and every slot holds 1 or 3. A slot value of 2, from a true j(), drops its
    // low bit and breaks the match.
    if ((dirty and 0x2db) == 146 && restartComposer.a()) {
        restartComposer.h()
    } else {
        // The default is substituted only on the drawing path. On the skip path currentModifier
        // keeps the caller's value, and that is what the re-invocation lambda captures.
        if (modifierDefaulted != 0) {
            currentModifier = s0.h_2.a_2.b
        }
        val marker: c0_2.b = c0_2.a_6
        val buttonModifier: s0.h_2 = m1_2.c(m1_2.b(currentModifier), 33)

        val shape: m0_2 = textButtonShape
        val fontSize: Long = textButtonFontSize
        // Shifting left by 6 moves text from slot 1 to slot 3 (mask 0x1c00) and onClick from slot
        // 2 to slot 4 (mask 0xe000), which are their positions in NativeAdStyledButton. 0x1b0 sets
        // its shape and fontSize slots to 3. Its modifier slot stays 0, so the callee checks the
        // new modifier itself.
        val shiftedDirty = dirty shl 6
        NativeAdStyledButton(
            buttonModifier,
            shape,
            fontSize,
            text,
            onClick,
            restartComposer,
            (shiftedDirty and 0x1c00) or 0x1b0 or (shiftedDirty and 0xe000),
            0
        )
    }
    // changed or 1 sets bit 0 in the re-invoked call. Because dirty keeps that bit, the skip test
    // fails and the button is always rebuilt. defaults is passed unchanged, so a defaulted
    // modifier is substituted again.
    val scope: z1_2? = restartComposer.Q()
    if (scope != null) {
        val finalModifier = currentModifier
        // Re-invoked when this scope is recomposed.
        scope.d = { nextComposer: h0.h_2, _: Int ->
            NativeAdTextButton(finalModifier, text, onClick, nextComposer, changed or 1, defaults)
        }
    }
}

/**
 * Uses the same flag handling as NativeAdTextButton. It differs only in passing m1_2.f(modifier,
 * 94, 30) with buttonShape and buttonFontSize.
 */
public fun NativeAdPaddedButton(
    modifier: s0.h_2?,
    text: String,
    onClick: () -> Unit,
    composer: h0.h_2?,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val restartComposer: h0.i_2 = composer!!.o(-351227506)
    val modifierDefaulted = defaults and 1
    var currentModifier: s0.h_2? = modifier
    if (modifierDefaulted != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.j(modifier)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.j(text)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.j(onClick)) 256 else 128)
    }
    if ((dirty and 0x2db) == 146 && restartComposer.a()) {
        restartComposer.h()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = s0.h_2.a_2.b
        }
        val marker: c0_2.b = c0_2.a_6
        val buttonModifier: s0.h_2 = m1_2.f(currentModifier, 94, 30)

        val shape: c0.e_2 = buttonShape
        val fontSize: Long = buttonFontSize
        val shiftedDirty = dirty shl 6
        NativeAdStyledButton(
            buttonModifier,
            shape,
            fontSize,
            text,
            onClick,
            restartComposer,
            (shiftedDirty and 0x1c00) or 0x1b0 or (shiftedDirty and 0xe000),
            0
        )
    }
    val scope: z1_2? = restartComposer.Q()
    if (scope != null) {
        val finalModifier = currentModifier
        // Re-invoked when this scope is recomposed.
        scope.d = { nextComposer: h0.h_2, _: Int ->
            NativeAdPaddedButton(finalModifier, text, onClick, nextComposer, changed or 1, defaults)
        }
    }
}

/**
 * Applies the same scheme to five slots. modifier, shape, fontSize, text and onClick take slots 0
 * to 4 and defaults bits 0 to 4, and fontSize is checked with G() instead of j().
 */
public fun NativeAdStyledButton(
    modifier: s0.h_2?,
    shape: m0_2,
    fontSize: Long,
    text: String,
    onClick: () -> Unit,
    composer: h0.h_2?,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val restartComposer: h0.i_2 = composer!!.o(1094522399)
    val modifierDefaulted = defaults and 1
    var currentModifier: s0.h_2? = modifier
    if (modifierDefaulted != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.j(modifier)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.j(shape)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.G(fontSize)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.j(text)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (restartComposer.j(onClick)) 16384 else 8192)
    }
    // 0xb6db covers bit 0 and the low and high bits of all five slots. 9362 (0x2492) is slot value
    // 1 in each, so skipping needs bit 0 clear, every slot at 1 or 3, and a() returning true.
    if ((dirty and 0xb6db) == 9362 && restartComposer.a()) {
        restartComposer.h()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = s0.h_2.a_2.b
        }
        val marker: c0_2.b = c0_2.a_6
        val contentPadding: u0_2 = buttonContentPadding
        val defaultContentPadding: u0_2 = f0.b_2.a
        // Copies the flags so the content lambda can remap them for SponsoredText.
        val contentDirty = dirty

        // onClick moves from slot 4 down to slot 0 (shr 12), the modifier from slot 0 to slot 1
        // (shl 3), and shape from slot 1 to slot 5 (shl 12). 0x36000000 sets slots 8 and 9, the
        // padding and the content lambda, to 3. Defaults 92 sets bits 2, 3, 4 and 6, the positions
        // passed false or null.
        f0.f_2.a(
            onClick,
            currentModifier,
            false,
            null,
            null,
            shape,
            null,
            f0.b_2.b(buttonBackgroundColor, v_2.e, 0L, restartComposer, 4),
            contentPadding,
            o0.b_2.b(restartComposer, -521282033, { _: b1_2, contentComposer: h0.h_2, contentChanged: Int ->
                if ((contentChanged and 0x51) == 16 && contentComposer.a()) {
                    // The content body is skipped only when bit 0 of its flags is clear, bit 4 is
                    // set, bit 6 is clear and a() returns true.
                    contentComposer.h()
                } else {
                    val contentMarker: c0_2.b = c0_2.a_6
                    val fontWeight: w_2 = w_2.g
                    // text moves from slot 3 to slot 1 (shr 6) and fontSize from slot 2 to slot 5
                    // (shl 9). 0x186c00 sets slots 3, 4 and 6 to 3 for the fixed arguments, and
                    // defaults 5 marks positions 0 and 2.
                    SponsoredText(
                        null,
                        text,
                        0L,
                        1,
                        fontWeight,
                        fontSize,
                        null,
                        contentComposer,
                        ((contentDirty shr 6) and 0x70) or 0x186c00 or ((contentDirty shl 9) and 0x70000),
                        5
                    )
                }
            }),
            restartComposer,
            ((dirty shr 12) and 0xe) or 0x36000000 or ((dirty shl 3) and 0x70) or ((dirty shl 12) and 0x70000),
            92
        )
    }
    val scope: z1_2? = restartComposer.Q()
    if (scope != null) {
        val finalModifier = currentModifier
        // Re-invoked when this scope is recomposed.
        scope.d = { nextComposer: h0.h_2, _: Int ->
            NativeAdStyledButton(finalModifier, shape, fontSize, text, onClick, nextComposer, changed or 1, defaults)
        }
    }
}
