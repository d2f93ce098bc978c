// Stand-in for the Niagara class javax.baja.ui.pane.BLabelPane: a label above its content.
package javax.baja.ui.pane;

import javax.baja.sys.Property;
import javax.baja.ui.BLabel;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;

public class BLabelPane
  extends BWidget
{
  public static final Property label = newProperty(0, new BLabel(), null);
  public static final Property content = newProperty(0, new BNullWidget(), null);

  public BLabel getLabel() { return (BLabel)get(label); }
  public void setLabel(BLabel v) { set(label, v); }
  public BWidget getContent() { return (BWidget)get(content); }
  public void setContent(BWidget v) { set(content, v); }

  public void computePreferredSize()
  {
    getLabel().computePreferredSize();
    getContent().computePreferredSize();
    setPreferredSize(Math.max(getLabel().getPreferredWidth(), getContent().getPreferredWidth()),
      getLabel().getPreferredHeight() + getContent().getPreferredHeight());
  }

  public void doLayout(BWidget[] kids)
  {
    double lh = getLabel().getPreferredHeight();
    getLabel().setBounds(0, 0, getWidth(), lh);
    getContent().setBounds(0, lh, getWidth(), Math.max(0, getHeight() - lh));
  }
}
