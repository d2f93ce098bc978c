// Stand-in for the Niagara class javax.baja.ui.BWidget: bounds, preferred size, layout and paint of a widget tree.
package javax.baja.ui;

import java.util.ArrayList;
import java.util.List;

import javax.baja.gx.Graphics;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWidget
  extends BComponent
{
  public static final Property enabled = newProperty(0, BBoolean.TRUE, null);
  public static final Property visible = newProperty(0, BBoolean.TRUE, null);
  public static final Property layout = newProperty(0, BLayout.DEFAULT, null);

  public boolean getEnabled() { return ((BBoolean)get(enabled)).getBoolean(); }
  public void setEnabled(boolean v) { set(enabled, BBoolean.make(v)); }
  public boolean getVisible() { return ((BBoolean)get(visible)).getBoolean(); }
  public void setVisible(boolean v) { set(visible, BBoolean.make(v)); }
  public BLayout getLayout() { return (BLayout)get(layout); }
  public void setLayout(BLayout v) { set(layout, v); }

////////////////////////////////////////////////////////////////
// Tree
////////////////////////////////////////////////////////////////

  public BWidget[] getChildWidgets() { return children(BWidget.class).toArray(new BWidget[0]); }

  public BBinding[] getBindings() { return children(BBinding.class).toArray(new BBinding[0]); }

  private <T> List<T> children(Class<T> cls)
  {
    List<T> list = new ArrayList<>();
    for (SlotCursor<Property> c = getProperties(); c.next(); )
      if (cls.isInstance(c.get())) list.add(cls.cast(c.get()));
    return list;
  }

  /** Called when the widget's bindings have been bound to their targets. */
  public void bindingsChanged() {}

////////////////////////////////////////////////////////////////
// Layout
////////////////////////////////////////////////////////////////

  public void setBounds(double x, double y, double w, double h)
  {
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
  }

  public double getX() { return x; }
  public double getY() { return y; }
  public double getWidth() { return w; }
  public double getHeight() { return h; }

  public void setPreferredSize(double w, double h)
  {
    prefW = w;
    prefH = h;
  }

  public double getPreferredWidth() { return prefW; }
  public double getPreferredHeight() { return prefH; }

  /** The box that holds each child at its layout. */
  public void computePreferredSize()
  {
    double pw = 0, ph = 0;
    for (BWidget kid : getChildWidgets())
    {
      kid.computePreferredSize();
      BLayout l = kid.getLayout();
      pw = Math.max(pw, l.getX() + (l.getWidth() < 0 ? kid.prefW : l.getWidth()));
      ph = Math.max(ph, l.getY() + (l.getHeight() < 0 ? kid.prefH : l.getHeight()));
    }
    setPreferredSize(pw, ph);
  }

  /** Each child at its layout. */
  public void doLayout(BWidget[] kids)
  {
    for (BWidget kid : kids)
    {
      BLayout l = kid.getLayout();
      kid.setBounds(l.getX(), l.getY(),
        l.getWidth() < 0 ? kid.prefW : l.getWidth(), l.getHeight() < 0 ? kid.prefH : l.getHeight());
    }
  }

////////////////////////////////////////////////////////////////
// Paint
////////////////////////////////////////////////////////////////

  public void paint(Graphics g) { paintChildren(g, true); }

  /** Paint each visible child translated to its bounds, clipped to them when asked. */
  protected void paintChildren(Graphics g, boolean clip)
  {
    for (BWidget kid : getChildWidgets())
    {
      if (!kid.getVisible()) continue;
      g.push();
      try
      {
        g.translate(kid.x, kid.y);
        if (clip) g.clip(0, 0, kid.w, kid.h);
        kid.paint(g);
      }
      finally
      {
        g.pop();
      }
    }
  }

  public String toString() { return getType() + (getName() == null ? "" : " " + getName()); }

  private double x, y, w, h;
  private double prefW, prefH;

  public static final Type TYPE = Sys.loadType(BWidget.class);
}
