/*
 * Pairs a metric-affecting text span with its start and end positions.
 */
package app.learnings.util

import android.text.style.MetricAffectingSpan

data class SpanRange(val span: MetricAffectingSpan, val start: Int, val end: Int)
