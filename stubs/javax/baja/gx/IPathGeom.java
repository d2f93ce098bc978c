// Stand-in for the Niagara interface javax.baja.gx.IPathGeom: the segments of SVG path data.
package javax.baja.gx;

public interface IPathGeom
  extends IGeom
{
  int size();

  Segment segment(int i);

  abstract class Segment
  {
    Segment(char command, double... v)
    {
      this.command = command;
      this.v = v;
    }

    public char getCommand() { return command; }

    public boolean isRelative() { return Character.isLowerCase(command); }

    public String toString()
    {
      StringBuilder s = new StringBuilder().append(command);
      for (double d : v) s.append(' ').append(d);
      return s.toString();
    }

    final char command;
    final double[] v;
  }

  class MoveTo extends Segment
  {
    MoveTo(char c, double x, double y) { super(c, x, y); }
    public double getX() { return v[0]; }
    public double getY() { return v[1]; }
  }

  class LineTo extends Segment
  {
    LineTo(char c, double x, double y) { super(c, x, y); }
    public double getX() { return v[0]; }
    public double getY() { return v[1]; }
  }

  class HLineTo extends Segment
  {
    HLineTo(char c, double x) { super(c, x); }
    public double getX() { return v[0]; }
  }

  class VLineTo extends Segment
  {
    VLineTo(char c, double y) { super(c, y); }
    public double getY() { return v[0]; }
  }

  class CurveTo extends Segment
  {
    CurveTo(char c, double x1, double y1, double x2, double y2, double x, double y) { super(c, x1, y1, x2, y2, x, y); }
    public double getX1() { return v[0]; }
    public double getY1() { return v[1]; }
    public double getX2() { return v[2]; }
    public double getY2() { return v[3]; }
    public double getX() { return v[4]; }
    public double getY() { return v[5]; }
  }

  class SmoothCurveTo extends Segment
  {
    SmoothCurveTo(char c, double x2, double y2, double x, double y) { super(c, x2, y2, x, y); }
    public double getX2() { return v[0]; }
    public double getY2() { return v[1]; }
    public double getX() { return v[2]; }
    public double getY() { return v[3]; }
  }

  class QuadTo extends Segment
  {
    QuadTo(char c, double x1, double y1, double x, double y) { super(c, x1, y1, x, y); }
    public double getX1() { return v[0]; }
    public double getY1() { return v[1]; }
    public double getX() { return v[2]; }
    public double getY() { return v[3]; }
  }

  class SmoothQuadTo extends Segment
  {
    SmoothQuadTo(char c, double x, double y) { super(c, x, y); }
    public double getX() { return v[0]; }
    public double getY() { return v[1]; }
  }

  class ArcTo extends Segment
  {
    ArcTo(char c, double rx, double ry, double angle, double large, double sweep, double x, double y)
    {
      super(c, rx, ry, angle, large, sweep, x, y);
    }
    public double getRadiusX() { return v[0]; }
    public double getRadiusY() { return v[1]; }
    public double getAngle() { return v[2]; }
    public boolean getLargeArcFlag() { return v[3] != 0; }
    public boolean getSweepFlag() { return v[4] != 0; }
    public double getX() { return v[5]; }
    public double getY() { return v[6]; }
  }

  class ClosePath extends Segment
  {
    ClosePath(char c) { super(c); }
  }
}
