/*
 * Declares a single view predicate, matchesView, alongside empty marker classes that all extend
 * the abstract SpanKind. None of the subclasses holds state or behaviour, so only their type tells
 * them apart.
 */
package app.compat;

import android.view.View;

import androidx.annotation.NonNull;

public interface AccessibilityFilter {

    public static final class ButtonSpanKind extends SpanKind {
    }

    public static final class CellSpanKind extends SpanKind {
    }

    public static final class DefaultSpanKind extends SpanKind {
    }

    public static final class EditSpanKind extends SpanKind {
    }

    public static final class FocusSpanKind extends SpanKind {
    }

    public static final class GroupSpanKind extends SpanKind {
    }

    public static final class HeaderSpanKind extends SpanKind {
    }

    public static abstract class SpanKind {
    }

    boolean matchesView(@NonNull View view);
}
