/*
 * Final class with no members, so only its type carries meaning.
 */
package app.compat;

public final class ResourceHolder {
}
