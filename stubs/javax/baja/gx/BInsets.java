// Stand-in for the Niagara class javax.baja.gx.BInsets: "top right bottom left", or one number for all four.
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BInsets
  extends BSimple
{
  public static final BInsets NULL = new BInsets(0, 0, 0, 0);

  public static BInsets make(double top, double right, double bottom, double left)
  {
    return new BInsets(top, right, bottom, left);
  }

  private BInsets(double top, double right, double bottom, double left)
  {
    this.top = top;
    this.right = right;
    this.bottom = bottom;
    this.left = left;
  }

  public BSimple decodeFromString(String s)
  {
    double[] d = BGeom.numbers(s);
    return d.length == 1 ? make(d[0], d[0], d[0], d[0]) : make(d[0], d[1], d[2], d[3]);
  }

  public String toString() { return top + " " + right + " " + bottom + " " + left; }

  public final double top;
  public final double right;
  public final double bottom;
  public final double left;
}
