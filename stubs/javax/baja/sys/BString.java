// Stand-in for the Niagara class javax.baja.sys.BString.
package javax.baja.sys;

public final class BString
  extends BSimple
{
  public static BString make(String s) { return new BString(s); }

  private BString(String s) { this.s = s; }

  public BSimple decodeFromString(String s) { return make(s); }

  public String toString() { return s; }

  private final String s;
}
