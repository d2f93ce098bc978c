// Stand-in for the Niagara class javax.baja.sys.BSimple.
package javax.baja.sys;

public abstract class BSimple
  extends BValue
{
  public BSimple decodeFromString(String s)
  {
    throw new UnsupportedOperationException("no string form for " + getType());
  }
}
