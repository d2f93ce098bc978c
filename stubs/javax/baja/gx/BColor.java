// Stand-in for the Niagara class javax.baja.gx.BColor: "#rgb" or "#rrggbb".
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BColor
  extends BSimple
{
  public static final BColor black = make(0x000000);
  public static final BColor white = make(0xffffff);

  public static BColor make(int rgb) { return new BColor(rgb & 0xffffff); }

  public static BColor make(String s)
  {
    String h = s.trim();
    if (!h.startsWith("#") || (h.length() != 4 && h.length() != 7))
      throw new IllegalArgumentException("not a color: " + s);
    if (h.length() == 4)
      h = "#" + h.charAt(1) + h.charAt(1) + h.charAt(2) + h.charAt(2) + h.charAt(3) + h.charAt(3);
    return make(Integer.parseInt(h.substring(1), 16));
  }

  private BColor(int rgb) { this.rgb = rgb; }

  public int getRed() { return (rgb >> 16) & 0xff; }
  public int getGreen() { return (rgb >> 8) & 0xff; }
  public int getBlue() { return rgb & 0xff; }

  public BBrush toBrush() { return BBrush.make(this); }

  public BSimple decodeFromString(String s) { return make(s); }

  public String toString() { return String.format("#%06x", rgb); }

  private final int rgb;
}
