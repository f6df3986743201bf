/*
 * Holds a single UnityScarKey in a public final field.
 */
package ads.wrapper;

import app.unity.UnityScarKey;

public final class AdWrapper {

    public final UnityScarKey delegate;

    public AdWrapper(UnityScarKey delegate) {
        this.delegate = delegate;
    }

}
