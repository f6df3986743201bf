/*
 * Two-valued layout direction: Horizontal or Vertical.
 */
package app.layout;

public enum Orientation {
    Horizontal,
    Vertical
}
