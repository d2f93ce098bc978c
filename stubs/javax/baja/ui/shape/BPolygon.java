// Stand-in for the Niagara class javax.baja.ui.shape.BPolygon: a polygon.
package javax.baja.ui.shape;

import javax.baja.gx.BPolygonGeom;
import javax.baja.sys.Property;

public class BPolygon
  extends BShape
{
  public static final Property geom = newProperty(0, BPolygonGeom.make("0,40 30,0 60,40"), null);
}
