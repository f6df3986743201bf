package adsdk.manager;

import com.minovex.adsdk.core.config.model.NetworkConfig;

import java.util.Map;

/**
 * Lets the host app make the init map a network's adapter gets from that network's config.
 */
public interface ConfigInterceptor {
    Map<String, Object> transform(NetworkConfig networkConfig);
}
