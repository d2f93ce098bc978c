// Stand-in for the Niagara class javax.baja.gx.BPen: "{width} [capButt|capSquare|capRound]
// [joinMiter|joinRound|joinBevel] [{dash},{gap}...]".
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BPen
  extends BSimple
{
  public static final int CAP_BUTT = 101, CAP_SQUARE = 102, CAP_ROUND = 103;
  public static final int JOIN_MITER = 201, JOIN_ROUND = 202, JOIN_BEVEL = 203;

  public static final BPen DEFAULT = make("1");

  public static BPen make(String s)
  {
    BPen pen = new BPen(s);
    for (String t : s.trim().split("\\s+"))
    {
      switch (t)
      {
        case "capButt": pen.cap = CAP_BUTT; break;
        case "capSquare": pen.cap = CAP_SQUARE; break;
        case "capRound": pen.cap = CAP_ROUND; break;
        case "joinMiter": pen.join = JOIN_MITER; break;
        case "joinRound": pen.join = JOIN_ROUND; break;
        case "joinBevel": pen.join = JOIN_BEVEL; break;
        default:
          if (t.indexOf(',') >= 0) pen.dash = BGeom.numbers(t);
          else pen.width = Double.parseDouble(t);
      }
    }
    return pen;
  }

  private BPen(String text) { this.text = text; }

  public double getWidth() { return width; }

  public int getCap() { return cap; }

  public int getJoin() { return join; }

  public double[] getDash() { return dash; }

  public BSimple decodeFromString(String s) { return make(s); }

  public String toString() { return text; }

  private final String text;
  private double width = 1;
  private int cap = CAP_BUTT;
  private int join = JOIN_MITER;
  private double[] dash = new double[0];
}
