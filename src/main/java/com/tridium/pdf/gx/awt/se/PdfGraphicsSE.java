/*
 * Writes shapes as PDF path operators into the target page's content stream. strokePath and
 * fillPath build the path through PathSupportSE.doPath and then append the paint operator, so the
 * operator always follows the path it applies to. doEllipse instead walks a Java2D ellipse outline
 * itself and writes one operator per segment. Any IOException from the stream is rethrown
 * unchecked as a BajaRuntimeException.
 */
package com.tridium.pdf.gx.awt.se;

import com.tridium.pdf.gx.PdfGraphics;
import com.tridium.pdf.gx.PdfPage;
import com.tridium.pdf.gx.PdfStream;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.PathIterator;
import java.io.IOException;

import javax.baja.gx.IEllipseGeom;
import javax.baja.gx.IPathGeom;
import javax.baja.sys.BajaRuntimeException;

public class PdfGraphicsSE extends PdfGraphics
{
  protected PdfPage getTarget()
  {
    return target;
  }

  protected void strokePath(IPathGeom geom)
  {
    try
    {
      PdfStream ps = target.getContentStream();
      PathSupportSE.doPath(this, geom);
      ps.println("S"); // S = stroke, the path closes only where it says so
    }
    catch (IOException e)
    {
      throw new BajaRuntimeException(e);
    }
  }

  protected void fillPath(IPathGeom geom)
  {
    try
    {
      PdfStream ps = target.getContentStream();
      PathSupportSE.doPath(this, geom);
      ps.println("h f"); // h = close, f=fill
    }
    catch (IOException e)
    {
      throw new BajaRuntimeException(e);
    }
  }

  protected void doEllipse(IEllipseGeom geom)
  {
    try
    {
      PdfStream ps = target.getContentStream();

      // The box's top-left y is transY minus the height, so a transY result of 700 with height 50
      // puts the box at y 650 to 700; width and height are used untransformed.
      Shape shape = new Ellipse2D.Double(transX(geom.x()), transY(geom.y()) - geom.height(),
        geom.width(), geom.height());
      // An identity transform leaves the coordinates as computed above, so they are written
      // unchanged.
      PathIterator pi = shape.getPathIterator(new AffineTransform());
      // Six floats hold the up to three points a cubic segment returns.
      float[] pt = new float[6];
      while (!pi.isDone())
      {
        int type = pi.currentSegment(pt);
        if (!Float.isNaN(pt[0])) // skip the segment if x is NaN
        {
          switch (type)
          {
            case PathIterator.SEG_MOVETO:
              ps.println(pt[0] + " " + pt[1] + " m");
              break;
            case PathIterator.SEG_LINETO:
              ps.println(pt[0] + " " + pt[1] + " l");
              break;
            // Only the first two points are written here, with the v operator.
            case PathIterator.SEG_QUADTO:
              ps.println(pt[0] + " " + pt[1] + " " + pt[2] + " " + pt[3] + " v");
              break;
            case PathIterator.SEG_CUBICTO:
              ps.println(pt[0] + " " + pt[1] + " " + pt[2] + " " + pt[3] + " " + pt[4] + " " + pt[5] + " c");
              break;
            case PathIterator.SEG_CLOSE:
              ps.println("h");
              break;
          }
        }
        // This runs for skipped segments too; without it the loop would never advance past a NaN
        // segment.
        pi.next();
      }
    }
    catch (IOException e)
    {
      throw new BajaRuntimeException(e);
    }
  }
}
