// Stand-in for the Niagara class javax.baja.sys.BBoolean.
package javax.baja.sys;

public final class BBoolean
  extends BSimple
{
  public static final BBoolean TRUE = new BBoolean(true);
  public static final BBoolean FALSE = new BBoolean(false);

  public static BBoolean make(boolean b) { return b ? TRUE : FALSE; }

  private BBoolean(boolean b) { this.b = b; }

  public boolean getBoolean() { return b; }

  public BSimple decodeFromString(String s) { return make(Boolean.parseBoolean(s.trim())); }

  public String toString() { return String.valueOf(b); }

  private final boolean b;
}
