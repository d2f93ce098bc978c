// Stand-in for the Niagara class javax.baja.ui.shape.BEllipse: the ellipse in a box.
package javax.baja.ui.shape;

import javax.baja.gx.BEllipseGeom;
import javax.baja.sys.Property;

public class BEllipse
  extends BShape
{
  public static final Property geom = newProperty(0, BEllipseGeom.make("0,0,60,40"), null);
}
