package app.tasks2

import adlog.AdLog

import androidx.activity.b_2

import codeless.CodelessManager
import app.analytics2.ShakeDetector

import collectionutil.ListExtensions
import collectionutil.Lists

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.chartboost.sdk.impl.e2_2
import com.chartboost.sdk.impl.h0_2
import com.chartboost.sdk.impl.ld_2
import com.facebook.internal.i_2
import com.drarania.abcenter.model.AbFullConfig
import com.drarania.purchase.Client
import com.minovex.abtest.business.remote.AbConfigLoader
import com.minovex.abtest.business.result.AbResultManager
import com.minovex.adsdk.mediation.applovinmax.MaxAdapter
import com.renlarix.sdk.AdController
import com.renlarix.sdk.fullscreen.BaseContentController
import com.smaato.sdk.video.fi.CheckedFunction
import com.smaato.sdk.video.fi.CheckedFunctionUtils
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.model.VideoClicks
import com.yandex.div.core.expression.storedvalues.StoredValueDeclarationException
import com.yandex.div.storage.e_2

import fensatix.CrushShield

import errors.ErrorCollector

import fileloader.FileLoader

import filesource.Source
import filesource.SourceGroup

import functional.Consumer

import io.bidmachine.media3.common.AudioAttributes
import io.bidmachine.media3.common.util.ListenerSet

import java.io.File
import java.lang.reflect.Method

import ads.applovin.bridge.MaxAdUtils

import org.json.JSONException

import player.PlayerListener

import playerevents.ListenerList

import rawjson.RawJson

import scheduling.UploadWorker

import sdk.SdkCore
import sdk.UserSettings

import storedvalue.StoredValue

import storedvaluecontroller.StoredValuesController

import storedvaluerepository.KeyPredicate
import storedvaluerepository.StoredValuesRepository

import synchronization.SyncGuard

import transport.TransportRequest


import valueresolver.StoredValueResolver

// Kotlin has no raw types, so library parameters with unknown type arguments are filled by an unchecked cast.
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(value: Any?): T = value as T

// One class serving many single-method callbacks; where several callbacks share a method, kind picks the branch.
class CallbackDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) :
    Consumer<Any>,
    ld_2.b_2,
    ShakeDetector.ShakeListener,
    FileLoader.Listener,
    SyncGuard.CriticalSection<Any?>,
    ListenerList.Event<Any>,
    Client.AcknowledgeCallback,
    AbConfigLoader.AbConfigListener,
    MaxAdRevenueListener,
    AdController.FullscreenAdBridge,
    CheckedFunction<Any?, Any?>,
    NonNullConsumer<Any>,
    StoredValueResolver.Provider,
    ListenerSet.Event<Any> {
    /**
     * Source and file are stored before the callback runs, so the callback sees both.
     */
    override fun onFileReady(file: File) {
        val slave = first as SourceGroup.Slave
        val source = second as Source?
        slave.source = source
        slave.file = file
        slave.callback?.run()
    }

    /**
     * kind picks the delegate. Any kind not listed here falls through to the VideoClicks parser.
     */
    override fun accept(value: Any) {
        when (kind) {
        }
    }

    /**
     * Keys are stored with a prefix, so key "score" reads entry "stored_value_score". Returns null
     * when the entry is missing, expired, of unknown type or has malformed JSON.
     */
    override fun loadStoredValue(key: String): Any? {
        val storage = first as StoredValuesController
        val exceptionsBuilder = second as ErrorCollector
        val rawJsonRepository = storage.storedValues
        val storageKey = "stored_value_".plus(key)
        val entity = Lists.listOf(storageKey)
        val jsonData = (rawJsonRepository.storage.value as e_2).a(entity)

        // Storage errors are logged, but the lookup still goes on with whatever values came back.
        exceptionsBuilder?.let { builder ->
            jsonData.errors.forEach { builder.logError(it) }
        }

        // Only the first returned record is used, and an empty result reads as missing.
        val rawJsonData = ListExtensions.firstOrNull(jsonData.values) as RawJson?
        val storedValue = rawJsonData
            ?.data
            ?.takeIf { json ->
                if (json.has("expiration_time")) {
                    // Compared with System.currentTimeMillis(), so it is epoch milliseconds. A
                    // time equal to now already counts as expired.
                    val expirationTimeMs = json.getLong("expiration_time")
                    // Expired values are removed from storage and read as missing.
                    if (System.currentTimeMillis() >= expirationTimeMs) {
                        (rawJsonRepository.storage.value as e_2).b(KeyPredicate(storageKey))
                        // Non-local return: this leaves loadStoredValue itself, not just the
                        // takeIf lambda.
                        return null
                    }
                }
                return@takeIf true
            }
            ?.let { json ->
                try {
                    // A missing "type" throws JSONException and is logged below as a declaration
                    // failure.
                    val declarationType = json.getString("type")
                    val adFormat = StoredValue.Type.Converter.fromString(declarationType)
                    // An unknown type name is logged and read as missing instead of being thrown.
                    if (adFormat != null) {
                        StoredValuesRepository.parseStoredValue(json, adFormat, key)
                    } else {
                        val exception = StoredValueDeclarationException(
                            "Stored value \'" + key + "\' declaration failed because of unknown type \'" + declarationType + '\'')
                        exceptionsBuilder?.logError(exception)
                        null
                    }
                } catch (e: JSONException) {
                    val exception = StoredValueDeclarationException(
                        "Stored value \'"
                                + key
                                + "\' declaration failed: "
                                + e.message, e)
                    exceptionsBuilder?.logError(exception)
                    null
                }
            }
        return storedValue?.getValue()
    }

    /**
     * Each stage is wrapped so that a throw goes to CrushShield.handleThrowable for that class
     * instead of propagating. The session check starts only when both flags are true.
     */
    override fun initAnalytics() {
        val appLifeCycle = first as i_2?
        if (!CrushShield.isDisabled(CodelessManager::class.java)) {
            try {
                val bidToken = second as String
                val isUserConsent: Boolean = appLifeCycle != null && appLifeCycle.g
                // Stays false if UserSettings is disabled or throws, and that blocks the check.
                var ccpaIsOptOutSale = false
                if (!CrushShield.isDisabled(UserSettings::class.java)) {
                    try {
                        UserSettings.ensureInitialized()
                        ccpaIsOptOutSale = UserSettings.codelessSetupEnabled.getValue()
                    } catch (e: Throwable) {
                        CrushShield.handleThrowable(UserSettings::class.java, e)
                    }
                }
                if (isUserConsent && ccpaIsOptOutSale) {
                    val manager = CodelessManager
                    if (!CrushShield.isDisabled(manager)) {
                        try {
                            // The flag is set before submitting, so later calls skip submission
                            // while it stays true.
                            if (!CodelessManager.isCheckingSession) {
                                CodelessManager.isCheckingSession = true
                                SdkCore.getExecutor().execute(b_2(bidToken, 17))
                            }
                        } catch (e: Throwable) {
                            CrushShield.handleThrowable(manager, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                CrushShield.handleThrowable(CodelessManager::class.java, e)
            }
        }
    }

    override fun a() {
        h0_2.a(first as h0_2?, second as e2_2?)
    }

    override fun execute(): Any? {
        val context = first as UploadWorker
        val request = second as TransportRequest?
        return context.eventStore.runQuery(request)
    }

    override fun invoke(listener: Any) {
        when (kind) {
            // These kinds only cast the listener. A non-PlayerListener fails with
            // ClassCastException, and no method is called.
            // Kinds not listed fall through to the AudioAttributes handler.
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any?): Any? {
        return CheckedFunctionUtils.b(first as CheckedFunction<Any?, Any?>, second as CheckedFunction<Any?, Any?>, t)
    }

    override fun onAdClosed() {
        val contentController = first as BaseContentController?
        val listener = second as BaseContentController.ContentListener?
        BaseContentController.a(contentController, listener)
    }

    override fun onResult(billingResult: BillingResult) {
        Client.a(first as Client?, second as Purchase?, billingResult)
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val maxAdapter = first as MaxAdapter
        val slotId = second as String
        // The log string is built only when debug logging is on.
        if (AdLog.isDebugEnabled) {
            AdLog.debug("ADSDK_ApplovinMax",
                    "AppOpenAd onAdRevenuePaid " + slotId + " adValue：" + ad.revenue + " Precision：" + ad.revenuePrecision)
        }
        // The v lookup for the slot is done once for revenue data and again for the revenue event.
        val avm = maxAdapter.v(slotId)
        maxAdapter.C(MaxAdUtils.buildRevenueData(null, ad), slotId, avm)
        maxAdapter.z(slotId, maxAdapter.v(slotId), MaxAdUtils.buildRevenueEvent(null, ad))
    }

    override fun onResult(
        paramsKey: String,
        result: AbFullConfig?
    ) {
        val abResultManager = first as AbResultManager?
        val listener = second as AbResultManager.AbParamsResultListener?
        AbResultManager.f(abResultManager, listener, paramsKey, result)
    }
}
