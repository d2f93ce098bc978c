// Stand-in for the Niagara class javax.baja.gx.BLineGeom: "x1,y1,x2,y2".
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BLineGeom
  extends BGeom
  implements ILineGeom
{
  public static BLineGeom make(String s) { return init(new BLineGeom(), s); }

  public double x1() { return d[0]; }
  public double y1() { return d[1]; }
  public double x2() { return d[2]; }
  public double y2() { return d[3]; }

  public int getGeomCase() { return LINE; }

  public IRectGeom bounds()
  {
    return new RectGeom(Math.min(d[0], d[2]), Math.min(d[1], d[3]), Math.abs(d[2] - d[0]), Math.abs(d[3] - d[1]));
  }

  public BSimple decodeFromString(String s) { return make(s); }
}
