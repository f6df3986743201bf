/*
 * Holds one reusable play/pause control built with o0.b_2.c. Given a layout scope, the playing
 * state and a click handler, it places a padded toggle through scope.a. Inside the toggle is an
 * AdIconButton whose drawable follows the state. Each level keeps its arguments in three-bit flag
 * slots, may skip its body, and shifts selected slots into the callee's positions.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import app.layout.g_2
import app.layout.s0_2
import androidx.compose.ui.platform.j1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdIconButton
import com.vitastudio.color.paint.free.coloring.number.R
import h0.c0_2
import v.k_2
import x0.v_2

public object NativeAdComposableSingletons {
    // Centered play/pause toggle drawn inside a box scope.
    @JvmField
    public val playPauseToggleContent: o0.a_2 = o0.b_2.c(
        1019496058,
        { scope: g_2, playing: Boolean, onClick: () -> Unit, composer: h0.h_2, changed: Int ->
            var dirty: Int = if ((changed and 0xe) == 0) {
                (if (composer.j(scope)) 4 else 2) or changed
            } else {
                changed
            }
            // This lambda opens no restart group. It fills slots 0 to 2 (scope, playing, onClick)
            // from j() or k() only where the caller left the slot empty.
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.k(playing)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.j(onClick)) 256 else 128)
            }
            // 0x16db also tests slot 3, which only the caller can set. Skipping needs the masked
            // flags to equal 1170 (0x492), meaning bit 0 clear and slots 0 to 3 at 1 or 3, plus
            // a() returning true.
            if ((dirty and 0x16db) == 1170 && composer.a()) {
                composer.h()
            } else {
                val marker: c0_2.b = c0_2.a_6
                val centeredModifier: s0.h_2 = scope.a(s0.h_2.a_2.b, s0.a_2.a_3.h)
                val padding = 4f
                val inspectorInfo: j1_2.a = j1_2.a_6
                // The 4f padding on all four sides is chained onto the modifier returned by
                // scope.a, not onto the bare one.
                val paddedModifier: s0.h_2 = centeredModifier.B(s0_2(padding, padding, padding, padding))
                val toggleDirty = dirty
                // playing moves from slot 1 to slot 0 (shr 3), and 0xc00 sets slot 3, the icon
                // lambda, to 3. Defaults 4 marks position 2, which is passed null.
                k_2.a(
                    playing,
                    paddedModifier,
                    null,
                    o0.b_2.b(composer, 1776469658, { isPlaying: Boolean, iconComposer: h0.h_2, iconChanged: Int ->
                        val iconDirty: Int = if ((iconChanged and 0xe) == 0) {
                            // The icon lambda gets its own state value and fills its slot 0 from
                            // k(). Its body is skipped when (flags and 0x5b) equals 18 and a()
                            // returns true.
                            iconChanged or (if (iconComposer.k(isPlaying)) 4 else 2)
                        } else {
                            iconChanged
                        }
                        if ((iconDirty and 0x5b) == 18 && iconComposer.a()) {
                            iconComposer.h()
                        } else {
                            val iconMarker: c0_2.b = c0_2.a_6
                            // The drawable is the pause icon while isPlaying is true and the play
                            // arrow otherwise. onClick moves from the outer slot 2 to slot 1,
                            // 0x36008 sets slots 4 and 5 (the label and v_2.e) to 3, and defaults
                            // 972 covers positions 2, 3, 6, 7, 8 and 9.
                            AdIconButton(
                                o1.b_2.a(
                                    if (isPlaying) R.drawable.moloco_twotone_pause_24
                                    else R.drawable.moloco_twotone_play_arrow_24,
                                    iconComposer
                                ),
                                onClick,
                                null,
                                false,
                                "play/pause",
                                v_2.e,
                                0L,
                                0L,
                                null,
                                0L,
                                iconComposer,
                                ((toggleDirty shr 3) and 0x70) or 0x36008,
                                972
                            )
                        }
                    }),
                    composer,
                    ((dirty shr 3) and 0xe) or 0xc00,
                    4
                )
            }
        },
        false
    )
}
