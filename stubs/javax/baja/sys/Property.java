// Stand-in for the Niagara class javax.baja.sys.Property.
package javax.baja.sys;

/**
 * Unlike Niagara's Property, this has no getFlags or getDefaultValue.
 */
public final class Property
{
  Property(String name, int flags, BValue defaultValue, BFacets facets, boolean frozen)
  {
    this.name = name;
    this.flags = flags;
    this.defaultValue = defaultValue;
    this.facets = facets;
    this.frozen = frozen;
  }

  public String getName() { return name; }

  public boolean isFrozen() { return frozen; }

  public BFacets getFacets() { return facets; }

  public Type getType() { return defaultValue.getType(); }

  public String toString() { return name; }

  String name;
  final int flags;
  final BValue defaultValue;
  final BFacets facets;
  final boolean frozen;
}
