// Stand-in for the Niagara interface javax.baja.gx.IGeom.
package javax.baja.gx;

public interface IGeom
{
  int LINE = 1, RECT = 2, ELLIPSE = 3, POLYGON = 4, PATH = 5;

  int getGeomCase();

  IRectGeom bounds();
}
