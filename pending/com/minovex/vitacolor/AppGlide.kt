package com.minovex.vitacolor

import android.content.Context
import com.bumptech.glide.d_2
import m7.g_2
import m7.i_2
import x7.a_2

/**
 * Custom Glide setup.
 */
class AppGlide : a_2() {
    override fun a(context: Context, builder: d_2) {
        // Only low-memory devices change the builder; all others return here and leave it
        // untouched.
        if (!ColorApp.appState.isLowMemory()) return

        val factory = i_2.a_2(context)

        // Scale the calculated size to 0.7× on low-memory devices.
        val memorySizeCalculator = i_2(factory)
        // Example: a calculated size of 100,000,000 becomes 70,000,000 after scaling.
        val scaledPoolSize = (memorySizeCalculator.b * 0.7f).toLong()

        builder.f = g_2(scaledPoolSize)
    }
}
