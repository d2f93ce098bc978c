// Stand-in for the Niagara class javax.baja.collection.Column.
package javax.baja.collection;

import javax.baja.sys.BFacets;
import javax.baja.sys.Context;

public class Column
{
  public Column(String name, BFacets facets)
  {
    this.name = name;
    this.facets = facets;
  }

  public String getName() { return name; }

  public String getDisplayName(Context cx) { return name; }

  public BFacets getFacets() { return facets; }

  private final String name;
  private final BFacets facets;
}
