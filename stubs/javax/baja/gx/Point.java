// Stand-in for the Niagara class javax.baja.gx.Point.
package javax.baja.gx;

public class Point
{
  public Point() {}

  public Point(double x, double y) { set(x, y); }

  public void set(double x, double y)
  {
    this.x = x;
    this.y = y;
  }

  public String toString() { return x + "," + y; }

  public double x;
  public double y;
}
