// Stand-in for the Niagara class javax.baja.naming.BOrd: "file:" ords name a file on this machine,
// "slot:" ords a slot path below the base component.
package javax.baja.naming;

import java.io.File;

import javax.baja.file.BDataFile;
import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;

public final class BOrd
  extends BSimple
{
  public static final BOrd NULL = new BOrd("");

  public static BOrd make(String s) { return s == null || s.trim().isEmpty() ? NULL : new BOrd(s.trim()); }

  private BOrd(String s) { this.s = s; }

  public boolean isNull() { return this == NULL; }

  public OrdTarget resolve() { return resolve(null, null); }

  /**
   * Ords chained with "|" are not split here, so an ord such as "local:|file:x" fails to resolve,
   * while Niagara resolves each part in turn.
   */
  public OrdTarget resolve(BObject base, Context cx)
  {
    if (s.startsWith("file:"))
    {
      File f = new File(s.substring(5));
      if (!f.isAbsolute() && base instanceof BDataFile)
        f = new File(((BDataFile)base).getFile().getParentFile(), f.getPath());
      if (!f.exists()) throw new BajaRuntimeException("unresolved: " + this);
      return new OrdTarget(this, new BDataFile(f));
    }
    if (s.startsWith("slot:") && base instanceof BComplex)
    {
      BValue v = (BComplex)base;
      for (String name : s.substring(5).split("/"))
      {
        if (name.isEmpty()) continue;
        v = v instanceof BComplex ? ((BComplex)v).get(name) : null;
        if (v == null) throw new BajaRuntimeException("unresolved: " + this);
      }
      return new OrdTarget(this, v);
    }
    throw new BajaRuntimeException("unresolved: " + this);
  }

  public BSimple decodeFromString(String s) { return make(s); }

  public String toString() { return s; }

  private final String s;
}
