/*
 * Writes a path geometry into a PDF content stream as move, line, curve and close operators.
 * toShape first resolves the geometry into an absolute java.awt Path2D, turning relative,
 * horizontal, vertical and smooth segments into plain ones and arcs into curves through arc.
 * doPath then walks that shape and prints one operator per segment, passing each coordinate
 * through transX and transY of the graphics.
 */
package com.tridium.pdf.gx.awt.se;

import com.tridium.pdf.gx.PdfStream;

import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.io.IOException;

import javax.baja.gx.IPathGeom;
import javax.baja.gx.IPathGeom.ArcTo;
import javax.baja.gx.IPathGeom.CurveTo;
import javax.baja.gx.IPathGeom.HLineTo;
import javax.baja.gx.IPathGeom.LineTo;
import javax.baja.gx.IPathGeom.MoveTo;
import javax.baja.gx.IPathGeom.QuadTo;
import javax.baja.gx.IPathGeom.Segment;
import javax.baja.gx.IPathGeom.SmoothCurveTo;
import javax.baja.gx.IPathGeom.SmoothQuadTo;
import javax.baja.gx.IPathGeom.VLineTo;
import javax.baja.sys.BajaRuntimeException;

/**
 * The Java SE twin of PathSupport: the path is built as a
 * java.awt.geom.Path2D, arcs included, and written segment by segment.
 */
public class PathSupportSE
{
  public static void doPath(PdfGraphicsSE g, IPathGeom pg)
  {
    try
    {
      PdfStream ps = g.getTarget().getContentStream();
      // The identity transform leaves the points as toShape made them, so each coordinate is
      // mapped only by transX and transY.
      PathIterator pi = toShape(pg).getPathIterator(new AffineTransform());
      double[] pt = new double[6];
      // x, y hold the current point, which the quadratic conversion needs; sx, sy hold the subpath
      // start that a close returns to.
      double x = 0, y = 0, sx = 0, sy = 0;
      while (!pi.isDone())
      {
        switch (pi.currentSegment(pt))
        {
          case PathIterator.SEG_MOVETO:
            ps.println(g.transX(pt[0]) + " " + g.transY(pt[1]) + " m");
            sx = pt[0];
            sy = pt[1];
            break;
          case PathIterator.SEG_LINETO:
            ps.println(g.transX(pt[0]) + " " + g.transY(pt[1]) + " l");
            break;
          // Each cubic control lies two thirds of the way from an end point toward the quadratic
          // control: from (0,0) with control (3,3) to (6,0), the controls written are (2,2) and
          // (4,2).
          case PathIterator.SEG_QUADTO:
            // PDF has no quadratic curve: write its cubic equivalent
            curve(g, ps, x + 2 * (pt[0] - x) / 3, y + 2 * (pt[1] - y) / 3,
              pt[2] + 2 * (pt[0] - pt[2]) / 3, pt[3] + 2 * (pt[1] - pt[3]) / 3, pt[2], pt[3]);
            // The end point goes into pt[0..1] so the update after the switch makes it the current
            // point; cubic and close do the same.
            pt[0] = pt[2];
            pt[1] = pt[3];
            break;
          case PathIterator.SEG_CUBICTO:
            curve(g, ps, pt[0], pt[1], pt[2], pt[3], pt[4], pt[5]);
            pt[0] = pt[4];
            pt[1] = pt[5];
            break;
          case PathIterator.SEG_CLOSE:
            ps.println("h");
            // The iterator fills no coordinates for a close, so the subpath start is put in pt to
            // become the current point.
            pt[0] = sx;
            pt[1] = sy;
            break;
        }
        x = pt[0];
        y = pt[1];
        pi.next();
      }
    }
    catch (IOException e)
    {
      // The stream's IOException is wrapped, so doPath declares no checked exception.
      throw new BajaRuntimeException(e);
    }
  }

  private static void curve(PdfGraphicsSE g, PdfStream ps, double x1, double y1,
                            double x2, double y2, double x, double y)
    throws IOException
  {
    ps.println(g.transX(x1) + " " + g.transY(y1) + " " + g.transX(x2) + " " + g.transY(y2) +
      " " + g.transX(x) + " " + g.transY(y) + " c");
  }

  /**
   * The path in absolute coordinates; relative segments are taken from the
   * current point, smooth curves reflect the last control point.
   */
  static Path2D.Double toShape(IPathGeom pg)
  {
    Path2D.Double path = new Path2D.Double();
    double x = 0, y = 0;          // current point
    double sx = 0, sy = 0;        // start of the subpath
    double cx = 0, cy = 0;        // last control point
    // The previous command letter, upper cased, so S and T reflect a control point only after a
    // curve of their own kind.
    char last = ' ';
    for (int i = 0; i < pg.size(); i++)
    {
      Segment seg = pg.segment(i);
      char c = Character.toUpperCase(seg.getCommand());
      // Relative segments add the current point and absolute ones add zero, so both kinds share
      // the arithmetic below.
      double bx = seg.isRelative() ? x : 0;
      double by = seg.isRelative() ? y : 0;
      switch (c)
      {
        // Path2D throws IllegalPathStateException for a line or curve before any moveTo, so the
        // geometry has to start with M.
        case 'M':
          x = sx = bx + ((MoveTo)seg).getX();
          y = sy = by + ((MoveTo)seg).getY();
          path.moveTo(x, y);
          break;
        case 'L':
          path.lineTo(x = bx + ((LineTo)seg).getX(), y = by + ((LineTo)seg).getY());
          break;
        case 'H':
          path.lineTo(x = bx + ((HLineTo)seg).getX(), y);
          break;
        case 'V':
          path.lineTo(x, y = by + ((VLineTo)seg).getY());
          break;
        case 'C':
        {
          CurveTo ct = (CurveTo)seg;
          cx = bx + ct.getX2();
          cy = by + ct.getY2();
          path.curveTo(bx + ct.getX1(), by + ct.getY1(), cx, cy, x = bx + ct.getX(), y = by + ct.getY());
          break;
        }
        case 'S':
        {
          SmoothCurveTo st = (SmoothCurveTo)seg;
          // After C or S the first control mirrors the last one through the current point: at
          // (10,10) with last control (8,6) it is (12,14). Otherwise it is the current point.
          double x1 = last == 'C' || last == 'S' ? 2 * x - cx : x;
          double y1 = last == 'C' || last == 'S' ? 2 * y - cy : y;
          cx = bx + st.getX2();
          cy = by + st.getY2();
          path.curveTo(x1, y1, cx, cy, x = bx + st.getX(), y = by + st.getY());
          break;
        }
        case 'Q':
        {
          QuadTo qt = (QuadTo)seg;
          cx = bx + qt.getX1();
          cy = by + qt.getY1();
          path.quadTo(cx, cy, x = bx + qt.getX(), y = by + qt.getY());
          break;
        }
        case 'T':
        {
          SmoothQuadTo tt = (SmoothQuadTo)seg;
          // The mirrored control is stored in cx, cy, so a chain of T segments keeps reflecting.
          cx = last == 'Q' || last == 'T' ? 2 * x - cx : x;
          cy = last == 'Q' || last == 'T' ? 2 * y - cy : y;
          path.quadTo(cx, cy, x = bx + tt.getX(), y = by + tt.getY());
          break;
        }
        case 'A':
        {
          ArcTo at = (ArcTo)seg;
          double ex = bx + at.getX(), ey = by + at.getY();
          arc(path, x, y, Math.abs(at.getRadiusX()), Math.abs(at.getRadiusY()), at.getAngle(),
              at.getLargeArcFlag(), at.getSweepFlag(), ex, ey);
          x = ex;
          y = ey;
          break;
        }
        case 'Z':
          path.closePath();
          // The current point returns to the subpath start, so a relative segment after Z is
          // measured from there.
          x = sx;
          y = sy;
          break;
        default:
          throw new IllegalStateException(seg.toString());
      }
      last = c;
    }
    return path;
  }

  /**
   * Append the elliptical arc from (x1,y1) to (x2,y2) as SVG defines it
   * (radii, x axis rotation in degrees, large arc and sweep flags).
   */
  static void arc(Path2D.Double path, double x1, double y1, double rx, double ry, double angle,
                  boolean large, boolean sweep, double x2, double y2)
  {
    // A zero radius, or an arc that ends where it starts, becomes a straight line.
    if (rx == 0 || ry == 0 || (x1 == x2 && y1 == y2))
    {
      path.lineTo(x2, y2);
      return;
    }
    double phi = Math.toRadians(angle);
    double cos = Math.cos(phi), sin = Math.sin(phi);
    // The half difference of the end points is rotated by minus the axis angle, giving the start
    // point relative to the chord midpoint in the ellipse's own axes.
    double dx = (x1 - x2) / 2, dy = (y1 - y2) / 2;
    double x1p = cos * dx + sin * dy;
    double y1p = -sin * dx + cos * dy;

    // radii too small to reach the end point are scaled up
    double lambda = (x1p * x1p) / (rx * rx) + (y1p * y1p) / (ry * ry);
    // From (0,0) to (10,0) with both radii 2, x1p is -5 and lambda is 25/4, so both radii are
    // scaled by 2.5 to 5.
    if (lambda > 1)
    {
      rx *= Math.sqrt(lambda);
      ry *= Math.sqrt(lambda);
    }

    double num = rx * rx * ry * ry - rx * rx * y1p * y1p - ry * ry * x1p * x1p;
    double den = rx * rx * y1p * y1p + ry * ry * x1p * x1p;
    // The sign picks which of the two ellipses through both points matches the flags; Math.max
    // stops rounding from giving a negative root after the radii were scaled up.
    double coef = Math.sqrt(Math.max(0, num / den)) * (large == sweep ? -1 : 1);
    double cxp = coef * rx * y1p / ry;
    double cyp = -coef * ry * x1p / rx;
    // The center is rotated back and moved to the chord midpoint: for (0,0) to (10,0) with radii
    // 5, coef is 0 and the center is (5,0).
    double cx = cos * cxp - sin * cyp + (x1 + x2) / 2;
    double cy = sin * cxp + cos * cyp + (y1 + y2) / 2;

    // Start angle and sweep are measured on the unit circle; in that half circle both are pi.
    double theta = angle(1, 0, (x1p - cxp) / rx, (y1p - cyp) / ry);
    double delta = angle((x1p - cxp) / rx, (y1p - cyp) / ry, (-x1p - cxp) / rx, (-y1p - cyp) / ry);
    // The sweep direction follows the flag: negative without it, positive with it.
    if (!sweep && delta > 0) delta -= 2 * Math.PI;
    if (sweep && delta < 0) delta += 2 * Math.PI;

    // Arc2D angles turn the other way in y down coordinates
    Arc2D.Double arc = new Arc2D.Double(cx - rx, cy - ry, 2 * rx, 2 * ry,
      -Math.toDegrees(theta), -Math.toDegrees(delta), Arc2D.OPEN);
    // The arc is built unrotated around the center, then rotated by phi about the center and
    // joined to the current subpath.
    path.append(arc.getPathIterator(AffineTransform.getRotateInstance(phi, cx, cy)), true);
  }

  /**
   * Signed angle from u to v in radians, from minus pi to pi, taken from the cross and dot
   * products.
   */
  private static double angle(double ux, double uy, double vx, double vy)
  {
    return Math.atan2(ux * vy - uy * vx, ux * vx + uy * vy);
  }
}
