// Stand-in for the Niagara class javax.baja.units.BUnit.
package javax.baja.units;

import javax.baja.sys.BSimple;
import javax.baja.sys.Context;

public final class BUnit
  extends BSimple
{
  public static final BUnit NULL = new BUnit("");

  public static BUnit make(String symbol) { return symbol.isEmpty() ? NULL : new BUnit(symbol); }

  private BUnit(String symbol) { this.symbol = symbol; }

  public String toString(Context cx) { return symbol; }

  public String toString() { return symbol; }

  private final String symbol;
}
