// Stand-in for the Niagara class javax.baja.ui.shape.BShape: its geom filled, then stroked with its pen.
package javax.baja.ui.shape;

import javax.baja.gx.BBrush;
import javax.baja.gx.BPen;
import javax.baja.gx.Graphics;
import javax.baja.gx.IGeom;
import javax.baja.gx.IRectGeom;
import javax.baja.sys.Property;
import javax.baja.ui.BWidget;

public abstract class BShape
  extends BWidget
{
  public static final Property fill = newProperty(0, BBrush.NULL, null);
  public static final Property stroke = newProperty(0, BBrush.DEFAULT, null);
  public static final Property pen = newProperty(0, BPen.DEFAULT, null);

  public BBrush getFill() { return (BBrush)get(fill); }
  public BBrush getStroke() { return (BBrush)get(stroke); }
  public BPen getPen() { return (BPen)get(pen); }

  public IGeom getGeom() { return (IGeom)get("geom"); }

  public void computePreferredSize()
  {
    IRectGeom b = getGeom().bounds();
    double p = getPen().getWidth();
    setPreferredSize(b.x() + b.width() + p, b.y() + b.height() + p);
  }

  public void paint(Graphics g)
  {
    if (!getFill().isNull())
    {
      g.setBrush(getFill());
      g.fill(getGeom());
    }
    if (!getStroke().isNull())
    {
      g.setPen(getPen());
      g.setBrush(getStroke());
      g.stroke(getGeom());
    }
  }
}
