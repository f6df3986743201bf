/*
 * Process-wide mutable switch, false until some code sets it.
 */
package analytics3;

public final class Flags {
  public static boolean enabled = false;
}
