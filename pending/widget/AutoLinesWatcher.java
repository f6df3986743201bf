/*
 * Text watcher that keeps the watched view's visibleLines equal to its line count, clamped between
 * 1 and its max lines. It requests a relayout only when the view's layout height is wrap-content
 * and that value changes. Only afterTextChanged does any work.
 */
package widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import org.jetbrains.annotations.Nullable;

public  final class AutoLinesWatcher implements TextWatcher {

  public final DownloadCoroutine textView;
  public AutoLinesWatcher(DownloadCoroutine textView) {  super();  this.textView = textView;  }

  @Override public void afterTextChanged(@Nullable Editable s) {
    boolean autoHeight;
    checkHeight: {
      // a wrap-content layout height needs a relayout when the shown line count changes
      if (textView.getLayoutParams() != null) {
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        int height=layoutParams.height;
        if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
          autoHeight = true;
          break checkHeight;
        }
      }
      autoHeight = false;
    }

    // Without the wrap-content height, the count is updated but no layout is requested.
    if (!autoHeight) {
      short minLines = 1;
      // Clamp examples: 0 lines gives 1, 7 lines with max 5 gives 5, and 3 lines gives 3.
      textView.visibleLines = textView.getLineCount() == 0 ? minLines : (textView.getLineCount() > textView.getMaxLines() ? textView.getMaxLines() : textView.getLineCount());
    } else {
      short minLines = 1;
      int lines = textView.getLineCount() == 0 ?  minLines : (textView.getLineCount() > textView.getMaxLines() ? textView.getMaxLines() :
          textView.getLineCount());
      // Comparing first avoids a relayout on edits that keep the same clamped line count, such as
      // typing within one line.
      if (textView.visibleLines != lines) {
        int fallbackLines  = 1;
        textView.visibleLines = textView.getLineCount() == 0 ? fallbackLines : (textView.getLineCount() > textView.getMaxLines() ? textView.getMaxLines() : textView.getLineCount());
        textView.requestLayout();
      }
    }
  }

  @Override public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {}

  @Override public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {}
}
