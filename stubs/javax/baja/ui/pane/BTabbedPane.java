// Stand-in for the Niagara class javax.baja.ui.pane.BTabbedPane: a strip of tab labels above the
// selected tab; each tab is a BLabelPane child after the strip.
package javax.baja.ui.pane;

import javax.baja.gx.BBrush;
import javax.baja.gx.BFont;
import javax.baja.gx.Graphics;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.ui.BWidget;

public class BTabbedPane
  extends BWidget
{
  public static final Property tabStrip = newProperty(0, new BTabStrip(), null);
  public static final Property selectedIndex = newProperty(0, BInteger.make(0), null);

  public int getSelectedIndex() { return ((BInteger)get(selectedIndex)).getInt(); }

  BLabelPane[] getTabs()
  {
    BWidget[] kids = getChildWidgets();
    BLabelPane[] tabs = new BLabelPane[kids.length - 1];
    for (int i = 1; i < kids.length; i++) tabs[i - 1] = (BLabelPane)kids[i];
    return tabs;
  }

  public void computePreferredSize()
  {
    BWidget[] kids = getChildWidgets();
    double w = 0, h = 0;
    for (BWidget kid : kids)
    {
      kid.computePreferredSize();
      w = Math.max(w, kid.getPreferredWidth());
      if (kid != kids[0]) h = Math.max(h, kid.getPreferredHeight());
    }
    setPreferredSize(w, kids[0].getPreferredHeight() + h);
  }

  public void doLayout(BWidget[] kids)
  {
    double sh = kids[0].getPreferredHeight();
    kids[0].setBounds(0, 0, getWidth(), sh);
    for (int i = 1; i < kids.length; i++)
    {
      kids[i].setBounds(0, sh, getWidth(), Math.max(0, getHeight() - sh));
      kids[i].setVisible(i - 1 == getSelectedIndex());
    }
  }

  public static class BTabStrip
    extends BWidget
  {
    private static final BFont FONT = BFont.make("bold 11pt Helvetica");

    public void computePreferredSize()
    {
      double w = 0;
      if (getParent() instanceof BTabbedPane)
        for (BLabelPane tab : ((BTabbedPane)getParent()).getTabs()) w += FONT.width(tab.getLabel().getText()) + 16;
      setPreferredSize(w, FONT.getHeight() + 8);
    }

    public void paint(Graphics g)
    {
      if (!(getParent() instanceof BTabbedPane)) return;
      BTabbedPane pane = (BTabbedPane)getParent();
      BLabelPane[] tabs = pane.getTabs();
      double x = 0;
      g.setFont(FONT);
      for (int i = 0; i < tabs.length; i++)
      {
        String s = tabs[i].getLabel().getText();
        double w = FONT.width(s) + 16;
        g.setBrush(BBrush.make(i == pane.getSelectedIndex() ? "#fff" : "#ccc"));
        g.fillRect(x, 0, w, getHeight());
        g.setBrush(BBrush.DEFAULT);
        g.strokeRect(x, 0, w, getHeight());
        g.drawString(s, x + 8, 4 + FONT.getAscent());
        x += w;
      }
    }
  }
}
