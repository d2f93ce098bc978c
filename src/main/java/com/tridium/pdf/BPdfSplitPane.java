/*
 * PDF copy of a split pane. fromWidget swaps in PDF versions of both child widgets where PdfUtil
 * supplies them and keeps the existing children otherwise. It then copies the divider width,
 * divider position and orientation from the source.
 */
package com.tridium.pdf;

import javax.baja.pdf.PdfOp;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BSplitPane;

public class BPdfSplitPane
  extends BSplitPane
  implements BIPdfWidget
{
  public Type getType() { return TYPE; }

  public void fromWidget(BWidget w, PdfOp rtarget)
  {
    BSplitPane w2 = (BSplitPane)w;

    BWidget orgwidg1 = PdfUtil.getWidget(w2.getWidget1(),rtarget);
    if (orgwidg1!=null)
    {
      setWidget1(orgwidg1);
    }
    
    BWidget orgwidg2 = PdfUtil.getWidget(w2.getWidget2(),rtarget);
    if (orgwidg2!=null)
    {
      setWidget2(orgwidg2);
    }
    
    setDividerWidth(w2.getDividerWidth());    
    setDividerPosition(w2.getDividerPosition());
    // The divider is made unmovable whatever the source's setting is.
    setMoveableDivider(false);
    setOrientation(w2.getOrientation());

  }

  public BWidget getToFit(double height)
  {
    return null;
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BPdfSplitPane.class);
}
