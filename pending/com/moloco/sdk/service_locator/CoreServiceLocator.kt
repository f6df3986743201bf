/*
 * Holds lazily built singletons: none is created until its property is first read, and `lazy`'s
 * default synchronized mode builds one instance even under concurrent first reads.
 * `EventTrackerLocator` reads `networkService` and `protoService` from here.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.CoreService
import com.moloco.sdk.internal.services.CoreServiceImpl
import com.moloco.sdk.internal.services.NetworkService
import com.moloco.sdk.internal.services.proto.ProtoBase64Encoder
import com.moloco.sdk.internal.services.proto.ProtoEncoder
import com.moloco.sdk.xenoss.sdkdevkit.android.core.AndroidContextProvider

/**
 * Service locator for core services used by the event tracker.
 */
internal object CoreServiceLocator {
    /**
     * Creates [NetworkService].
     */
    val coreService by lazy {
        NetworkService()
    }

    /**
     * Creates [ProtoEncoder].
     */
    val protoService: ProtoEncoder by lazy {
        ProtoBase64Encoder()
    }
    
    /**
     * Creates [CoreService].
     */
    val networkService: CoreService by lazy {
        // The Android context is fetched on first read of this property, not when the object is
        // initialised.
        CoreServiceImpl(AndroidContextProvider.getContext(null))
    }
}
