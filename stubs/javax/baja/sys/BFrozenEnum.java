// Stand-in for the Niagara class javax.baja.sys.BFrozenEnum: a value out of the static fields of its class.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class BFrozenEnum
  extends BSimple
{
  protected BFrozenEnum(String tag) { this.tag = tag; }

  public BSimple decodeFromString(String s)
  {
    for (Field f : getClass().getFields())
    {
      try
      {
        if (Modifier.isStatic(f.getModifiers()) && f.getType() == getClass()
            && ((BFrozenEnum)f.get(null)).tag.equals(s.trim()))
          return (BSimple)f.get(null);
      }
      catch (IllegalAccessException e) { throw new BajaRuntimeException(e); }
    }
    throw new IllegalArgumentException("not a " + getType() + ": " + s);
  }

  public String toString() { return tag; }

  private final String tag;
}
