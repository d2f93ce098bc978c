package com.tridium.pdf;

import javax.baja.pdf.PdfOp;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BBorderPane;

/**
 * BIPdfWidget is implemented to provide the ability for less
 * optimal rendering which can potentially fill up a page.
 *
 */
public class BPdfBorderPane
  extends BBorderPane
  implements BIPdfWidget
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPdfBorderPane.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public void fromWidget(BWidget src, PdfOp op)
  {
    // src must be a BBorderPane.
    final BBorderPane other = ( BBorderPane )src;
    setPadding( other.getPadding() );
    setMargin( other.getMargin() );
    setBorder( other.getBorder() );
    setFill( other.getFill() );
    setLayout( other.getLayout() );

    // The label and content are replaced only when a PDF equivalent exists; otherwise this pane
    // keeps its own.
    BWidget widget = PdfUtil.getWidget( other.getLabel(), op );
    if( widget != null )
      setLabel( widget );

    widget = PdfUtil.getWidget( other.getContent(), op );
    if( widget != null )
      setContent( widget );
  }
  
  /**
   * A border pane is never split across pages.
   */
  public BWidget getToFit(double availHeight)
  {
    return null;
  }
}
