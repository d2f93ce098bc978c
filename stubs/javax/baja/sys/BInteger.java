// Stand-in for the Niagara class javax.baja.sys.BInteger.
package javax.baja.sys;

public final class BInteger
  extends BSimple
{
  public static BInteger make(int v) { return new BInteger(v); }

  private BInteger(int v) { this.v = v; }

  public int getInt() { return v; }

  public BSimple decodeFromString(String s) { return make(Integer.parseInt(s.trim())); }

  public String toString() { return String.valueOf(v); }

  private final int v;
}
