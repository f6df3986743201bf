/*
 * Maps one object onto many single-method callback and validator interfaces, with the
 * constructor's kind choosing the behaviour. Only the one-argument apply, isValid and validate
 * branch on kind. The remaining methods ignore kind: they cast their arguments and pass them to
 * fixed static helpers, or return a constant. A value of the wrong runtime type fails with
 * ClassCastException rather than returning false.
 */
package app.dispatch5

import android.app.Activity
import android.net.UrlQuerySanitizer
import android.os.Bundle

import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.inmobi.media.v0_2
import com.drarania.purchase.event.IEventListener
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache
import com.smaato.sdk.core.errorreport.Report
import com.smaato.sdk.core.remoteconfig.publisher.Param
import com.smaato.sdk.core.util.TextUtils
import com.smaato.sdk.core.util.fi.BiFunction
import com.smaato.sdk.core.util.fi.Function
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.video.ad.VerificationResourceMapper
import com.smaato.sdk.video.fi.CheckedFunction
import com.smaato.sdk.video.vast.model.Verification
import com.smaato.sdk.video.vast.parser.StaticResourceParser
import com.vungle.ads.internal.util.e_2

import java.io.InputStream
import java.io.ObjectInputStream
import java.util.HashMap

import app.activity.ActivityHelper
import analytics.event2.AnalyticsEvent
import feature.EnabledProvider
import validation.ListValidator
import validation.ValueValidator

/**
 * kind is fixed for the life of the instance, so each use site gets its behaviour by constructing
 * with a different number.
 */
class SwitchAdapter(val kind: Int) : OnSuccessListener<Any?>, ListValidator,
    IEventListener, Function<Any, Any?>, Predicate<Any>, BiFunction<Any, Any, Any?>,
    CheckedFunction<Any, Any?>, ValueValidator, EnabledProvider, e_2.a_2 {
    /**
     * Kinds 2, 4, 5, 6 and 8 each cast and delegate, and every other kind treats the value as a
     * String for StaticResourceParser.a. For example, kind 8 with "1.5" returns 1.5f, while "abc"
     * throws NumberFormatException.
     */
    override fun apply(value: Any): Any? {
        when(kind) {
            2 -> return (value as GoogleAdvertisingClientInfo).isLimitAdTrackingEnabled()
            4 -> return Report.b(value as Param)
            5 -> return TextUtils.b(value as UrlQuerySanitizer.ParameterValuePair)
            6 -> return ActivityHelper.from(value as Activity)
            8 -> return (value as String).toFloat()
            else -> return StaticResourceParser.a(value as String)
        }
    }

    override fun provideObjectInputStream(stream: InputStream?): ObjectInputStream {
        return e_2.a(stream)
    }

    /**
     * The cast to HashMap<String, String> checks only that the object is a HashMap, because
     * generic arguments are erased at runtime.
     */
    override fun apply(verification: Any, resources: Any): Any? {
        return VerificationResourceMapper.b(verification as Verification, resources as HashMap<String, String>)
    }

    /**
     * Returns false for every kind.
     */
    override fun isEnabled(): Boolean {
        return false
    }

    /**
     * Kind 12 accepts any list, including an empty one. Kind 17 and all other kinds need at least
     * one element, so for an empty list kind 12 gives true and kind 17 gives false.
     */
    override fun isValid(list: List<Any>): Boolean {
        when(kind) {
            12 -> return true
            17 -> return list.size >= 1
            else -> return list.size >= 1
        }
    }

    /**
     * The nullable cast lets a null result reach v0_2.a instead of throwing.
     */
    override fun onSuccess(result: Any?) {
        v0_2.a(result as AppSetIdInfo?)
    }

    /**
     * Builds a new AnalyticsEvent on each call and dispatches it at once.
     */
    override fun sendEvent(name: String, params: Bundle) {
        AnalyticsEvent(name, params).dispatch()
    }

    /**
     * As in the two-argument apply, only the Map type is checked at runtime, not its key and value
     * types.
     */
    override fun test(value: Any): Boolean {
        return ExpirationBasedDnsResourceCache.c(value as Map<String, String>)
    }

    /**
     * The Long kinds accept zero and any positive value, kind 18 needs a strictly positive Double,
     * and kinds 23, 24 and the default accept 0.0 through 1.0. A boxed Int passed to a Long kind
     * throws ClassCastException, because Integer is not Long.
     */
    override fun validate(value: Any): Boolean {
        when(kind) {
            13 -> return value as Long >= 0L
            14 -> return value as Long >= 0L
            15 -> return value as Long >= 0L
            16 -> return value as Long >= 0L
            18 -> return value as Double > 0.0
            19 -> return value as Long >= 0L
            20 -> return value as Long >= 0L
            21 -> return value as Long >= 0L
            // The range is inclusive at both ends, so 0.0 and 1.0 pass, and NaN fails.
            23 -> return (value as Double) in 0.0..1.0
            24 -> return (value as Double) in 0.0..1.0
            25 -> return value as Long >= 0L
            26 -> return value as Long >= 0L
            27 -> return value as Long >= 0L
            28 -> return value as Long >= 0L
            else -> return (value as Double) in 0.0..1.0
        }
    }
}
