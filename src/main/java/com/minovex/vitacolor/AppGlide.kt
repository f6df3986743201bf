/*
 * On low-memory devices, Glide's default memory cache is replaced with an LRU cache sized at 70%
 * of what Glide's own calculator computes; on other devices Glide keeps its standard sizing.
 */
package com.minovex.vitacolor

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule

/**
 * Custom Glide setup.
 */
class AppGlide : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        if (!ColorApp.appState.isLowMemory()) return

        val factory = MemorySizeCalculator.Builder(context)

        // Scale the calculated size to 0.7× on low-memory devices.
        val memorySizeCalculator = factory.build()
        // For example, a computed 100 MB cache becomes 70 MB; toLong truncates the float product.
        val scaledPoolSize = (memorySizeCalculator.memoryCacheSize * 0.7f).toLong()

        builder.setMemoryCache(LruResourceCache(scaledPoolSize))
    }
}
