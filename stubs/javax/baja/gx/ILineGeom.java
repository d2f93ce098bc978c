// Stand-in for the Niagara interface javax.baja.gx.ILineGeom.
package javax.baja.gx;

public interface ILineGeom
  extends IGeom
{
  double x1();
  double y1();
  double x2();
  double y2();
}
