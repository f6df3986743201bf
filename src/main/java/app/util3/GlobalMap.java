/*
 * Exposes one static, unsynchronized raw HashMap that any code in the process can share.
 */
package app.util3;

import java.util.HashMap;

public final class GlobalMap {

    public static final HashMap cache = new HashMap();

}
