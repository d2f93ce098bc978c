// Stand-in for the Niagara class javax.baja.ui.shape.BLine: a line.
package javax.baja.ui.shape;

import javax.baja.gx.BLineGeom;
import javax.baja.sys.Property;

public class BLine
  extends BShape
{
  public static final Property geom = newProperty(0, BLineGeom.make("0,0,60,40"), null);
}
