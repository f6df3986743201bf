/*
 * Converts a list of key/value pairs into a map and passes it to an attribute store under the
 * given identifier.
 */
package app.identity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.util3.Pair;
import app.util3.StringUtils;

import webchat.tasks.AttributeStore;

public final class AttributeUtils {
    public static final ArrayList reservedKeys = new ArrayList(Arrays.asList("app_version", "sdk_version", "os_version", "device_model"));

    /**
     * Does nothing for an empty identifier; an empty list still sends an empty map. With pairs
     * (a,1) then (a,2), the map keeps a=2 because the later put overwrites.
     */
    public static void sendAttributes(String str, ArrayList arrayList, AttributeStore attributeStore) {
        if (StringUtils.isEmpty(str)) {
            return;
        }
        if (StringUtils.isEmptyList(arrayList)) {
            arrayList = new ArrayList();
        }
        HashMap hashMap = new HashMap();
        for (Pair pair : (ArrayList<Pair>) arrayList) {
            hashMap.put((String) pair.first, pair.second);
        }
        attributeStore.setAttributes(str, hashMap);
    }
}
