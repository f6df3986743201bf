/*
 * Axis selector with three values; unlike Orientation, it includes Both.
 */
package app.layout;

public enum Axis {
    Vertical,
    Horizontal,
    Both
}
