// Stand-in for the Niagara class javax.baja.gx.BGeom: a geometry as a property value, made from its text.
package javax.baja.gx;

import javax.baja.sys.BSimple;

public abstract class BGeom
  extends BSimple
  implements IGeom
{
  /** The numbers of a text such as "10,20 30 40". */
  static double[] numbers(String s)
  {
    String t = s.trim();
    if (t.isEmpty()) return new double[0];
    String[] parts = t.split("[\\s,]+");
    double[] d = new double[parts.length];
    for (int i = 0; i < d.length; i++) d[i] = Double.parseDouble(parts[i]);
    return d;
  }

  /** The geometry of the given text. */
  static <T extends BGeom> T init(T g, String s)
  {
    g.d = numbers(s);
    g.text = s;
    return g;
  }

  public String toString() { return text; }

  String text = "";
  double[] d;
}
