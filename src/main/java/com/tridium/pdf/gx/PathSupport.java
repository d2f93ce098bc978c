/*
 * Turns a path geometry into PDF path operators written to the graphics target's content stream.
 * doPath walks the segments in order and tracks three things: the current point, the start of the
 * subpath and the last curve control point. Each coordinate is mapped through the graphics'
 * transX/transY, and relative segments are offset from the current point. Lines and moves emit "l"
 * and "m", and closes emit "h". Cubic and quadratic curves are both written as cubic "c"
 * operators. The curve helpers update the shared current point in place and return the control
 * point that a following smooth segment reflects.
 */
package com.tridium.pdf.gx;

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
import javax.baja.gx.Point;
import javax.baja.sys.BajaRuntimeException;

public class PathSupport
{
  public static void doPath(PdfGraphics g, IPathGeom pg)
  {
    try
    {
      PdfStream cs  = g.target.getContentStream();
      Segment seg;
      // The current point starts at the transformed origin and is mutated in place by every
      // segment and helper, so all of them see the same position.
      Point p = new Point(g.transX(0), g.transY(0));
      Point start = new Point();
      Point last_cp = null;
      // Reused by every curve helper as its return value, so last_cp usually aliases cp; the
      // helpers must read last_cp before they overwrite cp.
      Point cp = new Point();

      for (int i=0; i<pg.size(); i++)
      {
        seg = pg.segment(i);
        // a relative segment is taken from the current point
        double dx = seg.isRelative() ? p.x : 0;
        // For y the current position is taken relative to transY(0), so transY(y) + dy gives
        // transY(y) + p.y - transY(0).
        double dy = seg.isRelative() ? p.y - g.transY(0) : 0;

        switch (seg.getCommand())
        {
          // ops that can disrupt curves
          case 'L':
          case 'l':
          case 'M':
          case 'm':
          case 'Z':
          case 'z':
          case 'A':
          case 'a':
          case 'H':
          case 'h':
          case 'V':
          case 'v':
            // Any of these commands breaks a curve chain, so a following S/s or T/t uses the
            // current point itself as its first control point instead of a reflection.
            last_cp = null;
        }

        switch (seg.getCommand())
        {
          case 'L':
          case 'l':
            LineTo lt = (LineTo)seg;
            p.set(g.transX(lt.getX()) + dx, g.transY(lt.getY()) + dy);
            cs.println(p.x + " " + p.y + " l");
            break;
          case 'M':
          case 'm':
            MoveTo mt = (MoveTo)seg;
            p.set(g.transX(mt.getX()) + dx, g.transY(mt.getY()) + dy);
            start.set(p.x, p.y);
            cs.println(p.x + " " + p.y + " m");
            break;
          case 'C':
          case 'c':
            last_cp = curveTo(g, (CurveTo)seg, cp, p);
            break;
          case 'S':
          case 's':
            last_cp = smoothCurveTo(g, (SmoothCurveTo)seg, cp, p, last_cp);
            break;
          case 'Q':
          case 'q':
            last_cp = quadTo(g, (QuadTo)seg, cp, p);
            break;
          case 'T':
          case 't':
            last_cp = smoothQuadTo(g, (SmoothQuadTo)seg, cp, p, last_cp);
            break;
          case 'A':
          case 'a':
            arcTo(g, (ArcTo)seg, p);
            break;
          case 'Z':
          case 'z':
            cs.println("h");
            // Closing returns the current point to the start recorded by the last move.
            p.set(start.x, start.y);
            break;
          case 'H':
          case 'h':
            p.set(g.transX(((HLineTo)seg).getX()) + dx, p.y);
            cs.println(p.x + " " + p.y + " l");
            break;
          case 'V':
          case 'v':
            p.set(p.x, g.transY(((VLineTo)seg).getY()) + dy);
            cs.println(p.x + " " + p.y + " l");
            break;
          default:
            // Any command not listed here stops the whole path with the segment's text in the
            // message.
            throw new IllegalStateException(seg.toString());
        }
      }
    }
    catch (IOException e)
    {
      // doPath declares no checked exceptions, so stream write failures surface unchecked.
      throw new BajaRuntimeException(e);
    }
  }

  protected static Point quadTo(PdfGraphics g, QuadTo seg, Point cp, Point p)
    throws IOException
  {
    double x = g.transX(seg.getX());
    double y = g.transY(seg.getY());
    double cx = g.transX(seg.getX1());
    double cy = g.transY(seg.getY1());
    if (seg.isRelative())
    {
      x += p.x;
      y += p.y - g.transY(0);
      cx += p.x;
      cy += p.y - g.transY(0);
    }
    quadAsCubic(g.target.getContentStream(), p, cx, cy, x, y);
    p.set(x, y);
    // The quadratic's control point is kept so that a following T/t can mirror it.
    cp.set(cx, cy);
    return cp;
  }

  protected static Point smoothQuadTo(PdfGraphics g, SmoothQuadTo seg, Point cp, Point p, Point last_cp)
    throws IOException
  {
    double x = g.transX(seg.getX());
    double y = g.transY(seg.getY());
    double cx = p.x;
    double cy = p.y;
    if (last_cp != null)
    {
      // The previous control point is reflected through the current point: with p=(10,0) and
      // last_cp=(8,2), the control becomes (12,-2). This must happen before cp.set below, because
      // last_cp is usually the same object as cp.
      cx += p.x - last_cp.x;
      cy += p.y - last_cp.y;
    }
    if (seg.isRelative())
    {
      x += p.x;
      y += p.y - g.transY(0);
    }
    quadAsCubic(g.target.getContentStream(), p, cx, cy, x, y);
    p.set(x, y);
    cp.set(cx, cy);
    return cp;
  }

  /**
   * PDF has no quadratic curve: write the cubic equivalent of the one
   * from p with control point cx,cy to x,y.
   */
  private static void quadAsCubic(PdfStream cs, Point p, double cx, double cy, double x, double y)
    throws IOException
  {
    // Each cubic control point lies two thirds of the way from an endpoint toward the quadratic
    // control point: from p=(0,0) with control (3,3) to (6,0), this writes "2.0 2.0 4.0 2.0 6.0
    // 0.0 c".
    cs.println((p.x + 2 * (cx - p.x) / 3) + " " + (p.y + 2 * (cy - p.y) / 3) + " " +
      (x + 2 * (cx - x) / 3) + " " + (y + 2 * (cy - y) / 3) + " " + x + " " + y + " c");
  }

  protected static Point curveTo(PdfGraphics g, CurveTo seg, Point cp, Point p)
    throws IOException
  {
    double x = g.transX(seg.getX());
    double y = g.transY(seg.getY());
    double cx1 = g.transX(seg.getX1());
    double cy1 = g.transY(seg.getY1());
    double cx2 = g.transX(seg.getX2());
    double cy2 = g.transY(seg.getY2());
    if (seg.isRelative())
    {
      x += p.x;
      y += p.y - g.transY(0);
      cx1 += p.x;
      cy1 += p.y - g.transY(0);
      cx2 += p.x;
      cy2 += p.y - g.transY(0);
    }
    PdfStream cs = g.target.getContentStream();
    cs.println(cx1 + " " + cy1 + " " + cx2 + " " + cy2 + " " + x + " " + y + " c");
    p.set(x, y);
    // Only the second control point is remembered, because S/s reflects the one nearest the
    // current point.
    cp.set(cx2, cy2);
    return cp;
  }

  protected static Point smoothCurveTo(PdfGraphics g, SmoothCurveTo seg, Point cp, Point p, Point last_cp)
    throws IOException
  {
    double x  = g.transX(seg.getX());
    double y  = g.transY(seg.getY());
    double cx1 = p.x;
    double cy1 = p.y;
    double cx2 = g.transX(seg.getX2());
    double cy2 = g.transY(seg.getY2());
    if (last_cp != null)
    {
      // The implicit first control point is the previous second control point mirrored about the
      // current point, or the current point itself when there is none.
      cx1 += p.x - last_cp.x;
      cy1 += p.y - last_cp.y;
    }
    if (seg.isRelative())
    {
      x += p.x;
      y += p.y - g.transY(0);
      cx2 += p.x;
      cy2 += p.y - g.transY(0);
    }
    PdfStream cs = g.target.getContentStream();
    cs.println(cx1 + " " + cy1 + " " + cx2 + " " + cy2 + " " + x + " " + y + " c");
    p.set(x, y);
    cp.set(cx2, cy2);
    return cp;
  }

  protected static void arcTo(PdfGraphics g, ArcTo seg, Point p) throws IOException
  {
    System.out.println("PathSupport.arcTo converting arc to PDF: " + seg.toString());
    double xradius = seg.getRadiusX();
    double yradius = seg.getRadiusY();
    double startPointX = p.x;
    double startPointY = p.y;
    // Only the end point is transformed; the radii are used as given.
    double endPointX = g.transX(seg.getX());
    double endPointY = g.transY(seg.getY());
    System.out.println("Starting point: " + startPointX + " , " + startPointY);
    if (seg.isRelative())
    {
      endPointX += startPointX;
      endPointY += startPointY - g.transY(0);
    }
    double a = xradius;
    double b = yradius;

    double c;
    // c becomes the straight-line distance between the start and end points.
    c = startPointX - endPointX;
    c *= c;
    double d = endPointY - startPointY;
    c += d * d;
    c = Math.sqrt(c);

    // gamma is the angle between sides a and b of a triangle whose third side is c, by the law of
    // cosines.
    double gamma = Math.acos((a * a + b * b - c * c) / (2 * a * b));

    if(seg.getLargeArcFlag() && seg.getSweepFlag() && gamma == 0)
    {
      double sweepAngle = 360;
    }

    // the arc itself is not written; only the current point advances
    g.target.getContentStream();

    p.set(endPointX, endPointY);
  }
}
