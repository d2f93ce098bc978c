// Stand-in for the Niagara class javax.baja.gx.BPathGeom: SVG path data (M L H V C S Q T A Z).
package javax.baja.gx;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.sys.BSimple;

public final class BPathGeom
  extends BGeom
  implements IPathGeom
{
  private static final Pattern TOKEN = Pattern.compile("[MmLlHhVvCcSsQqTtAaZz]|[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");

  public static BPathGeom make(String s)
  {
    List<String> tokens = new ArrayList<>();
    Matcher m = TOKEN.matcher(s);
    while (m.find()) tokens.add(m.group());

    BPathGeom g = new BPathGeom();
    g.text = s;
    char c = 0;
    int i = 0;
    while (i < tokens.size())
    {
      String t = tokens.get(i);
      if (Character.isLetter(t.charAt(0)))
      {
        c = t.charAt(0);
        i++;
        if (c == 'Z' || c == 'z') { g.segs.add(new ClosePath(c)); continue; }
      }
      else if (c == 'M') c = 'L';        // further pairs after a move are lines
      else if (c == 'm') c = 'l';
      int count = "MmLlTt".indexOf(c) >= 0 ? 2 : "HhVv".indexOf(c) >= 0 ? 1 : "Cc".indexOf(c) >= 0 ? 6
        : "SsQq".indexOf(c) >= 0 ? 4 : "Aa".indexOf(c) >= 0 ? 7 : -1;
      if (count < 0 || i + count > tokens.size()) throw new IllegalArgumentException("bad path data: " + s);
      double[] n = new double[7];
      for (int k = 0; k < count; k++) n[k] = Double.parseDouble(tokens.get(i++));
      switch (Character.toUpperCase(c))
      {
        case 'M': g.segs.add(new MoveTo(c, n[0], n[1])); break;
        case 'L': g.segs.add(new LineTo(c, n[0], n[1])); break;
        case 'H': g.segs.add(new HLineTo(c, n[0])); break;
        case 'V': g.segs.add(new VLineTo(c, n[0])); break;
        case 'C': g.segs.add(new CurveTo(c, n[0], n[1], n[2], n[3], n[4], n[5])); break;
        case 'S': g.segs.add(new SmoothCurveTo(c, n[0], n[1], n[2], n[3])); break;
        case 'Q': g.segs.add(new QuadTo(c, n[0], n[1], n[2], n[3])); break;
        case 'T': g.segs.add(new SmoothQuadTo(c, n[0], n[1])); break;
        case 'A': g.segs.add(new ArcTo(c, n[0], n[1], n[2], n[3], n[4], n[5], n[6])); break;
      }
    }
    return g;
  }

  public int size() { return segs.size(); }

  public Segment segment(int i) { return segs.get(i); }

  public int getGeomCase() { return PATH; }

  /** The box of the end and control points. */
  public IRectGeom bounds()
  {
    double x = 0, y = 0, sx = 0, sy = 0;
    double x0 = Double.MAX_VALUE, y0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y1 = -Double.MAX_VALUE;
    for (Segment s : segs)
    {
      double bx = s.isRelative() ? x : 0, by = s.isRelative() ? y : 0;
      char c = Character.toUpperCase(s.command);
      if (c == 'Z') { x = sx; y = sy; continue; }
      if (c == 'H') x = bx + s.v[0];
      else if (c == 'V') y = by + s.v[0];
      else
      {
        int n = s.v.length;
        for (int k = c == 'A' ? n - 2 : 0; k + 1 < n; k += 2)
        {
          x0 = Math.min(x0, bx + s.v[k]); x1 = Math.max(x1, bx + s.v[k]);
          y0 = Math.min(y0, by + s.v[k + 1]); y1 = Math.max(y1, by + s.v[k + 1]);
        }
        x = bx + s.v[n - 2];
        y = by + s.v[n - 1];
      }
      if (c == 'M') { sx = x; sy = y; }
      x0 = Math.min(x0, x); x1 = Math.max(x1, x);
      y0 = Math.min(y0, y); y1 = Math.max(y1, y);
    }
    return segs.isEmpty() ? new RectGeom() : new RectGeom(x0, y0, x1 - x0, y1 - y0);
  }

  public BSimple decodeFromString(String s) { return make(s); }

  private final List<Segment> segs = new ArrayList<>();
}
