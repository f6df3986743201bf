/*
 * Two-valued choice between minimum and maximum intrinsic size.
 */
package app.layout;

public enum IntrinsicSize {
    Min,
    Max
}
