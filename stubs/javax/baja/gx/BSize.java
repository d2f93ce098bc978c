// Stand-in for the Niagara class javax.baja.gx.BSize: "width,height".
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BSize
  extends BSimple
{
  public static final BSize NULL = new BSize(0, 0);

  public static BSize make(double width, double height) { return new BSize(width, height); }

  private BSize(double width, double height)
  {
    this.width = width;
    this.height = height;
  }

  public BSimple decodeFromString(String s)
  {
    double[] d = BGeom.numbers(s);
    return make(d[0], d[1]);
  }

  public String toString() { return width + "," + height; }

  public final double width;
  public final double height;
}
