// Stand-in for the Niagara class javax.baja.ui.BLabel: a line of text.
package javax.baja.ui;

import javax.baja.gx.BBrush;
import javax.baja.gx.BFont;
import javax.baja.gx.Graphics;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.ui.enums.BHalign;

public class BLabel
  extends BWidget
{
  public static final Property text = newProperty(0, "", null);
  public static final Property font = newProperty(0, BFont.DEFAULT, null);
  public static final Property foreground = newProperty(0, BBrush.DEFAULT, null);
  public static final Property halign = newProperty(0, BHalign.center, null);

  public BLabel() {}

  public BLabel(String text) { setText(text); }

  public String getText() { return getString(text); }
  public void setText(String v) { set(text, BString.make(v)); }
  public BFont getFont() { return (BFont)get(font); }
  public void setFont(BFont v) { set(font, v); }
  public BBrush getForeground() { return (BBrush)get(foreground); }
  public BHalign getHalign() { return (BHalign)get(halign); }
  public void setHalign(BHalign v) { set(halign, v); }

  public void computePreferredSize()
  {
    setPreferredSize(getFont().width(getText()), getFont().getHeight());
  }

  public void paint(Graphics g)
  {
    BFont f = getFont();
    double tw = f.width(getText());
    double x = getHalign() == BHalign.left ? 0 : getHalign() == BHalign.right ? getWidth() - tw : (getWidth() - tw) / 2;
    g.setFont(f);
    g.setBrush(getEnabled() ? getForeground() : BBrush.make("#888"));
    g.drawString(getText(), x, (getHeight() - f.getHeight()) / 2 + f.getAscent());
  }
}
