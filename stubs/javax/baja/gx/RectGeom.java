// Stand-in for the Niagara class javax.baja.gx.RectGeom.
package javax.baja.gx;

public class RectGeom
  implements IRectGeom
{
  public RectGeom() {}

  public RectGeom(double x, double y, double width, double height) { set(x, y, width, height); }

  public void set(double x, double y, double width, double height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public double x() { return x; }
  public double y() { return y; }
  public double width() { return width; }
  public double height() { return height; }

  public int getGeomCase() { return RECT; }

  public IRectGeom bounds() { return this; }

  public double x;
  public double y;
  public double width;
  public double height;
}
