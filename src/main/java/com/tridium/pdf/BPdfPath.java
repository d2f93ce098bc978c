package com.tridium.pdf;

import javax.baja.pdf.PdfOp;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.shape.BPath;

/**
 * Renders to its pdf equivalent
 *
 */
public class BPdfPath
  extends BPath
  implements BIPdfWidget
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPdfPath.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public void fromWidget(BWidget widget, PdfOp op)
  {
    // Only frozen properties are copied from the source widget.
    PdfUtil.copyFrozenProps( this, widget );
  }
  
  /**
   * A path is never split across pages.
   */
  public BWidget getToFit(double availHeight)
  {
    return null;
  }
}
