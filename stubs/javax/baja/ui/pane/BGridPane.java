// Stand-in for the Niagara class javax.baja.ui.pane.BGridPane: children row by row in columnCount columns,
// each column as wide as its widest child, each row as tall as its tallest.
package javax.baja.ui.pane;

import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.ui.BWidget;

public class BGridPane
  extends BWidget
{
  public static final Property columnCount = newProperty(0, BInteger.make(2), null);

  public int getColumnCount() { return ((BInteger)get(columnCount)).getInt(); }

  private double[][] tracks(BWidget[] kids)
  {
    int cols = Math.max(1, getColumnCount());
    double[][] t = { new double[cols], new double[(kids.length + cols - 1) / cols] };
    for (int i = 0; i < kids.length; i++)
    {
      t[0][i % cols] = Math.max(t[0][i % cols], kids[i].getPreferredWidth());
      t[1][i / cols] = Math.max(t[1][i / cols], kids[i].getPreferredHeight());
    }
    return t;
  }

  public void computePreferredSize()
  {
    BWidget[] kids = getChildWidgets();
    for (BWidget kid : kids) kid.computePreferredSize();
    double[][] t = tracks(kids);
    double w = 0, h = 0;
    for (double d : t[0]) w += d;
    for (double d : t[1]) h += d;
    setPreferredSize(w, h);
  }

  public void doLayout(BWidget[] kids)
  {
    double[][] t = tracks(kids);
    int cols = t[0].length;
    double y = 0;
    for (int r = 0; r < t[1].length; r++)
    {
      double x = 0;
      for (int c = 0; c < cols && r * cols + c < kids.length; c++)
      {
        kids[r * cols + c].setBounds(x, y, t[0][c], t[1][r]);
        x += t[0][c];
      }
      y += t[1][r];
    }
  }
}
