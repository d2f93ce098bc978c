// Stand-in for the Niagara class javax.baja.gx.BRectGeom: "x,y,width,height".
package javax.baja.gx;

import javax.baja.sys.BSimple;

public class BRectGeom
  extends BGeom
  implements IRectGeom, IEllipseGeom
{
  public static BRectGeom make(String s) { return init(new BRectGeom(), s); }

  public double x() { return d[0]; }
  public double y() { return d[1]; }
  public double width() { return d[2]; }
  public double height() { return d[3]; }

  public int getGeomCase() { return RECT; }

  public IRectGeom bounds() { return new RectGeom(d[0], d[1], d[2], d[3]); }

  public BSimple decodeFromString(String s) { return make(s); }
}
