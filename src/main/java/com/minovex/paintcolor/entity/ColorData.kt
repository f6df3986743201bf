/*
 * Tracks the fill state of a paint-by-number picture: every region, the color-panel entry that
 * owns each one, and which regions are selected, filling or filled. Regions normally move from
 * notFilledRegions to filledRegions. preFill sorts them once from coloredRegions, preFillRegion
 * marks one as filling and records its key, fillRegion marks it filled, and fillRegionEnd moves it
 * between the lists. Progress is read from the sizes of coloredRegions and fillingEndMap against
 * allRegions. After release sets isRecycled, fillRegion, preFill, preFillRegion and both reset
 * methods return without doing anything.
 */
package com.minovex.paintcolor.entity

import android.graphics.Bitmap
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.config.PaintMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogUtils

abstract class ColorData(paintMode: PaintMode) {

    var w = 0
    var h = 0
    open var colorPanel: ArrayList<ColorOfPanel>? = null
    var coloredRegions: ArrayList<Int>? = null
    var fillingEndMap: HashMap<Int, Boolean>? = null
    open var coloredBitmap: Bitmap? = null
    var hintBitmap: Bitmap? = null
    var mSelectedNum: Int? = null
    var paintMode: PaintMode = paintMode
    var mLineMode = LineMode.LINE_NORMAL
    var colorMode: ColorMode = ColorMode.NORMAL
    var numScale = 1f
    var mRegionAnimList = ArrayList<RegionInfo>()
    @Volatile
    var isRecycled: Boolean? = false
    open var allRegions = ArrayList<RegionInfo>() // 所有的填色快
    var selectRegions = ArrayList<RegionInfo>() // 选中的颜色的快
    var filledRegions = ArrayList<RegionInfo>()
    var notFilledRegions = ArrayList<RegionInfo>()
    var showRegions = ArrayList<RegionInfo>()
    var blockAnimationRegions : ArrayList<RegionInfo>? = null
    private var mLastTipsRegionInfo: RegionInfo? = null

    /**
     * Returns true when every region of panel entry num is filled or filling, and also when num is
     * out of range. It returns false only when colorPanel is null or some region is still pending.
     */
    private fun fillNumComplete(num: Int): Boolean {
        colorPanel?.let {
            if (num < it.size) {
                for (region in it[num].regions.keys) {
                    val regionInfo: RegionInfo? = it[num].regions[region]
                    // The comparisons use != true, so a null flag counts as not filled and not
                    // filling.
                    if (regionInfo != null && regionInfo.filled != true && regionInfo.filling != true) {
                        return false
                    }
                }
            }
            return true
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    open suspend fun fillRegion(regionInfo: RegionInfo?, authorizedRedraw: Boolean = true) {
        if (isRecycled == true) {
            return
        }
        // Each step uses a safe call, so a null region changes nothing except the map entry
        // described below. Entries in fillingEndMap feed getProgressAndFillingEnd.
        regionInfo?.filled = true
        // a missing region is recorded under a null key
        (fillingEndMap as HashMap<Int?, Boolean>?)?.set(regionInfo?.b, true)
        regionInfo?.filling = false
    }

    open suspend fun preFill() {
        if (isRecycled == true) {
            return
        }
        // This method appends to filledRegions and notFilledRegions without clearing them, so it
        // expects both lists to start empty.
        for (regionInfo in allRegions) {
            if (coloredRegions?.contains(regionInfo.b) == true) {
                regionInfo.filled = true
                fillingEndMap?.set(regionInfo.b, true)
                filledRegions.add(regionInfo)
            } else {
                notFilledRegions.add(regionInfo)
            }
        }
    }

    open suspend fun resetFillState() {
        if (isRecycled == true) {
            return
        }
        mSelectedNum = null
        coloredRegions?.clear()
        filledRegions.clear()
        fillingEndMap?.clear()
        selectRegions.clear()
        notFilledRegions.clear()
        // Once the lists are cleared, every region starts again as not filled.
        notFilledRegions.addAll(allRegions)
        val iterator = allRegions.iterator()
        while (iterator.hasNext()) {
            val regionInfo = iterator.next()
            regionInfo.filled = false
            regionInfo.filling = false
        }
    }

    open suspend fun resetReplayFill() {
        if (isRecycled == true) {
            return
        }
        // Runs on the main dispatcher, so region flags and animation tasks are changed on the main
        // thread. coloredRegions and the fill lists are left as they are.
        withContext(Dispatchers.Main) {
            val iterator = allRegions.iterator()
            while (iterator.hasNext()) {
                val regionInfo = iterator.next()
                regionInfo.filled = false
                regionInfo.filling = false
                regionInfo.regionAnimTask?.running = false
            }
            mRegionAnimList.clear()
        }
    }

    open suspend fun selectNum(selectedNum: Int?) {
        val selectNumRegions = ArrayList<RegionInfo>()
        if (selectedNum != null) {
            colorPanel?.let {
                // If selectedNum is out of range, the selection comes out empty, but mSelectedNum
                // is still set to it.
                if (selectedNum < it.size) {
                    val iterator = it[selectedNum].regions.keys.iterator()
                    while (iterator.hasNext()) {
                        val regionInfo = it[selectedNum].regions[iterator.next()]
                        if (regionInfo != null && regionInfo.filled != true && regionInfo.filling != true) {
                            regionInfo.selected = true
                            selectNumRegions.add(regionInfo)
                        }
                    }
                }
            }
            mSelectedNum = selectedNum
            // The old selection is copied before selectRegions is replaced, so the regions it held
            // lose their selected flag.
            val copy = ArrayList<RegionInfo>()
            copy.addAll(selectRegions)
            copy.forEach {
                it.selected = false
            }
            selectRegions.clear()
            selectRegions.addAll(selectNumRegions)
        } else {
            // A null argument clears only the number; selectRegions and the selected flags stay
            // unchanged.
            mSelectedNum = null
        }
    }

    fun fillRegionEnd(regionInfo: RegionInfo) {
        filledRegions.add(regionInfo)
        notFilledRegions.remove(regionInfo)
        selectRegions.remove(regionInfo)
        regionInfo.recycleAnima()
    }

    /**
     * Returns the first pending region in selection order, or null if none is left.
     */
    fun getNextNotFillRegion(): RegionInfo? {
        selectRegions.forEach {
            if (it.filled != true && it.filling != true) {
                return it
            }
        }
        return null
    }

    fun getSelectMaxNotFillBlock(): RegionInfo? {
        val selectedRegions = ArrayList<RegionInfo>()
        selectRegions.forEach {
            // Uses == false, so regions whose flags are null are skipped, unlike in
            // getNextNotFillRegion.
            if (it.filled == false && it.filling == false) {
                selectedRegions.add(it)
            }
        }

        if(selectedRegions.isEmpty()){
            return null
        }

        // Sorting is ascending by c?.s, with a missing size treated as 0f, so the last index holds
        // the largest block. For example, sizes 3, null and 7 return the region of size 7.
        return selectedRegions.sortedWith(RegionSizeComparator<RegionInfo>()).get(
            selectedRegions.lastIndex
        )
    }

    fun preFillRegion(regionInfo: RegionInfo) {
        if (isRecycled == true) {
            return
        }
        // Adding the key here makes getProgress count the region as soon as filling starts, before
        // fillRegion runs.
        regionInfo.filling = true
        coloredRegions?.add(regionInfo.b)
    }

    open fun release() {
        if (isRecycled == true) {
            return
        }
        // Running animators are cancelled before the object is marked recycled. Only hintBitmap is
        // recycled here; coloredBitmap is not touched.
        stopRippleAnimation()
        isRecycled = true
        hintBitmap?.recycle()
        hintBitmap = null
        allRegions.clear()
        selectRegions.clear()
        notFilledRegions.clear()
        showRegions.clear()
        LogUtils.logErrorFormatted("paint_operator","release ColorData hintBitmap $hintBitmap")
    }

        fun setBlockAnimatingState(isAnimating: Boolean) {
            if(isAnimating){
                // An existing list is reused, so each call with true appends the currently pending
                // selected regions to it.
                blockAnimationRegions = if(blockAnimationRegions == null) ArrayList() else blockAnimationRegions

                for(region in selectRegions){
                    if(region.filled == false && region.filling == false){
                        region.blockAnimating = true
                        blockAnimationRegions?.add(region)
                    }
                }


            }else{
                // Only regions that are still unfilled get the flag cleared, and the list itself
                // is not emptied.
                blockAnimationRegions?.forEach {
                    if(it.filled == false && it.filling == false){
                        it.blockAnimating = false
                    }
                }
            }
    }

    fun stopRippleAnimation() {
        mRegionAnimList.forEach {
            val task = it.regionAnimTask
            if (task != null && task.animator?.isRunning == true) {
                task.animator?.cancel()
            }
        }
    }

    /**
     * 如果每次只展示一个块的提示, 判断是否是上次提示的块
     */
    fun checkTipEnable(regionInfo: RegionInfo?) =
        regionInfo != null && regionInfo != mLastTipsRegionInfo

    /**
     * Compares sizes only. It becomes true once coloredRegions holds as many keys as there are
     * regions.
     */
    fun fillComplete(): Boolean {
        return coloredRegions != null && allRegions.size == coloredRegions?.size
    }

    fun getFillProgress(): Float {
        val size: Int = coloredRegions?.size ?: 0
        // For example, 30 colored of 120 regions gives 0.25. With no regions, the float division
        // gives NaN or Infinity.
        return size / (allRegions.size * 1.0f)
    }

    /**
     * 获取颜色块完成进度
     */
    fun getProgress(): Float {
        val size: Int = coloredRegions?.size ?: 0
        return size * 1.0f / allRegions.size
    }

    fun getProgressAndFillingEnd(): Float {
        // fillingEndMap gets an entry only in fillRegion or preFill, so this value can lag behind
        // getProgress while fills are still running.
        val size: Int = fillingEndMap?.size ?: 0
        return size * 1.0f / allRegions.size
    }

    /**
     * 如果选中了颜色,获取对应面板
     */
    fun getSelectPanel(): ColorOfPanel? {
        if (mSelectedNum != null) {
            return colorPanel?.getOrNull(mSelectedNum ?: 0)
        }
        return null
    }

    /**
     * 区块总数
     */
    fun getTotalBlockCount(): Int {
        return allRegions.size
    }

    fun resetLastTipRegion() {
        mLastTipsRegionInfo = null
    }

    fun tipsRegion(regionInfo: RegionInfo?) {
        mLastTipsRegionInfo = regionInfo
    }

    /**
     * Both arguments are cast to RegionInfo, so comparing any other type throws
     * ClassCastException.
     */
    class RegionSizeComparator<T> : Comparator<Any> {
        override fun compare(o1: Any, o2: Any): Int {
            return compareValues(
                (o1 as RegionInfo).c?.s?: 0f,
                (o2 as RegionInfo).c?.s?: 0f
            )
        }
    }
}
