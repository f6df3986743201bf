/*
 * Holds one palette color's regions, keyed by int, and derives fill progress from their filled
 * flags; complete() is true once every region counts as filled.
 */
package com.minovex.paintcolor.entity

import java.util.HashMap

data class ColorOfPanel(
    var color: Int? = null
) {
    var regions = HashMap<Int,RegionInfo?>()
    var subColor:Int?=null

    fun getFilledCount():Int{
        var c=0
        val keys = regions.keys
        for (key in keys){
            if(regions[key]?.filled==true){
                c++
            }
        }
        return c
    }
    fun getFilledOrFillingCount():Int{
        var c=0
        val keys = regions.keys
        for (key in keys){
            // Regions still animating count here, and null map entries are skipped in both counts.
            if(regions[key]?.filled==true||regions[key]?.filling==true){
                c++
            }
        }
        return c
    }


    fun getRegionsCount():Int{
        return regions.size
    }

    fun complete():Boolean{
        return getProgress()>=1.0f
    }

    /**
     * Float division, so 3 of 4 filled gives 0.75; with no regions 0f/0 gives NaN, and complete()
     * then returns false.
     */
    fun getProgress():Float{
        return getFilledCount()*1.0f/getRegionsCount()
    }
}
