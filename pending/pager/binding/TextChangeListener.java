/*
 * TextWatcher that acts only once an edit is complete: every registered InputHandler gets the
 * view's current text through InputBinder.applyText, together with the binder, the view and the
 * root view.
 */
package pager.binding;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

import input.InputHandler;

import org.jetbrains.annotations.Nullable;

import root.RootView;

import view.InputView;

public final class TextChangeListener implements TextWatcher {
    public final List<InputHandler> listeners;
    public final InputView view;
    public final InputBinder binder;
    public final RootView owner;

    public TextChangeListener(RootView owner, InputBinder binder, InputView view, ArrayList<InputHandler> listeners) {
        this.listeners = listeners;
        this.binder = binder;
        this.view = view;
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(@Nullable Editable s) {
        // A null Editable skips all handlers; an empty handler list does nothing either.
        if (s == null) return;
        for (InputHandler listener : listeners) {
            // The text is read from the view rather than the Editable and is converted to a String
            // again for each handler.
            InputBinder.applyText(binder, listener, String.valueOf(view.getText()), view, owner);
        }
    }
}
