package com.tridium.pdf;

import javax.baja.pdf.PdfOp;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;

/**
 * BIPdfWidget is implemented to provide the ability for less
 * optimal rendering which can potentially fill up a page.
 *
 */
public class BPdfLabel
  extends BLabel
  implements BIPdfWidget
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPdfLabel.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public void fromWidget(BWidget widget, PdfOp op)
  {
    final SlotCursor sc = widget.getProperties();
    while( sc.next() )
    {
      final Property p = sc.property();
      // Source properties are skipped when this label has no value under that name.
      if( p.isFrozen() && get( p.getName() ) != null )
        set( p.getName(), widget.get( p ) );
    }
  }

  /**
   * A label is never split across pages.
   */
  public BWidget getToFit(double availHeight)
  {
    return null;
  }
}
