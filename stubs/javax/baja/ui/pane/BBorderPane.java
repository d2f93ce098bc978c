// Stand-in for the Niagara class javax.baja.ui.pane.BBorderPane: margin, then border and fill,
// then padding around the label above the content.
package javax.baja.ui.pane;

import javax.baja.gx.BBrush;
import javax.baja.gx.BInsets;
import javax.baja.gx.BPen;
import javax.baja.gx.Graphics;
import javax.baja.sys.Property;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;

public class BBorderPane
  extends BWidget
{
  public static final Property padding = newProperty(0, BInsets.make(4, 4, 4, 4), null);
  public static final Property margin = newProperty(0, BInsets.NULL, null);
  public static final Property border = newProperty(0, BPen.make("0"), null);
  public static final Property fill = newProperty(0, BBrush.NULL, null);
  public static final Property label = newProperty(0, new BNullWidget(), null);
  public static final Property content = newProperty(0, new BNullWidget(), null);

  public BBorderPane() {}

  public BBorderPane(BWidget content) { setContent(content); }

  public BInsets getPadding() { return (BInsets)get(padding); }
  public void setPadding(BInsets v) { set(padding, v); }
  public BInsets getMargin() { return (BInsets)get(margin); }
  public void setMargin(BInsets v) { set(margin, v); }
  public BPen getBorder() { return (BPen)get(border); }
  public void setBorder(BPen v) { set(border, v); }
  public BBrush getFill() { return (BBrush)get(fill); }
  public void setFill(BBrush v) { set(fill, v); }
  public BWidget getLabel() { return (BWidget)get(label); }
  public void setLabel(BWidget v) { set(label, v); }
  public BWidget getContent() { return (BWidget)get(content); }
  public void setContent(BWidget v) { set(content, v); }

  /** The space around the label and content: margin, border and padding. */
  private double[] edges()
  {
    BInsets m = getMargin(), p = getPadding();
    double b = getBorder().getWidth();
    return new double[] { m.top + b + p.top, m.right + b + p.right, m.bottom + b + p.bottom, m.left + b + p.left };
  }

  public void computePreferredSize()
  {
    getLabel().computePreferredSize();
    getContent().computePreferredSize();
    double[] e = edges();
    setPreferredSize(e[1] + e[3] + Math.max(getLabel().getPreferredWidth(), getContent().getPreferredWidth()),
      e[0] + e[2] + getLabel().getPreferredHeight() + getContent().getPreferredHeight());
  }

  public void doLayout(BWidget[] kids)
  {
    double[] e = edges();
    double w = getWidth() - e[1] - e[3];
    double lh = getLabel().getPreferredHeight();
    getLabel().setBounds(e[3], e[0], w, lh);
    getContent().setBounds(e[3], e[0] + lh, w, Math.max(0, getHeight() - e[0] - e[2] - lh));
  }

  public void paint(Graphics g)
  {
    BInsets m = getMargin();
    double b = getBorder().getWidth();
    double w = getWidth() - m.left - m.right, h = getHeight() - m.top - m.bottom;
    if (!getFill().isNull())
    {
      g.setBrush(getFill());
      g.fillRect(m.left, m.top, w, h);
    }
    if (b > 0)
    {
      g.setPen(getBorder());
      g.setBrush(BBrush.DEFAULT);
      g.strokeRect(m.left + b / 2, m.top + b / 2, w - b, h - b);
    }
    paintChildren(g, true);
  }
}
