/*
 * A BaseViewModel subclass that adds no fields or behavior of its own.
 */
package app.sharing;

import app.base.BaseViewModel;

public final class EmptyDialog extends BaseViewModel {

    public EmptyDialog() {
    }

}
