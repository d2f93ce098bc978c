// Stand-in for the Niagara class javax.baja.gx.BTransform: "translate(x,y) scale(sx,sy) rotate(deg)
// skewX(deg) skewY(deg)", applied in the order written.
package javax.baja.gx;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.sys.BSimple;

public final class BTransform
  extends BSimple
{
  public static BTransform makeScale(double sx, double sy)
  {
    return new BTransform(new Transform[] { new Scale(sx, sy) }, "scale(" + sx + "," + sy + ")");
  }

  public static BTransform make(String s)
  {
    List<Transform> list = new ArrayList<>();
    Matcher m = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)").matcher(s);
    while (m.find())
    {
      double[] a = BGeom.numbers(m.group(2));
      switch (m.group(1))
      {
        case "translate": list.add(new Translate(a[0], a.length > 1 ? a[1] : 0)); break;
        case "scale": list.add(new Scale(a[0], a.length > 1 ? a[1] : a[0])); break;
        case "rotate": list.add(new Rotate(a[0])); break;
        case "skewX": list.add(new SkewX(a[0])); break;
        case "skewY": list.add(new SkewY(a[0])); break;
        default: throw new IllegalArgumentException("not a transform: " + s);
      }
    }
    return new BTransform(list.toArray(new Transform[0]), s);
  }

  private BTransform(Transform[] transforms, String text)
  {
    this.transforms = transforms;
    this.text = text;
    for (Transform t : transforms) matrix.concatenate(t.matrix());
  }

  public Transform[] getTransforms() { return transforms; }

  public BTransform getInverse()
  {
    BTransform inv = new BTransform(new Transform[0], "inverse(" + text + ")");
    try { inv.matrix.setTransform(matrix.createInverse()); }
    catch (NoninvertibleTransformException e) { throw new IllegalStateException(e); }
    return inv;
  }

  public Point transform(Point in, Point out)
  {
    Point2D p = matrix.transform(new Point2D.Double(in.x, in.y), null);
    if (out == null) out = new Point();
    out.set(p.getX(), p.getY());
    return out;
  }

  public BSimple decodeFromString(String s) { return make(s); }

  public String toString() { return text; }

  public static abstract class Transform
  {
    public abstract int getTransformCase();
    abstract AffineTransform matrix();
  }

  public static final class Translate extends Transform
  {
    Translate(double x, double y) { this.x = x; this.y = y; }
    public double getX() { return x; }
    public double getY() { return y; }
    public int getTransformCase() { return 1; }
    AffineTransform matrix() { return AffineTransform.getTranslateInstance(x, y); }
    private final double x, y;
  }

  public static final class Scale extends Transform
  {
    Scale(double x, double y) { this.x = x; this.y = y; }
    public double getX() { return x; }
    public double getY() { return y; }
    public int getTransformCase() { return 2; }
    AffineTransform matrix() { return AffineTransform.getScaleInstance(x, y); }
    private final double x, y;
  }

  public static final class Rotate extends Transform
  {
    Rotate(double angle) { this.angle = angle; }
    public double getAngle() { return angle; }
    public int getTransformCase() { return 3; }
    AffineTransform matrix() { return AffineTransform.getRotateInstance(Math.toRadians(angle)); }
    private final double angle;
  }

  public static final class SkewX extends Transform
  {
    SkewX(double angle) { this.angle = angle; }
    public double getAngle() { return angle; }
    public int getTransformCase() { return 4; }
    AffineTransform matrix() { return AffineTransform.getShearInstance(Math.tan(Math.toRadians(angle)), 0); }
    private final double angle;
  }

  public static final class SkewY extends Transform
  {
    SkewY(double angle) { this.angle = angle; }
    public double getAngle() { return angle; }
    public int getTransformCase() { return 5; }
    AffineTransform matrix() { return AffineTransform.getShearInstance(0, Math.tan(Math.toRadians(angle))); }
    private final double angle;
  }

  private final Transform[] transforms;
  private final String text;
  private final AffineTransform matrix = new AffineTransform();
}
