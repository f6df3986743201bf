package app.push.data;

import java.util.List;
import java.util.Map;

/**
 * One row of the push table: a scheduled local push, when its alarm fires and how it repeats.
 * The one-letter field names are the ones PushDaoImpl reads and writes; each notes its column.
 */
public final class LocalPushData {
    /** id: the row id, given by the insert. */
    public int b;
    /** createTime: when the push was scheduled, in ms. */
    public long c;
    /** pushTime: when the alarm fires, in ms. */
    public long d;
    /** randomDelayInterval: up to this many ms are added at random to pushTime. */
    public long f;
    /** eventId: the push's type, e.g. "1002" (daily) or "1005" (unfinished picture). */
    public String g;
    /** repeatCount: 0 fires once, -1 repeats without end. */
    public int h;
    /** repeatTime: the ms between two repeats. */
    public long i;
    /** status: 1 once the push is done. */
    public int j;
    /** contents: the contentIds of its push_content rows. */
    public List<String> k;
    /** extension: the extras handed on with the notification. */
    public Map<String, String> l;
    /** disturbType. */
    public int m;

    /** The id under its name (LocalPushFilter keeps it, HomeActivity cancels its notification). */
    public int getId() {
        return b;
    }

    /** The eventId under the name the filters read: the push's type. */
    public String getType() {
        return g;
    }

    @Override
    public String toString() {
        return "LocalPushData{id=" + b + ", createTime=" + c + ", pushTime=" + d
                + ", randomDelayInterval=" + f + ", eventId=" + g + ", repeatCount=" + h
                + ", repeatTime=" + i + ", status=" + j + ", contents=" + k + ", extension=" + l
                + ", disturbType=" + m + "}";
    }
}
