// Stand-in for the Niagara class javax.baja.ui.pane.BCanvasPane: children at their absolute layouts
// in a view of viewSize (when set), clipped to their bounds unless overrideClip.
package javax.baja.ui.pane;

import javax.baja.gx.BSize;
import javax.baja.gx.Graphics;
import javax.baja.sys.Property;
import javax.baja.ui.BWidget;

public class BCanvasPane
  extends BWidget
{
  public static final Property viewSize = newProperty(0, BSize.NULL, null);

  public BSize getViewSize() { return (BSize)get(viewSize); }

  public void computePreferredSize()
  {
    super.computePreferredSize();
    BSize v = getViewSize();
    if (v.width > 0 && v.height > 0) setPreferredSize(v.width, v.height);
  }

  public void paint(Graphics g) { paintChildren(g, !overrideClip); }

  public boolean overrideClip;
}
