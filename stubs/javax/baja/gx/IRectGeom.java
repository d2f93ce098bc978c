// Stand-in for the Niagara interface javax.baja.gx.IRectGeom.
package javax.baja.gx;

public interface IRectGeom
  extends IGeom
{
  double x();
  double y();
  double width();
  double height();
}
