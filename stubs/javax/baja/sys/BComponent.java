// Stand-in for the Niagara class javax.baja.sys.BComponent.
package javax.baja.sys;

/**
 * This stub has no members of its own; the Niagara class adds actions, topics and links.
 */
public abstract class BComponent
  extends BComplex
{
}
