// Stand-in for the Niagara class javax.baja.ui.enums.BOrientation.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;

public final class BOrientation
  extends BFrozenEnum
{
  public static final BOrientation horizontal = new BOrientation("horizontal");
  public static final BOrientation vertical = new BOrientation("vertical");

  private BOrientation(String tag) { super(tag); }
}
