// Stand-in for the Niagara interface javax.baja.sys.Context.
package javax.baja.sys;

public interface Context
{
  BFacets getFacets();
}
