/*
 * Rebuilds values from database cursors and Bundles, checks numbers and lists, and starts
 * background work, all in one class where the constructor-supplied kind chooses the branch each
 * method takes. Callers build a Dispatcher with the kind that fits the interface they will call,
 * because each branch casts its argument and throws ClassCastException when the type does not
 * match. Apart from the immutable kind, an instance holds no state; the branches only read and
 * write static fields of other classes. onLUIDGenerated saves a generated id, then hands it to
 * crash reporting and to a push start-up task.
 */
package app.dispatch

import android.content.Context
import android.database.Cursor
import android.os.Bundle

import com.applovin.impl.ql_2
import com.google.android.exoplayer2.d0_2
import com.google.android.exoplayer2.n_2
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.u_2
import com.google.android.exoplayer2.y_2
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.drarania.luid.LUIDGenerator

import io.bidmachine.AdProcessCallback
import io.bidmachine.Executable
import io.bidmachine.media3.common.Bundleable
import io.bidmachine.media3.common.Format
import io.bidmachine.media3.common.MediaItem
import io.bidmachine.media3.common.PercentageRating
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.StreamKey

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * The same kind value means different things in different methods: kind 22 builds an ic.d_2.d_3 in
 * fromBundle_2 but calls processDestroy in execute. Check every method before adding or
 * renumbering a kind.
 */
class Dispatcher : r.a_2, h5.c_2.b_2, com.facebook.internal.e_2.a_2, ra.p_2.a_2, com.google.android.exoplayer2.f_2.a_2, bb.f_2.a_2.a_3,
    sb.a_2.a_3, MediaCodecUtil.e_2, lc.c_2, TextInputLayout.f_2, lf.f_2.a_2, zd.g_2, LUIDGenerator.ICallback, lr.m_2, lr.f_2,
    Executable, Bundleable.Creator {

    /**
     * Set once in the constructor and read by every method that dispatches on it; a value a method
     * does not list falls into that method's else branch, so an unexpected kind takes the default
     * behaviour instead of failing.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Kind 4 hands the argument to another class; kinds 10 and 11 look only at the cursor's first
     * row or row count; every other kind joins all first-column blobs. The cursor is moved but not
     * closed here, so closing it is left to the caller.
     */
    override fun apply(cursor: Any): Any {
        return when (kind) {
            4 -> com.applovin.impl.sdk.ad.b_2.K(cursor as ql_2)

            10 -> {
                cursor as Cursor
                val h = ra.p_2.h
                // Returns the first column of the first row as a Long, or 0 when there are no
                // rows, so an empty result and a stored zero look the same to the caller.
                if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }

            11 -> {
                cursor as Cursor
                val h = ra.p_2.h
                // True when the query returned at least one row; the cursor position is left where
                // it was.
                cursor.count > 0
            }

            else -> {
                cursor as Cursor
                val h = ra.p_2.h
                // Works in two passes: the first gathers each blob and adds up their sizes so the
                // output is allocated once, the second copies them end to end in row order.
                val arrayList = ArrayList<ByteArray>()
                var length = 0
                while (cursor.moveToNext()) {
                    val blob: ByteArray = cursor.getBlob(0)
                    arrayList.add(blob)
                    length += blob.size
                }
                // With no rows, length stays 0 and the result is an empty array, not null.
                val concatData = ByteArray(length)
                var i = 0
                for (index in 0 until arrayList.size) {
                    val chunk: ByteArray = arrayList[index]
                    // i is the write offset and grows by each chunk's size. Example: blobs of 3
                    // and 5 bytes give an 8-byte array, with the second blob copied starting at
                    // offset 3.
                    System.arraycopy(chunk, 0, concatData, i, chunk.size)
                    i += chunk.size
                }
                concatData
            }
        }
    }

    override fun c(context: Context): String {
        // A null applicationInfo produces an empty string instead of a number.
        return context.applicationInfo?.minSdkVersion?.toString() ?: ""
    }

    /**
     * Kind 5 only reads a static field; every other kind acts only when enabled is true. Each
     * branch is skipped when aa.a_2.b returns true for its class, and any Throwable is passed to
     * aa.a_2.a with that class instead of being thrown.
     */
    override fun d(enabled: Boolean) {
        when (kind) {
            5 -> {
                j9.i_2.a
            }

            7 -> {
                if (enabled) {
                    s9.c_2.a
                    if (!aa.a_2.b(s9.c_2::class.java)) {
                        try {
                            val task = com.amazon.device.ads.s(3)
                            com.facebook.internal.v_2.a
                            try {
                                j9.i_2.c().execute(task)
                            } catch (ignored: Exception) {
                                // a task that cannot be submitted is skipped
                            }
                        } catch (error: Throwable) {
                            aa.a_2.a(s9.c_2::class.java, error)
                        }
                    }
                }
            }

            8 -> {
                if (enabled) {
                    q9.c_2.a
                    if (!aa.a_2.b(q9.c_2::class.java)) {
                        try {
                            val instance = q9.c_2.a
                            if (!aa.a_2.b(instance)) {
                                try {
                                    com.facebook.internal.j.a
                                    // A null settings result leaves q9.c_2.c at whatever value it
                                    // already held.
                                    val settings = com.facebook.internal.j.h(j9.i_2.b(), false)
                                    if (settings != null) {
                                        q9.c_2.c = settings.n
                                    }
                                } catch (error: Throwable) {
                                    aa.a_2.a(instance, error)
                                }
                            }
                            // b is set when c is non-null, whether c came from this call or an
                            // earlier one; this branch never sets b back to false.
                            if (q9.c_2.c != null) {
                                q9.c_2.b = true
                            }
                        } catch (error: Throwable) {
                            aa.a_2.a(q9.c_2::class.java, error)
                        }
                    }
                }
            }

            else -> {
                if (enabled) {
                    // The class lock combined with getAndSet(true) lets the start-up block run
                    // only once while the flag stays set; a later enabled call finds it already
                    // true and does nothing.
                    synchronized(y9.c_2::class.java) {
                        if (!aa.a_2.b(y9.c_2::class.java)) {
                            try {
                                if (!y9.c_2.a.getAndSet(true)) {
                                    j9.i_2.a
                                    // y9.c_2.a() runs only when j9.z_2.c() is true, but the
                                    // scheduling below happens either way.
                                    if (j9.z_2.c()) {
                                        y9.c_2.a()
                                    }
                                    y9.a_2.a
                                    if (!aa.a_2.b(y9.a_2::class.java)) {
                                        try {
                                            // Starts y9.a_2.d with no initial delay and 500 ms
                                            // from the end of one run to the start of the next; if
                                            // scheduling throws, the error goes to aa.a_2.a and
                                            // start-up goes on.
                                            y9.a_2.b.scheduleWithFixedDelay(
                                                y9.a_2.d,
                                                0,
                                                500,
                                                TimeUnit.MILLISECONDS
                                            )
                                        } catch (error: Throwable) {
                                            aa.a_2.a(y9.a_2::class.java, error)
                                        }
                                    }
                                }
                            } catch (error: Throwable) {
                                aa.a_2.a(y9.c_2::class.java, error)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each kind rebuilds a different object from a Bundle, using static key fields of the target
     * class and falling back to defaults for missing keys. Every branch dereferences bundle with
     * !!, so a null bundle throws NullPointerException.
     */
    override fun fromBundle_2(bundle: Bundle?): com.google.android.exoplayer2.f_2 {
        return when (kind) {
            13 -> {
                n_2.K
                val builder = n_2.a_2()
                if (bundle != null) {
                    // The class loader has to be set before the getParcelable reads below, so that
                    // the bundle can unmarshal Metadata and DrmInitData.
                    bundle.classLoader = mc.c_2::class.java.classLoader
                }

                builder.apply {
                    // String, int, long and float fields fall back to the matching field of n_2.K,
                    // so any missing key takes that instance's value.
                    a =
                        bundle!!.getString(n_2.L) ?: n_2.K.b

                    b =
                        bundle.getString(n_2.M) ?: n_2.K.c

                    c =
                        bundle.getString(n_2.N) ?: n_2.K.d

                    d = bundle.getInt(n_2.O, n_2.K.f)
                    e = bundle.getInt(n_2.P, n_2.K.g)
                    f = bundle.getInt(n_2.Q, n_2.K.h)
                    g = bundle.getInt(n_2.R, n_2.K.i)
                    h = bundle.getString(n_2.S) ?: n_2.K.k
                    i = bundle.getParcelable<Metadata>(n_2.T) ?: n_2.K.l
                    j = bundle.getString(n_2.U) ?: n_2.K.m
                    k = bundle.getString(n_2.V) ?: n_2.K.n
                    l = bundle.getInt(n_2.W, n_2.K.o)
                    // Byte arrays are kept under indexed keys n_2.c(0), n_2.c(1) and so on, and
                    // reading stops at the first missing index. Example: entries at 0 and 1 with
                    // none at 2 give a two-element list, and a gap drops every entry after it.
                    val arrayList = ArrayList<ByteArray>()
                    var i = 0
                    while (true) {
                        val byteArray = bundle.getByteArray(n_2.c(i)) ?: break
                        arrayList.add(byteArray)
                        i++
                    }
                    m = arrayList
                    // Unlike the fields around it, n has no default and is null when its key is
                    // absent; u below works the same way.
                    n = bundle.getParcelable<DrmInitData>(n_2.Y)
                    o = bundle.getLong(n_2.Z, n_2.K.r)
                    p = bundle.getInt(n_2.a0, n_2.K.s)
                    q = bundle.getInt(n_2.b0, n_2.K.t)
                    r = bundle.getFloat(n_2.c0, n_2.K.u)
                    s = bundle.getInt(n_2.d0, n_2.K.v)
                    t = bundle.getFloat(n_2.e0, n_2.K.w)
                    u = bundle.getByteArray(n_2.f0)
                    v = bundle.getInt(n_2.g0, n_2.K.y)

                    // The nested bundle is decoded only when present; when it is absent, w keeps
                    // the builder's own starting value.
                    bundle.getBundle(n_2.h0)?.let {
                        w = nc.b_2.l.fromBundle_2(it) as nc.b_2
                    }

                    x = bundle.getInt(n_2.i0, n_2.K.A)
                    y = bundle.getInt(n_2.j0, n_2.K.B)
                    z = bundle.getInt(n_2.k0, n_2.K.C)
                    A = bundle.getInt(n_2.l0, n_2.K.D)
                    B = bundle.getInt(n_2.m0, n_2.K.E)
                    C = bundle.getInt(n_2.n0, n_2.K.F)
                    D = bundle.getInt(n_2.p0, n_2.K.G)
                    E = bundle.getInt(n_2.q0, n_2.K.H)
                    F = bundle.getInt(n_2.o0, n_2.K.I)
                }
                n_2(builder)
            }

            14 -> {
                // All five values share a sentinel default for missing keys; the two floats
                // default to the most negative finite float.
                q_2.e_2(
                    bundle!!.getLong(q_2.e_2.i, -9223372036854775807L),
                    bundle.getLong(q_2.e_2.j, -9223372036854775807L),
                    bundle.getLong(q_2.e_2.k, -9223372036854775807L),
                    bundle.getFloat(q_2.e_2.l, -3.4028235E38f),
                    bundle.getFloat(q_2.e_2.m, -3.4028235E38f)
                )
            }

            15 -> {
                // mc.a_2.a receives whether the stored int equals 1. A float of -1.0 counts as
                // absent, so both a missing key and an explicit -1.0 choose the no-argument
                // constructor.
                val i = bundle!!.getInt(y_2.b, -1)
                mc.a_2.a(i == 1)
                val f = bundle.getFloat(u_2.f, -1.0f)
                if (f == -1.0f) u_2() else u_2(f)
            }

            17 -> {
                // A missing item bundle falls back to q_2.i, and a missing live bundle leaves
                // liveSettings null.
                val itemBundle = bundle!!.getBundle(d0_2.c_2.w)
                val item = if (itemBundle != null) {
                    q_2.o.fromBundle_2(itemBundle) as q_2
                } else {
                    q_2.i
                }
                val firstTimeMs = bundle.getLong(d0_2.c_2.x, -9223372036854775807L)
                val secondTimeMs = bundle.getLong(d0_2.c_2.y, -9223372036854775807L)
                val thirdTimeMs = bundle.getLong(d0_2.c_2.z, -9223372036854775807L)
                val firstFlag = bundle.getBoolean(d0_2.c_2.A, false)
                val secondFlag = bundle.getBoolean(d0_2.c_2.B, false)
                val liveBundle = bundle.getBundle(d0_2.c_2.C)
                val liveSettings = if (liveBundle != null) {
                    q_2.e_2.n.fromBundle_2(liveBundle) as q_2.e_2
                } else {
                    null
                }
                val placeholder = bundle.getBoolean(d0_2.c_2.D, false)
                val defaultPositionUs = bundle.getLong(d0_2.c_2.E, 0L)
                val durationUs = bundle.getLong(d0_2.c_2.F, -9223372036854775807L)
                val firstIndex = bundle.getInt(d0_2.c_2.G, 0)
                val lastIndex = bundle.getInt(d0_2.c_2.H, 0)
                val positionUs = bundle.getLong(d0_2.c_2.I, 0L)
                val window = d0_2.c_2()
                // b(...) takes positional arguments with several longs and booleans side by side,
                // so swapping two of them would still compile but fill the wrong fields.
                window.b(
                    d0_2.c_2.u,
                    item,
                    null,
                    firstTimeMs,
                    secondTimeMs,
                    thirdTimeMs,
                    firstFlag,
                    secondFlag,
                    liveSettings,
                    defaultPositionUs,
                    durationUs,
                    firstIndex,
                    lastIndex,
                    positionUs
                )
                window.n = placeholder
                window
            }

            21 -> {
                // A missing list gives an empty array; otherwise each nested bundle is decoded in
                // list order into the same position.
                val parcelableArrayList =
                    bundle!!.getParcelableArrayList<Bundle>(AdPlaybackState.k)
                val arr = if (parcelableArrayList == null) {
                    arrayOf<AdPlaybackState.a_2>()
                } else {
                    Array(parcelableArrayList.size) {
                        AdPlaybackState.a_2.s.fromBundle_2(parcelableArrayList[it]) as AdPlaybackState.a_2
                    }
                }
                val adGroupTimesUs = bundle.getLong(AdPlaybackState.l, 0L)
                val contentDurationUs =
                    bundle.getLong(AdPlaybackState.m, -9223372036854775807L)
                val removedAdGroupCount = bundle.getInt(AdPlaybackState.n, 0)
                // The first constructor argument is always null. A missing key gives 0 for the
                // single long and the removed count, and the shared sentinel for the content
                // duration.
                AdPlaybackState(null, arr, adGroupTimesUs, contentDurationUs, removedAdGroupCount)
            }

            22 -> {
                // Both indices default to -1, so a missing key fails the mc.a_2.a check; the int
                // array is then required by !!, which throws NullPointerException when its key is
                // absent.
                val trackType = bundle!!.getInt(ic.d_2.d_3.f, -1)
                var trackFormatSupport = bundle.getIntArray(ic.d_2.d_3.g)
                val trackExtension_rendererIndex =
                    bundle.getInt(ic.d_2.d_3.h, -1)
                mc.a_2.a(trackType >= 0 && trackExtension_rendererIndex >= 0)
                trackFormatSupport!!
                ic.d_2.d_3(
                    trackType,
                    trackFormatSupport,
                    trackExtension_rendererIndex
                )
            }

            else -> {
                // The nested bundle and the int array are both required and throw through !! when
                // missing. An empty array gives emptyList(); otherwise rd.a_2.a_3 gets the whole
                // array range, from 0 to size.
                val trackGroup = (bundle!!.getBundle(ic.j.d))!!
                val trackTypes = bundle.getIntArray(ic.j.f)
                ic.j(
                    xb.p_2.j.fromBundle_2(trackGroup) as xb.p_2,
                    (if (trackTypes!!.isEmpty()) emptyList() else rd.a_2.a_3(
                        trackTypes,
                        0,
                        trackTypes.size
                    )) as MutableList<Int>
                )
            }
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Returns the one-int constructor of FlacExtractor only when FlacLibrary.isAvailable() returns
     * Boolean.TRUE, and null otherwise. A missing class or method surfaces as one of the declared
     * checked exceptions, not as null, and a class that is not a bb.h_2 throws ClassCastException
     * from asSubclass.
     */
    override fun getConstructor(): Constructor<*>? {
        var constructor: Constructor<*>? = null
        bb.f_2.c
        // Comparing against Boolean.TRUE means a null or non-Boolean result from invoke does not
        // count as available.
        if (java.lang.Boolean.TRUE == Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                .getMethod("isAvailable").invoke(null)
        ) {
            constructor = Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                .asSubclass(bb.h_2::class.java)
                .getConstructor(Int::class.javaPrimitiveType)
        }

        return constructor
    }

    override fun getScore(codec: Any): Int {
        // Gives 1 to codecs whose string field a starts with OMX.google and 0 to all others, so
        // those codecs rank higher.
        return if ((codec as com.google.android.exoplayer2.mediacodec.d_2).a.startsWith("OMX.google")) 1 else 0
    }

    /**
     * Every kind uses the same rule: true for one or more elements, so an empty list is the only
     * input that fails.
     */
    override fun isValid(list: List<*>): Boolean {
        return when (kind) {
            2 -> if (list.size >= 1) true else false
            6 -> if (list.size >= 1) true else false
            14 -> if (list.size >= 1) true else false
            else -> if (list.size >= 1) true else false
        }
    }

    /**
     * luid is stored in el.h_2.a_6 and read back from there, so the Crashlytics key and user id
     * are set only when that stored value is non-null; tg.a_2.g and the push task receive luid
     * even when it is null.
     */
    override fun onLUIDGenerated(luid: String?) {
        el.h_2.a_6 = luid

        tg.a_2.g(luid)

        val storedLuid: String? = el.h_2.a_6
        if (storedLuid != null) {
            FirebaseCrashlytics.getInstance().setCustomKey("LUID", storedLuid)
            FirebaseCrashlytics.getInstance().setUserId(storedLuid)
        }

        // Runs after the Crashlytics update whether or not luid was null, and passes the id
        // together with the value 1 to pg.a_2.
        bl.a_2.b().a("task_name_push_sdk_init", pg.a_2(luid, 1))
    }

    override fun a(componentRegistrar: ComponentRegistrar): List<*> {
        // Returns the registrar's components as they are, with no filtering or copying here.
        return componentRegistrar.getComponents()
    }

    /**
     * Most kinds accept any non-negative Long; kinds 9 and 15 also reject zero, kind 20 accepts
     * only 1 to 100, and kinds 13 and 16 need a Double from 0.0 to 1.0 inclusive. Example: kind 20
     * passes 100 but fails 101, and kind 9 fails 0. Passing a Double to a Long kind, or the other
     * way round, throws ClassCastException.
     */
    override fun e(argument: Any): Boolean {
        return when (kind) {
            0 -> if ((argument as Long) < 0) false else true
            1 -> if ((argument as Long) < 0) false else true
            3 -> if ((argument as Long) < 0) false else true
            4 -> if ((argument as Long) < 0) false else true
            5 -> if ((argument as Long) < 0) false else true
            7 -> if ((argument as Long) < 0) false else true
            8 -> if ((argument as Long) < 0) false else true
            9 -> if ((argument as Long) <= 0) false else true
            10 -> if ((argument as Long) < 0) false else true
            11 -> if ((argument as Long) < 0) false else true
            12 -> if ((argument as Long) < 0) false else true
            // The negated comparisons make NaN fail both bounds, so NaN is rejected.
            13 -> if (!((argument as Double) >= 0.0) || !((argument as Double) <= 1.0)) false else true
            15 -> if ((argument as Long) <= 0) false else true
            16 -> if (!((argument as Double) >= 0.0) || !((argument as Double) <= 1.0)) false else true
            17 -> if ((argument as Long) < 0) false else true
            19 -> if ((argument as Long) < 0) false else true
            20 -> if ((argument as Long) <= 0 || (argument as Long) > 100) false else true
            else -> if ((argument as Long) < 0) false else true
        }
    }

    // Matches the COMM and MLLT frame ids; with major version 2 the fourth character is not checked.
    override fun evaluate(ntdll_num: Int, c: Int, l: Int, n: Int, c2: Int): Boolean {
        // The OR sits between the two ANDed groups, so the result is true when either
        // four-character pattern matches.
        return c == 'C'.code && l == 'O'.code && n == 'M'.code && (c2 == 'M'.code || ntdll_num == 2) || (c == 'M'.code && l == 'L'.code && n == 'L'.code && (c2 == 'T'.code || ntdll_num == 2))
    }

    /**
     * Kind 22 calls processDestroy; every other kind calls processClicked, so any unexpected kind
     * is handled as a click.
     */
    override fun execute(arg: Any) {
        when (kind) {
            22 -> {
                (arg as AdProcessCallback).processDestroy()
            }

            else -> {
                (arg as AdProcessCallback).processClicked()
            }
        }
    }

    /**
     * Kinds 24 to 28 each call their own static factory, and every other kind decodes a
     * Player.PositionInfo; every branch needs a non-null bundle and throws NullPointerException
     * through !! without one.
     */
    override fun fromBundle(bundle: Bundle?): Bundleable {
        return when (kind) {
            24 -> io.bidmachine.media3.common.AdPlaybackState.a(bundle!!)
            25 -> Format.a(bundle!!)
            26 -> MediaItem.ClippingConfiguration.a(bundle!!)
            27 -> StreamKey.fromBundle(bundle!!)
            28 -> PercentageRating.b(bundle!!)
            else -> Player.PositionInfo.a(bundle!!)
        }
    }
}
