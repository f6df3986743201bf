/*
 * Purchase ViewModel with no members beyond the inherited event and status streams.
 */
package app.debug;

import app.base.BaseViewModel;

public final class PurchaseViewModel extends BaseViewModel {
}
