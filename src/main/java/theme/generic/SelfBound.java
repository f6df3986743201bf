package theme.generic;

/**
 * Interface whose type parameter is bound to the implementing type itself.
 */
public interface SelfBound<T extends SelfBound<T>> {
}
