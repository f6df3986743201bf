/*
 * Lazily builds shared storage, data store, network, session and clock services, each passed
 * ApplicationContext() when its value is first read. Kotlin's default lazy is synchronized, so
 * each is created at most once, even when read from several threads.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.DataStoreServiceImpl
import com.moloco.sdk.internal.services.MediaCache
import com.moloco.sdk.internal.services.NetworkServiceImpl
import com.moloco.sdk.internal.services.SessionServiceImpl
import com.moloco.sdk.internal.services.StorageServiceImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.core.ApplicationContext

internal object CoreServices {
    internal val storageService = lazy {
        StorageServiceImpl(ApplicationContext())
    }
    internal val dataStoreService = lazy {
        DataStoreServiceImpl(ApplicationContext())
    }

    val networkService = lazy {
        NetworkServiceImpl(ApplicationContext())
    }

    val sessionService = lazy {
        SessionServiceImpl(ApplicationContext())
    }

    val clockService = lazy {
        MediaCache(ApplicationContext())
    }
}
