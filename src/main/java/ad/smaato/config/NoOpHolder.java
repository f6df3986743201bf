/*
 * An empty final class with no fields or methods of its own.
 */
package ad.smaato.config;

public final class NoOpHolder {
}
