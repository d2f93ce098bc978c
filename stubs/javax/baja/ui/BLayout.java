// Stand-in for the Niagara class javax.baja.ui.BLayout: "x,y,width,height", where a width or height
// of "pref" (kept as -1) takes the widget's preferred size.
package javax.baja.ui;

import javax.baja.sys.BSimple;

public final class BLayout
  extends BSimple
{
  public static final BLayout DEFAULT = new BLayout(0, 0, -1, -1);

  public static BLayout makeAbs(double x, double y, double width, double height)
  {
    return new BLayout(x, y, width, height);
  }

  private BLayout(double x, double y, double width, double height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public double getX() { return x; }
  public double getY() { return y; }
  public double getWidth() { return width; }
  public double getHeight() { return height; }

  public BSimple decodeFromString(String s)
  {
    String[] p = s.trim().split("\\s*,\\s*");
    return makeAbs(Double.parseDouble(p[0]), Double.parseDouble(p[1]), dimen(p[2]), dimen(p[3]));
  }

  private static double dimen(String s) { return s.equals("pref") ? -1 : Double.parseDouble(s); }

  public String toString()
  {
    return x + "," + y + "," + (width < 0 ? "pref" : "" + width) + "," + (height < 0 ? "pref" : "" + height);
  }

  private final double x, y, width, height;
}
