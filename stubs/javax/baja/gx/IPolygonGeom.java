// Stand-in for the Niagara interface javax.baja.gx.IPolygonGeom.
package javax.baja.gx;

public interface IPolygonGeom
  extends IGeom
{
  int size();
  double x(int i);
  double y(int i);
}
