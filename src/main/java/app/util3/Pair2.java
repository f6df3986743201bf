/*
 * Immutable two-field holder whose constructor takes two strings and casts them to the declared
 * type parameters.
 */
package app.util3;

public final class Pair2<F, S>
{
    public final F first;
    public final S second;

    public Pair2(String first, String second)
    {
        this.first = (F) first;
        this.second = (S) second;
    }
}
