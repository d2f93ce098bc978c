// Stand-in for the Niagara interface javax.baja.gx.IEllipseGeom.
package javax.baja.gx;

public interface IEllipseGeom
  extends IGeom
{
  double x();
  double y();
  double width();
  double height();
}
