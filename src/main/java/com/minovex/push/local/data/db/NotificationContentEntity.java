package com.minovex.push.local.data.db;

/**
 * One row of the push_content table: what a local push shows. The one-letter field names are the
 * ones PushDaoImpl and the schedulers use; each notes its column. A resource id of 0 means none.
 */
public final class NotificationContentEntity {
    /** contentId: the key, e.g. "1002". */
    public String b;
    /** title. */
    public String c;
    /** content: the text under the title. */
    public String d;
    /** largeIconRes. */
    public int f;
    /** largeIconResName: the name of f, kept so it survives an app update. */
    public String g;
    /** largeIconFilePath. */
    public String h;
    /** contentImageRes. */
    public int i;
    /** contentImageResName. */
    public String j;
    /** contentImageFilePath. */
    public String k;
    /** sound. */
    public String l;
    /** vibration. */
    public int m;
    /** normalFloat. */
    public int n;
    /** bgColor. */
    public String o;
    /** btnBgColor. */
    public String p;
    /** btnContent. */
    public String q;
    /** bgImageRes. */
    public int r;
    /** bgImageResName. */
    public String s;
    /** bgImageFilePath. */
    public String t;
}
