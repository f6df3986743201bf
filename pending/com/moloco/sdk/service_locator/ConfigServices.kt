/*
 * Holds one lazily created, shared config service.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.config.ConfigServiceImpl

internal object ConfigServices {
    internal val configService = lazy {
        ConfigServiceImpl()
    }
}
