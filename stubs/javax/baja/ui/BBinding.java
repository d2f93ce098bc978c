// Stand-in for the Niagara class javax.baja.ui.BBinding: an ord whose target its widget is bound to.
package javax.baja.ui;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public class BBinding
  extends BComponent
{
  public static final Property ord = newProperty(0, BOrd.NULL, null);

  public BOrd getOrd() { return (BOrd)get(ord); }
  public void setOrd(BOrd v) { set(ord, v); }

  public BWidget getWidget() { return (BWidget)getParent(); }

  public OrdTarget getTarget() { return target; }

  public boolean isBound() { return target != null; }

  /** Framework call; 303 binds the binding to the OrdTarget given first (null unbinds it). */
  public Object fw(int x, Object a, Object b, Object c, Object d)
  {
    if (x == 303) target = (OrdTarget)a;
    return null;
  }

  /** Called when the target has changed. */
  public void targetChanged() {}

  /** Tell the widget's listeners that the target has changed. */
  public void fireTargetChanged(Object event) {}

  private OrdTarget target;
}
