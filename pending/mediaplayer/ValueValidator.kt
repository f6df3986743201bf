/*
 * Implements four callback interfaces, and one integer type code chooses what each of them does.
 * test checks a single value by its sign, range or length. isValid checks that a list is not
 * empty. invoke and accept pass the type code on, together with their argument cast to a fixed
 * type.
 */
package mediaplayer

import com.google.android.exoplayer2.drm.b_2
import common.ValueConsumer
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.o_2
import parsing.ListCheck
import parsing.ValueCheck

class ValueValidator(val type:Int) : ValueConsumer, ListenerSet.Event<Any>, ValueCheck, ListCheck {

    /**
     * The type code decides the cast. Codes 5 and 6 expect a non-empty String, 18 and 22 a Double
     * from 0 to 1 inclusive, and 24 a Double above zero. Every other code expects a non-negative
     * Long. A value of the wrong type throws ClassCastException.
     */
    override fun test(value: Any): Boolean {
        when (type) {
            0 -> return (value as Long) >= 0
            1 -> return (value as Long) >= 0
            2 -> return if ((value as Long) < 0) false else true
            3 -> return (value as Long) >= 0
            4 -> return (value as Long) >= 0
            5 -> return (value as String).length >= 1
            6 -> return (value as String).length >= 1
            7 -> return (value as Long) >= 0
            8 -> return (value as Long) >= 0
            9 -> return (value as Long) >= 0
            10 -> return (value as Long) >= 0
            12 -> return (value as Long) >= 0
            13 -> return (value as Long) >= 0
            14 -> return (value as Long) >= 0
            15 -> return (value as Long) >= 0
            17 -> return (value as Long) >= 0
            // Example: 0.5 and 1.0 pass, while 1.01 and -0.1 fail.
            18 -> return (value as Double) >= 0 && value <= 1
            19 -> return (value as Long) >= 0
            22 -> return (value as Double) >= 0 && value <= 1
            23 -> return (value as Long) >= 0
            24 -> return (value as Double) > 0
            25 -> return (value as Long) >= 0
            27 -> return (value as Long) >= 0
            28 -> return (value as Long) >= 0
            else -> return (value as Long) >= 0
        }
    }

    override fun invoke(p1: Any) {
        o_2.r(type, p1 as Player.Listener)
    }

    /**
     * Every type code needs at least one element. A null list throws NullPointerException from the
     * !! instead of returning false.
     */
    override fun isValid(list: MutableList<*>?): Boolean {
        return when (type) {
            11 -> list!!.size >= 1
            16 -> list!!.size >= 1
            20 -> list!!.size >= 1
            21 -> list!!.size >= 1
            else -> {
                list!!.size >= 1
            }
        }
    }

    override fun accept(p1: Any?) {
        (p1 as b_2.a_2).d(type)
    }
}
