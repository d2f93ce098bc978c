/*
 * Copies a grid pane for PDF output. Every frozen property of the source is set on this pane. Then
 * each child that PdfUtil.getWidget converts is added in the source order.
 */
package com.tridium.pdf;

import javax.baja.pdf.PdfOp;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BGridPane;

/**
 * Renders to its pdf equivalent
 *
 */
public class BPdfGridPane
  extends BGridPane
  implements BIPdfWidget
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPdfGridPane.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public void fromWidget(BWidget widget, PdfOp op)
  {
    final SlotCursor sc = widget.getProperties();
    while( sc.next() )
    {
      final Property p = sc.property();
      if( p.isFrozen() )
        set( p.getName(), widget.get( p ) );
    }
    // A child with no PDF equivalent is dropped here, whereas the canvas pane falls back to
    // newCopy.
    BWidget[] children = widget.getChildWidgets();
    for( int i = 0; i < children.length; i++ )
    {
      BWidget child = PdfUtil.getWidget( children[ i ], op );
      if( child != null )
        add( null, child );
    }
  }
  
  public BWidget getToFit(double availHeight)
  {
    return null;
  }
}
