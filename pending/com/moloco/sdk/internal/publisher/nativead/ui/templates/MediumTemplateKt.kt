/*
 * Renders the medium native-ad template: mediumTemplate hands its modifier and a
 * MediumTemplateContent to NativeAdContainer, together with a content lambda that draws
 * data.mainImage through i5.n_2.a. The image modifier starts from nativeAdContentModifier and is
 * wrapped by clickableIfNotNull with the image's own onClick.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import app.layout.k_2
import app.layout.m1_2
import app.layout.r0_2
import com.moloco.sdk.internal.publisher.nativead.ui.clickableIfNotNull

fun mediumTemplate(
    modifier: s0.h_2?,
    data: MediumTemplateContent,
    composer: h0.h_2?,
    changed: Int,
    defaults: Int,
) {
    var currentModifier = modifier
    val composerImpl = composer!!.o(1175925456)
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
        dirty = dirty or (if (composerImpl.j(data)) 32 else 16)
    }
    // There are two slots, modifier 0xe and data 0x70. 0x5b against 18 matches only when both
    // slots hold the 2 pattern and bit 0 is clear, which is never the case on a restart with
    // changed or 1.
    if ((dirty and 0x5b) == 18 && composerImpl.a()) {
        composerImpl.h()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = s0.h_2.a_2.b
        }
        // The final flags forward the modifier and data slots unchanged and add 0x180 as a fixed
        // pattern for the third argument, the content lambda. defaults is 0.
        NativeAdContainer(
            currentModifier,
            data,
            o0.b_2.b(composerImpl, 926111707, { scope: k_2, contentComposer: h0.h_2, contentChanged: Int ->
                val contentDirty = if ((contentChanged and 0xe) == 0) {
                    contentChanged or (if (contentComposer.j(scope)) 4 else 2)
                } else {
                    contentChanged
                }
                if ((contentDirty and 0x5b) == 18 && contentComposer.a()) {
                    contentComposer.h()
                } else {
                    val mainImage = data.mainImage
                    val imageModifier = clickableIfNotNull(
                        m1_2.b(scope.a(r0_2.b(nativeAdContentModifier, 11f), true)),
                        mainImage.onClick,
                    )
                    i5.n_2.a(
                        mainImage.uri,
                        "main image",
                        imageModifier,
                        null,
                        null,
                        null,
                        k1.e_2.a_2.b,
                        0.0f,
                        null,
                        0,
                        contentComposer,
                        1572912,
                        952,
                    )
                }
            }),
            composerImpl,
            (dirty and 0xe) or 0x180 or (dirty and 0x70),
            0,
        )
    }
    val scope = composerImpl.Q()
    if (scope != null) {
        val restartModifier = currentModifier
        scope.d = { scopeComposer: h0.h_2, _: Int ->
            mediumTemplate(restartModifier, data, scopeComposer, changed or 1, defaults)
        }
    }
}
