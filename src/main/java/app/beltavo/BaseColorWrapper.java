/*
 * A final BaseViewModel subclass that adds no members of its own.
 */
package app.beltavo;

import app.base.BaseViewModel;

public final class BaseColorWrapper extends BaseViewModel {
}
