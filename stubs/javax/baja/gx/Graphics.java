// Stand-in for the Niagara interface javax.baja.gx.Graphics.
package javax.baja.gx;

public interface Graphics
{
  BBrush getBrush();
  void setBrush(BBrush brush);
  void setBrush(BColor color);
  BPen getPen();
  void setPen(BPen pen);
  BFont getFont();
  void setFont(BFont font);

  void transform(BTransform tx);
  void translate(double dx, double dy);
  void clip(IGeom geom);
  void clip(double x, double y, double w, double h);
  void push();
  void pop();

  void stroke(IGeom geom);
  void fill(IGeom geom);
  void strokeLine(double x1, double y1, double x2, double y2);
  void strokeRect(double x, double y, double w, double h);
  void fillRect(double x, double y, double w, double h);
  void drawString(String s, double x, double y);
  void drawImage(BImage image, double x, double y);
}
