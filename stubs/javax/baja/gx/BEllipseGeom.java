// Stand-in for the Niagara class javax.baja.gx.BEllipseGeom: the ellipse in the box "x,y,width,height".
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BEllipseGeom
  extends BRectGeom
{
  public static BEllipseGeom make(String s) { return init(new BEllipseGeom(), s); }

  public int getGeomCase() { return ELLIPSE; }

  public BSimple decodeFromString(String s) { return make(s); }
}
