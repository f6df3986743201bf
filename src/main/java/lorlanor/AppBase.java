/*
 * View model adding no members or behavior to BaseViewModel.
 */
package lorlanor;

import app.base.BaseViewModel;

public final class AppBase  extends BaseViewModel {
}
