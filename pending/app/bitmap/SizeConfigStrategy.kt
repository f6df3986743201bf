/*
 * Keeps recycled bitmaps grouped by byte size and config, so a later request can reuse one whose
 * allocation is at least as large. put files a bitmap under a pooled Key in groupedMap and raises
 * a per-config count in sortedSizes. getBitmap turns the request into a byte size and uses
 * sortedSizes to pick the smallest stored size no more than eight times larger. It then takes the
 * newest bitmap under that key and reconfigures it, while removeLast evicts from the tail of the
 * linked order. Both tables must change together, since getBitmap relies on sortedSizes to say
 * which sizes still hold bitmaps.
 */
package app.bitmap

import android.graphics.Bitmap
import java.util.NavigableMap
import java.util.TreeMap
import pools.ObjectPool

class SizeConfigStrategy {
    /**
     * Linked nodes with a hash index, where head.prev is the tail; each node holds the bitmaps
     * that share one size and config.
     */
    private val groupedMap = GroupedLinkedMap<Key, Bitmap>()
    private val keyPool = KeyPool()
    /**
     * Per config, maps stored byte size to the number of pooled bitmaps of that size; it is sorted
     * so ceilingKey can find the next size up.
     */
    private val sortedSizes = HashMap<Bitmap.Config, NavigableMap<Int, Int>>()
    /**
     * Candidate config lists searched by getBitmap; each holds only the requested config, so no
     * other config is tried.
     */
    private val argb8888Configs = arrayOf(Bitmap.Config.ARGB_8888)
    private val rgb565Configs = arrayOf(Bitmap.Config.RGB_565)
    private val argb4444Configs = arrayOf(Bitmap.Config.ARGB_4444)
    private val alpha8Configs = arrayOf(Bitmap.Config.ALPHA_8)
    fun put(bitmap: Bitmap) {
        val size = bitmap.byteSize
        val key = keyPool.getKey(size, bitmap.config)
        val nodeIndex = groupedMap.nodeIndex
        // Lookup uses the freshly pooled key; equality is by size and config, so a key stored by
        // an earlier put matches it.
        var entry = nodeIndex.get(key)
        if (entry == null) {
            entry = GroupedLinkedMap.Node<Key, Bitmap>(key)
            // Unlink the entry and append it at the tail
            val prev = entry.prev
            prev.next = entry.next
            entry.next.prev = prev
            val head = groupedMap.head
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            nodeIndex.put(key, entry)
        } else {
            // The index already holds an equal key, so the lookup key goes back to the pool; a key
            // stored in nodeIndex must not be offered while indexed, because reuse would change a
            // hash key in place.
            key.offer()
        }
        var values = entry.values
        if (values == null) {
            values = ArrayList()
            entry.values = values
        }
        values.add(bitmap)
        val sizes = getSizesForConfig(bitmap.config)
        val count = sizes.get(key.size)
        // Counts bitmaps at this size for the config, e.g. a second 20000-byte ARGB_8888 bitmap
        // turns 1 into 2.
        sizes.put(key.size, 1 + (count ?: 0))
    }

    fun getBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap? {
        // Requested byte size: 100x50 in ARGB_8888 gives 5000 px * 4 = 20000, and the same size in
        // RGB_565 gives 10000.
        val px = width * height
        val cfg = config ?: Bitmap.Config.ARGB_8888
        val bytes = when (cfg) {
            Bitmap.Config.ALPHA_8 -> 1
            Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
            else -> 4
        }
        val size = px * bytes
        var key = keyPool.getKey(size, config)
        var resultKey = key
        val configs = when (config) {
            Bitmap.Config.ARGB_8888 -> argb8888Configs
            Bitmap.Config.RGB_565 -> rgb565Configs
            Bitmap.Config.ARGB_4444 -> argb4444Configs
            Bitmap.Config.ALPHA_8 -> alpha8Configs
            else -> arrayOf(config)
        }
        for (i in configs.indices) {
            val cfg2 = configs[i]
            val sizes = getSizesForConfig(cfg2)
            val ceiling = sizes.ceilingKey(size)
            // Skips when nothing stored is big enough or the best fit is more than eight times too
            // large: for 20000 requested, 150000 is used but 170000 is not.
            if (ceiling == null || ceiling > size * 8) {
                continue
            }
            val eq = if (cfg2 == null) config == null else cfg2 == config
            // An inexact match swaps the lookup key for one with the stored size and returns the
            // old key to the capped pool.
            if (ceiling != size || !eq) {
                if (keyPool.pool.size < 20) {
                    keyPool.pool.offer(key)
                }
                key = keyPool.getKey(ceiling, cfg2)
            }
            resultKey = key
            break
        }
        val nodeIndex = groupedMap.nodeIndex
        var entry = nodeIndex.get(resultKey)
        // A miss still indexes a new empty node; removeLast later unlinks nodes that have no
        // bitmaps.
        if (entry == null) {
            entry = GroupedLinkedMap.Node<Key, Bitmap>(resultKey)
            nodeIndex.put(resultKey, entry)
        } else {
            resultKey.offer()
        }
        // Move the entry to the head
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev
        entry.prev = groupedMap.head
        entry.next = groupedMap.head.next
        entry.next.prev = entry
        entry.prev.next = entry
        val values = entry.values
        val count = values?.size ?: 0
        // Takes the most recently added bitmap of the group, or null when the group is empty, e.g.
        // when no stored size fit.
        val result = if (values != null && count > 0) values.removeAt(count - 1) else null
        if (result != null) {
            // Lowers the count by the key size, which equals the byteSize that put counted for
            // this bitmap.
            removeSize(result, resultKey.size)
            // Reuses the existing allocation for the requested dimensions and config; the caller
            // gets this bitmap itself.
            result.reconfigure(width, height, config)
        }
        return result
    }

    fun removeLast(): Bitmap? {
        val head = groupedMap.head
        var result: Bitmap? = null
        // Walk from the tail, dropping entries that have no bitmaps left
        var node = head.prev
        while (node != head) {
            val dq = node.values
            // Takes the newest bitmap of the tail-most node that still has one.
            if (dq != null && dq.size > 0) {
                result = dq.removeAt(dq.size - 1)
            }
            // An empty node is unlinked and dropped from the index, and its key is offered, since
            // it is no longer indexed; the walk then steps toward the head.
            if (result == null) {
                val next = node.next
                next.prev = node.prev
                node.prev.next = next
                groupedMap.nodeIndex.remove(node.key)
                node.key.offer()
                node = node.prev
                continue
            }
            break
        }
        // Only the evicted bitmap's count is lowered; an empty pool returns null after pruning any
        // empty nodes.
        result?.let { removeSize(it, it.byteSize) }
        return result
    }

    private fun removeSize(bitmap: Bitmap, size: Int) {
        val sizes = getSizesForConfig(bitmap.config)
        val count = sizes.get(size)
        // A count of 1 removes the size entirely, so ceilingKey in getBitmap no longer offers it;
        // an absent count is left alone.
        if (count != null && count == 1) {
            sizes.remove(size)
        } else if (count != null) {
            sizes.put(size, count - 1)
        }
    }

    private fun getSizesForConfig(config: Bitmap.Config): NavigableMap<Int, Int> {
        // Creates the sorted map on first use of a config, so callers never get null.
        var sizes = sortedSizes.get(config)
        if (sizes == null) {
            sizes = TreeMap()
            sortedSizes.put(config, sizes)
        }
        return sizes as NavigableMap<Int, Int>
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("SizeConfigStrategy{groupedMap=").append(groupedMap)
        sb.append(", sortedSizes=(")
        for (e in sortedSizes.entries) {
            sb.append(e.key).append('[').append(e.value).append("], ")
        }
        if (!sortedSizes.isEmpty()) {
            // Trims the trailing ", " after the last entry.
            sb.replace(sb.length - 2, sb.length, "")
        }
        sb.append(")}")
        return sb.toString()
    }

    companion object {
        /**
         * Returns 0 for null, otherwise the same byte size the pool counts with.
         */
        @JvmStatic
        fun getBitmapByteSize(bitmap: Bitmap?): Int {
            if (bitmap == null) {
                return 0
            }
            return bitmap.byteSize
        }

        @JvmStatic
        fun toDebugString(bitmap: Bitmap): String {
            return "[" + bitmap.byteSize + "](" + bitmap.config + ")"
        }
    }

    class KeyPool : ObjectPool(1) {
        /**
         * Reuses a polled key when one is available, else creates one bound to this pool; either
         * way size and config are overwritten, so a key handed back with offer can change under
         * any holder.
         */
        fun getKey(size: Int, config: Bitmap.Config?): Key {
            val poolable = pool.poll() as Poolable?
            val key = (poolable ?: Key(this)) as Key
            key.size = size
            key.config = config
            return key
        }
    }

    class Key(private val pool: KeyPool) : Poolable {
        var size = 0
        var config: Bitmap.Config? = null
        override fun offer() {
            // Caps the pool at 20 keys; extra keys are not kept.
            if (pool.pool.size < 20) {
                pool.pool.offer(this)
            }
        }

        /**
         * Keys with equal size and config name the same group; hashCode combines the same two
         * fields, so HashMap lookups agree with this.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is Key) {
                return false
            }
            return size == other.size && config == other.config
        }

        override fun hashCode(): Int {
            return let { it ->
                it.size * 31 + (it.config?.hashCode() ?: 0)
            }
        }
    }
}

/**
 * Byte size used for keys: 0 for a recycled bitmap, otherwise allocationByteCount, falling back to
 * rowBytes * height when that throws a NullPointerException.
 */
private val Bitmap.byteSize: Int get() =
    if (isRecycled) { 0 }
    else {
        try { allocationByteCount }
        catch (npe: NullPointerException) {
            @Suppress("DEPRECATION") (rowBytes * height)
        }
    }
