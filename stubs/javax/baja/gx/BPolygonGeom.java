// Stand-in for the Niagara class javax.baja.gx.BPolygonGeom: "x1,y1 x2,y2 ...".
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BPolygonGeom
  extends BGeom
  implements IPolygonGeom
{
  public static BPolygonGeom make(String s) { return init(new BPolygonGeom(), s); }

  public int size() { return d.length / 2; }
  public double x(int i) { return d[2 * i]; }
  public double y(int i) { return d[2 * i + 1]; }

  public int getGeomCase() { return POLYGON; }

  public IRectGeom bounds()
  {
    double x0 = Double.MAX_VALUE, y0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y1 = -Double.MAX_VALUE;
    for (int i = 0; i < size(); i++)
    {
      x0 = Math.min(x0, x(i)); x1 = Math.max(x1, x(i));
      y0 = Math.min(y0, y(i)); y1 = Math.max(y1, y(i));
    }
    return size() == 0 ? new RectGeom() : new RectGeom(x0, y0, x1 - x0, y1 - y0);
  }

  public BSimple decodeFromString(String s) { return make(s); }
}
