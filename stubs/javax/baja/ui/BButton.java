// Stand-in for the Niagara class javax.baja.ui.BButton: a box with its text, greyed when disabled.
package javax.baja.ui;

import javax.baja.gx.BBrush;
import javax.baja.gx.BFont;
import javax.baja.gx.Graphics;
import javax.baja.sys.BString;
import javax.baja.sys.Property;

public class BButton
  extends BWidget
{
  public static final Property text = newProperty(0, "", null);
  public static final Property font = newProperty(0, BFont.DEFAULT, null);

  public String getText() { return getString(text); }
  public void setText(String v) { set(text, BString.make(v)); }
  public BFont getFont() { return (BFont)get(font); }
  public void setFont(BFont v) { set(font, v); }

  public void computePreferredSize()
  {
    setPreferredSize(getFont().width(getText()) + 16, getFont().getHeight() + 8);
  }

  public void paint(Graphics g)
  {
    BFont f = getFont();
    g.setBrush(BBrush.make("#ddd"));
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setBrush(getEnabled() ? BBrush.DEFAULT : BBrush.make("#999"));
    g.strokeRect(0, 0, getWidth(), getHeight());
    g.setFont(f);
    g.drawString(getText(), (getWidth() - f.width(getText())) / 2, (getHeight() - f.getHeight()) / 2 + f.getAscent());
  }
}
