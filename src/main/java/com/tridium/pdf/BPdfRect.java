/*
 * PDF version of a rectangle shape. fromWidget copies the source widget's frozen properties onto
 * this one, and getToFit returns null for any height.
 */
package com.tridium.pdf;

import javax.baja.pdf.PdfOp;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.shape.BRect;

public class BPdfRect
  extends BRect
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

  public static final Type TYPE = Sys.loadType(BPdfRect.class);
}
