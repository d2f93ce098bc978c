/*
 * PDF version of a polygon shape. fromWidget copies the source widget's frozen properties onto
 * this one, and getToFit returns null for any height.
 */
package com.tridium.pdf;

import javax.baja.pdf.PdfOp;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.shape.BPolygon;

public class BPdfPolygon
  extends BPolygon
  implements BIPdfWidget
{
  public Type getType() { return TYPE; }

  public void fromWidget(BWidget w, PdfOp rtarget)
  {
    PdfUtil.copyFrozenProps(this, w);
  }

  public BWidget getToFit(double height)
  {
    return null;
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BPdfPolygon.class);
}
