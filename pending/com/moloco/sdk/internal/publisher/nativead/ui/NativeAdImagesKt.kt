/*
 * Shows native-ad images by loading a URI through n_2.a. NativeAdSmallImage and NativeAdLargeImage
 * size the modifier with m1_2.d, pick a shape and delegate to NativeAdIcon. NativeAdIcon applies
 * the shape through u0.c_2.a and makes the result clickable only when a handler is given. Each
 * function keeps argument state in three-bit slots of its flag Int and may skip its body. Each one
 * re-registers on the scope from Q(), so later calls repeat with bit 0 set.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import app.layout.m1_2
import h0.c0_2
import h0.z1_2
import i5.n_2

/**
 * largeImageShape (7) goes with size argument 64 in NativeAdLargeImage, and smallImageShape (5)
 * goes with 42 in NativeAdSmallImage.
 */
@JvmField
public val largeImageShape: c0.e_2 = c0.f_2.a(7)

@JvmField
public val smallImageShape: c0.e_2 = c0.f_2.a(5)

/**
 * Uses four slots and defaults bits 0 to 3: modifier, imageUri, shape and onClick. When onClick is
 * null, clickableIfNotNull returns the shaped modifier unchanged, so the image has no click
 * handler.
 */
public fun NativeAdIcon(
    modifier: s0.h_2?,
    imageUri: String,
    shape: c0.e_2,
    onClick: (() -> Unit)?,
    composer: h0.h_2?,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val restartComposer: h0.i_2 = composer!!.o(-1667627752)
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
        dirty = dirty or (if (restartComposer.j(imageUri)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.j(shape)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.j(onClick)) 2048 else 1024)
    }
    // Skipping needs the masked flags to equal 1170: bit 0 clear, slots 0 to 3 each at 1 or 3, and
    // a() returning true. A call re-invoked from the scope carries bit 0, so it never skips.
    if ((dirty and 0x16db) == 1170 && restartComposer.a()) {
        restartComposer.h()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = s0.h_2.a_2.b
        }
        val marker: c0_2.b = c0_2.a_6
        // The shape is applied first, so when onClick is present it is the shaped modifier that
        // becomes clickable.
        val combinedModifier: s0.h_2 = clickableIfNotNull(
            u0.c_2.a(currentModifier, shape),
            onClick
        )
        // imageUri moves from slot 1 to slot 0 via shr 3, and 0x180030 sets slot 1 ("ad icon") and
        // slot 6 (k1.e_2.a_2.a) to 3. The modifier slot stays 0 because the modifier is newly
        // built here. Defaults 952 sets bits 3, 4, 5, 7, 8 and 9, the positions passed null, 0.0f
        // or 0.
        n_2.a(
            imageUri,
            "ad icon",
            combinedModifier,
            null,
            null,
            null,
            k1.e_2.a_2.a,
            0.0f,
            null,
            0,
            restartComposer,
            ((dirty shr 3) and 0xe) or 0x180030,
            952
        )
    }
    // finalModifier holds the substitute when the modifier was defaulted and drawn, or the
    // caller's value, possibly null, when the body was skipped. Defaults bit 0 triggers
    // substitution again on re-invocation.
    val scope: z1_2? = restartComposer.Q()
    if (scope != null) {
        val finalModifier = currentModifier
        // Re-invoked when this scope is recomposed.
        scope.d = { nextComposer: h0.h_2, _: Int ->
            NativeAdIcon(finalModifier, imageUri, shape, onClick, nextComposer, changed or 1, defaults)
        }
    }
}

/**
 * NativeAdSmallImage and NativeAdLargeImage differ only in the m1_2.d argument (42 or 64) and the
 * shape. Both use three slots: modifier, imageUri and onClick.
 */
public fun NativeAdSmallImage(
    modifier: s0.h_2?,
    imageUri: String,
    onClick: (() -> Unit)?,
    composer: h0.h_2?,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val restartComposer: h0.i_2 = composer!!.o(-157941878)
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
        dirty = dirty or (if (restartComposer.j(imageUri)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.j(onClick)) 256 else 128)
    }
    // Example: with defaults 0 and caller flags 0, three false j() results give 2 + 16 + 128 =
    // 146, so the h() branch runs if a() is true. A single true j() replaces a 2 with 4, for
    // example 148, and masking then gives 144, so the test fails.
    if ((dirty and 0x2db) == 146 && restartComposer.a()) {
        restartComposer.h()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = s0.h_2.a_2.b
        }
        val marker: c0_2.b = c0_2.a_6
        val iconModifier: s0.h_2 = m1_2.d(currentModifier, 42)
        // imageUri stays in slot 1 (and 0x70), shape gets 3 in slot 2 (0x180), and onClick moves
        // from slot 2 to slot 3 by shl 3. Slot 0 is left 0 for the new modifier, and defaults 0
        // marks no argument as defaulted.
        NativeAdIcon(
            iconModifier,
            imageUri,
            smallImageShape,
            onClick,
            restartComposer,
            (dirty and 0x70) or 0x180 or ((dirty shl 3) and 0x1c00),
            0
        )
    }
    // The lambda captures the same arguments, so a re-invocation repeats this call with bit 0 set
    // and always draws.
    val scope: z1_2? = restartComposer.Q()
    if (scope != null) {
        val finalModifier = currentModifier
        // Re-invoked when this scope is recomposed.
        scope.d = { nextComposer: h0.h_2, _: Int ->
            NativeAdSmallImage(finalModifier, imageUri, onClick, nextComposer, changed or 1, defaults)
        }
    }
}

public fun NativeAdLargeImage(
    modifier: s0.h_2?,
    imageUri: String,
    onClick: (() -> Unit)?,
    composer: h0.h_2?,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val restartComposer: h0.i_2 = composer!!.o(56826208)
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
        dirty = dirty or (if (restartComposer.j(imageUri)) 32 else 16)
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
        val iconModifier: s0.h_2 = m1_2.d(currentModifier, 64)
        NativeAdIcon(
            iconModifier,
            imageUri,
            largeImageShape,
            onClick,
            restartComposer,
            (dirty and 0x70) or 0x180 or ((dirty shl 3) and 0x1c00),
            0
        )
    }
    val scope: z1_2? = restartComposer.Q()
    if (scope != null) {
        val finalModifier = currentModifier
        // Re-invoked when this scope is recomposed.
        scope.d = { nextComposer: h0.h_2, _: Int ->
            NativeAdLargeImage(finalModifier, imageUri, onClick, nextComposer, changed or 1, defaults)
        }
    }
}
