// Stand-in for the Niagara class javax.baja.gx.Size.
package javax.baja.gx;

public class Size
{
  public Size(double width, double height) { set(width, height); }

  public void set(double width, double height)
  {
    this.width = width;
    this.height = height;
  }

  public double width;
  public double height;
}
