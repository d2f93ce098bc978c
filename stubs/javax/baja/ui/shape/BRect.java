// Stand-in for the Niagara class javax.baja.ui.shape.BRect: a rectangle.
package javax.baja.ui.shape;

import javax.baja.gx.BRectGeom;
import javax.baja.sys.Property;

public class BRect
  extends BShape
{
  public static final Property geom = newProperty(0, BRectGeom.make("0,0,60,40"), null);
}
