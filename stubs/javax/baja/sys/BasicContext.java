// Stand-in for the Niagara class javax.baja.sys.BasicContext.
package javax.baja.sys;

public class BasicContext
  implements Context
{
  public BasicContext(Context base, BFacets facets)
  {
    this.base = base;
    this.facets = facets;
  }

  public BFacets getFacets() { return facets != null || base == null ? facets : base.getFacets(); }

  private final Context base;
  private final BFacets facets;
}
