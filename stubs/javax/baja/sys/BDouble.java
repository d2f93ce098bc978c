// Stand-in for the Niagara class javax.baja.sys.BDouble: a number, shown with the unit in its context's facets.
package javax.baja.sys;

import javax.baja.units.BUnit;

public final class BDouble
  extends BSimple
{
  public static BDouble make(double v) { return new BDouble(v); }

  private BDouble(double v) { this.v = v; }

  public double getDouble() { return v; }

  public BSimple decodeFromString(String s) { return make(Double.parseDouble(s.trim())); }

  public String toString() { return v == Math.rint(v) && Math.abs(v) < 1e15 ? String.valueOf((long)v) : String.valueOf(v); }

  /**
   * Only the units facet is read here; Niagara also applies the precision facet.
   */
  public String toString(Context cx)
  {
    BObject units = cx == null || cx.getFacets() == null ? null : cx.getFacets().get("units");
    if (units == null || units == BUnit.NULL) return toString();
    return toString() + " " + units.toString(cx);
  }

  private final double v;
}
