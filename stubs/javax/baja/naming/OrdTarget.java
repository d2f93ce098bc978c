// Stand-in for the Niagara class javax.baja.naming.OrdTarget.
package javax.baja.naming;

import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;

public class OrdTarget
  implements Context
{
  public OrdTarget(BOrd ord, BObject object)
  {
    this.ord = ord;
    this.object = object;
  }

  public BOrd getOrd() { return ord; }

  public BObject get() { return object; }

  /**
   * This is always true here, while Niagara checks the user's permissions.
   */
  public boolean canRead() { return true; }

  public BFacets getFacets() { return null; }

  private final BOrd ord;
  private final BObject object;
}
