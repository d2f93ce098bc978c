// Stand-in for the Niagara class javax.baja.ui.enums.BHalign.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;

public final class BHalign
  extends BFrozenEnum
{
  public static final BHalign left = new BHalign("left");
  public static final BHalign center = new BHalign("center");
  public static final BHalign right = new BHalign("right");

  private BHalign(String tag) { super(tag); }
}
