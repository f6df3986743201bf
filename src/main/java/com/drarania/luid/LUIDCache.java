package com.drarania.luid;

/**
 * Where a LUID (the company's install id) comes from and is kept.
 */
public interface LUIDCache {
    void saveUID(String uid);

    String getUID();
}
