// Stand-in for the Niagara class javax.baja.ui.pane.BScrollPane: a view on the top left of its content,
// which keeps at least its preferred size.
package javax.baja.ui.pane;

import javax.baja.sys.Property;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;

public class BScrollPane
  extends BWidget
{
  public static final Property content = newProperty(0, new BNullWidget(), null);

  public BWidget getContent() { return (BWidget)get(content); }
  public void setContent(BWidget v) { set(content, v); }

  public void computePreferredSize()
  {
    getContent().computePreferredSize();
    setPreferredSize(getContent().getPreferredWidth(), getContent().getPreferredHeight());
  }

  public void doLayout(BWidget[] kids)
  {
    BWidget c = getContent();
    c.setBounds(0, 0, Math.max(getWidth(), c.getPreferredWidth()), Math.max(getHeight(), c.getPreferredHeight()));
  }
}
