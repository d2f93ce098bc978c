// Stand-in for the Niagara class javax.baja.sys.BValue.
package javax.baja.sys;

public abstract class BValue
  extends BObject
{
  public BValue newCopy() { return newCopy(false); }

  public BValue newCopy(boolean exact) { return this; }
}
