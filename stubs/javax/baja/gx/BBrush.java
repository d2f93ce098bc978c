// Stand-in for the Niagara class javax.baja.gx.BBrush: "#rgb", "#rrggbb", "linearGradient(#c1 #c2 ...)",
// "image(file:...)", or "null" for no paint.
package javax.baja.gx;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BBrush
  extends BSimple
{
  public static final BBrush NULL = new BBrush(null, "null");
  public static final BBrush DEFAULT = make(BColor.black);

  public static BBrush make(BColor color) { return new BBrush(new Solid(color), color.toString()); }

  public static BBrush make(String s)
  {
    String t = s.trim();
    if (t.equals("null")) return NULL;
    if (t.startsWith("#")) return make(BColor.make(t));
    String args = t.substring(t.indexOf('(') + 1, t.lastIndexOf(')')).trim();
    if (t.startsWith("image("))
      return new BBrush(new Image(BImage.make(args)), t);
    if (t.startsWith("linearGradient("))
    {
      List<Stop> stops = new ArrayList<>();
      for (String c : args.split("[\\s,]+")) stops.add(new Stop(BColor.make(c)));
      return new BBrush(new Gradient(stops.toArray(new Stop[0])), t);
    }
    throw new IllegalArgumentException("not a brush: " + s);
  }

  private BBrush(Paint paint, String text)
  {
    this.paint = paint;
    this.text = text;
  }

  public Paint getPaint() { return paint; }

  public boolean isNull() { return paint == null; }

  public BSimple decodeFromString(String s) { return make(s); }

  public String toString() { return text; }

  public static abstract class Paint {}

  public static final class Solid extends Paint
  {
    Solid(BColor color) { this.color = color; }
    public BColor getColor() { return color; }
    private final BColor color;
  }

  public static final class Stop
  {
    Stop(BColor color) { this.color = color; }
    public BColor getColor() { return color; }
    private final BColor color;
  }

  public static final class Gradient extends Paint
  {
    Gradient(Stop[] stops) { this.stops = stops; }
    public Stop[] getStops() { return stops; }
    private final Stop[] stops;
  }

  public static final class Image extends Paint
  {
    Image(BImage image) { this.image = image; }
    public BImage getImage() { return image; }
    private final BImage image;
  }

  private final Paint paint;
  private final String text;

  public static final Type TYPE = Sys.loadType(BBrush.class);
}
