/*
 * Two-valued sizing choice: Wrap to content or Expand.
 */
package app.layout;

public enum SizeBehavior {
    Wrap,
    Expand
}
