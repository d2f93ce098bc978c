// Stand-in for the Niagara class javax.baja.agent.BAbstractPxView.
package javax.baja.agent;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;

public abstract class BAbstractPxView
  extends BComponent
{
  public abstract BOrd getPxFile();
}
