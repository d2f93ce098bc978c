// Stand-in for the Niagara class javax.baja.security.PermissionException.
package javax.baja.security;

public class PermissionException
  extends RuntimeException
{
}
