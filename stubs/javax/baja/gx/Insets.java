// Stand-in for the Niagara class javax.baja.gx.Insets.
package javax.baja.gx;

public class Insets
{
  public Insets(double left, double top, double right, double bottom) { set(left, top, right, bottom); }

  public void set(double left, double top, double right, double bottom)
  {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  public double left;
  public double top;
  public double right;
  public double bottom;
}
