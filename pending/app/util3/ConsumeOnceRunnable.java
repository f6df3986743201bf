/*
 * Deferred task built by ConsumeOnceListener.consume. When the dispatcher runs it, it reports the
 * captured hash code and then passes the stored value to the listener's onEvent.
 */
package app.util3;

import app.learnings.util.LearningsUtils;

public final class ConsumeOnceRunnable implements Runnable {
  public final ConsumeOnceListener listener;
  public final int hash;

  public final Object value;

  public ConsumeOnceRunnable(
      ConsumeOnceListener listener,
      int hash,
      Boolean value) {
    this.listener = listener;
    this.hash = hash;
    this.value = value;
  }

  @Override
  public final void run() {
    LearningsUtils.reportException(
        "ConsumeOnceListener", "Executing consume of event in callback: " + hash, null);
    this.listener.onEvent(value);
  }
}
