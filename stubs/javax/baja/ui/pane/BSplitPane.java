// Stand-in for the Niagara class javax.baja.ui.pane.BSplitPane: two widgets either side of a divider
// placed at dividerPosition (a fraction of the width or height).
package javax.baja.ui.pane;

import javax.baja.gx.BBrush;
import javax.baja.gx.Graphics;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.Property;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BOrientation;

public class BSplitPane
  extends BWidget
{
  public static final Property widget1 = newProperty(0, new BNullWidget(), null);
  public static final Property widget2 = newProperty(0, new BNullWidget(), null);
  public static final Property dividerWidth = newProperty(0, BDouble.make(4), null);
  public static final Property dividerPosition = newProperty(0, BDouble.make(0.5), null);
  public static final Property moveableDivider = newProperty(0, BBoolean.TRUE, null);
  public static final Property orientation = newProperty(0, BOrientation.horizontal, null);

  public BWidget getWidget1() { return (BWidget)get(widget1); }
  public void setWidget1(BWidget v) { set(widget1, v); }
  public BWidget getWidget2() { return (BWidget)get(widget2); }
  public void setWidget2(BWidget v) { set(widget2, v); }
  public double getDividerWidth() { return ((BDouble)get(dividerWidth)).getDouble(); }
  public void setDividerWidth(double v) { set(dividerWidth, BDouble.make(v)); }
  public double getDividerPosition() { return ((BDouble)get(dividerPosition)).getDouble(); }
  public void setDividerPosition(double v) { set(dividerPosition, BDouble.make(v)); }
  public void setMoveableDivider(boolean v) { set(moveableDivider, BBoolean.make(v)); }
  public BOrientation getOrientation() { return (BOrientation)get(orientation); }
  public void setOrientation(BOrientation v) { set(orientation, v); }

  private boolean horizontal() { return getOrientation() == BOrientation.horizontal; }

  public void computePreferredSize()
  {
    BWidget a = getWidget1(), b = getWidget2();
    a.computePreferredSize();
    b.computePreferredSize();
    double d = getDividerWidth();
    if (horizontal())
      setPreferredSize(a.getPreferredWidth() + d + b.getPreferredWidth(), Math.max(a.getPreferredHeight(), b.getPreferredHeight()));
    else
      setPreferredSize(Math.max(a.getPreferredWidth(), b.getPreferredWidth()), a.getPreferredHeight() + d + b.getPreferredHeight());
  }

  /** Where the divider starts. */
  private double divider()
  {
    return ((horizontal() ? getWidth() : getHeight()) - getDividerWidth()) * getDividerPosition();
  }

  public void doLayout(BWidget[] kids)
  {
    double p = divider(), d = getDividerWidth(), w = getWidth(), h = getHeight();
    if (horizontal())
    {
      getWidget1().setBounds(0, 0, p, h);
      getWidget2().setBounds(p + d, 0, Math.max(0, w - p - d), h);
    }
    else
    {
      getWidget1().setBounds(0, 0, w, p);
      getWidget2().setBounds(0, p + d, w, Math.max(0, h - p - d));
    }
  }

  public void paint(Graphics g)
  {
    g.setBrush(BBrush.make("#bbb"));
    if (horizontal()) g.fillRect(divider(), 0, getDividerWidth(), getHeight());
    else g.fillRect(0, divider(), getWidth(), getDividerWidth());
    paintChildren(g, true);
  }
}
