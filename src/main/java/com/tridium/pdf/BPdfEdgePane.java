/*
 * Copies an edge pane for PDF output by converting each of its five regions through
 * PdfUtil.getWidget. A region whose conversion returns null keeps this pane's default. No other
 * properties of the source are copied.
 */
package com.tridium.pdf;

import javax.baja.pdf.PdfOp;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BEdgePane;

/**
 * Renders to its pdf equivalent
 *
 */
public class BPdfEdgePane
  extends BEdgePane
  implements BIPdfWidget
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPdfEdgePane.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public void fromWidget(BWidget widget, PdfOp op)
  {
    // The source must be a BEdgePane; any other widget type makes this cast throw.
    final BEdgePane other = ( BEdgePane )widget;
    BWidget result;
    // Each condition converts one region and sets it only when a widget comes back.
    if( ( result = PdfUtil.getWidget( other.getTop(), op ) ) != null )
      setTop( result );
    if( ( result = PdfUtil.getWidget( other.getLeft(), op ) ) != null )
      setLeft( result );
    if( ( result = PdfUtil.getWidget( other.getRight(), op ) ) != null )
      setRight( result );
    if( ( result = PdfUtil.getWidget( other.getCenter(), op ) ) != null )
      setCenter( result );
    if( ( result = PdfUtil.getWidget( other.getBottom(), op ) ) != null )
      setBottom( result );
  }
  
  public BWidget getToFit( double availHeight )
  {
    return null;
  }
}
