/*
 * Immutable holder that carries one RegionListener reference in a public final field.
 */
package app.holder;

public final class ObjectHolder
{
    public final RegionListener target;

    public ObjectHolder(RegionListener target)
    {
        this.target = target;
    }
}
