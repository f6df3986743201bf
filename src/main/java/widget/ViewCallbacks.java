/*
 * Callbacks for views: a capability check plus attach and detach notifications.
 */
package widget;

import android.view.View;

import org.jetbrains.annotations.NotNull;

 public interface ViewCallbacks {

  boolean canHandle();

  void onAttached(@NotNull View view);

  void onDetached(@NotNull View view);

}
