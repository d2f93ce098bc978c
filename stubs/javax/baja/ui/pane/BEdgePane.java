// Stand-in for the Niagara class javax.baja.ui.pane.BEdgePane: top and bottom across, left and right
// at their preferred widths, the center in what is left.
package javax.baja.ui.pane;

import javax.baja.sys.Property;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;

public class BEdgePane
  extends BWidget
{
  public static final Property top = newProperty(0, new BNullWidget(), null);
  public static final Property left = newProperty(0, new BNullWidget(), null);
  public static final Property right = newProperty(0, new BNullWidget(), null);
  public static final Property center = newProperty(0, new BNullWidget(), null);
  public static final Property bottom = newProperty(0, new BNullWidget(), null);

  public BWidget getTop() { return (BWidget)get(top); }
  public void setTop(BWidget v) { set(top, v); }
  public BWidget getLeft() { return (BWidget)get(left); }
  public void setLeft(BWidget v) { set(left, v); }
  public BWidget getRight() { return (BWidget)get(right); }
  public void setRight(BWidget v) { set(right, v); }
  public BWidget getCenter() { return (BWidget)get(center); }
  public void setCenter(BWidget v) { set(center, v); }
  public BWidget getBottom() { return (BWidget)get(bottom); }
  public void setBottom(BWidget v) { set(bottom, v); }

  public void computePreferredSize()
  {
    for (BWidget kid : getChildWidgets()) kid.computePreferredSize();
    BWidget t = getTop(), l = getLeft(), r = getRight(), c = getCenter(), b = getBottom();
    double mw = l.getPreferredWidth() + c.getPreferredWidth() + r.getPreferredWidth();
    double mh = Math.max(l.getPreferredHeight(), Math.max(c.getPreferredHeight(), r.getPreferredHeight()));
    setPreferredSize(Math.max(mw, Math.max(t.getPreferredWidth(), b.getPreferredWidth())),
      t.getPreferredHeight() + mh + b.getPreferredHeight());
  }

  public void doLayout(BWidget[] kids)
  {
    double w = getWidth(), h = getHeight();
    double th = getTop().getPreferredHeight(), bh = getBottom().getPreferredHeight();
    double lw = getLeft().getPreferredWidth(), rw = getRight().getPreferredWidth();
    double mh = Math.max(0, h - th - bh);
    getTop().setBounds(0, 0, w, th);
    getBottom().setBounds(0, h - bh, w, bh);
    getLeft().setBounds(0, th, lw, mh);
    getRight().setBounds(w - rw, th, rw, mh);
    getCenter().setBounds(lw, th, Math.max(0, w - lw - rw), mh);
  }
}
