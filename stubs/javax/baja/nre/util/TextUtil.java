// Stand-in for the Niagara class javax.baja.nre.util.TextUtil.
package javax.baja.nre.util;

public class TextUtil
{
  public static String getSpaces(int n) { return " ".repeat(Math.max(0, n)); }
}
