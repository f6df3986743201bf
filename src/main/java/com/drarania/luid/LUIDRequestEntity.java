package com.drarania.luid;

/**
 * The device ids sent (encrypted) to ask for a LUID; the field names are the JSON keys.
 */
class LUIDRequestEntity {
    String DEVICEID;
    String IMSI;
    String GAID;
    String UUID;
    String LUID;
}
