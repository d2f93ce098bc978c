// Stand-in for the Niagara class javax.baja.ui.shape.BPath: SVG path data.
package javax.baja.ui.shape;

import javax.baja.gx.BPathGeom;
import javax.baja.sys.Property;

public class BPath
  extends BShape
{
  public static final Property geom = newProperty(0, BPathGeom.make("M0 0 L60 40"), null);
}
