// Stand-in for the Niagara class javax.baja.sys.BajaRuntimeException.
package javax.baja.sys;

public class BajaRuntimeException
  extends RuntimeException
{
  public BajaRuntimeException(String msg) { super(msg); }

  public BajaRuntimeException(Throwable cause) { super(cause); }
}
