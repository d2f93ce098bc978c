/*
 * Builds a PDF-ready copy of a canvas pane. It copies the source's frozen properties, then
 * converts each child through PdfUtil.getWidget, or copies it with newCopy when there is no
 * converted form. fix then walks each child's subtree: it enables disabled buttons, sets
 * overrideClip on nested canvas panes and pushes a base ord into px includes.
 */
package com.tridium.pdf;

import javax.baja.naming.BOrd;
import javax.baja.pdf.PdfOp;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.px.BPxInclude;

/**
 * Renders to its pdf equivalent
 *
 */
public class BPdfCanvasPane
  extends BCanvasPane
  implements BIPdfWidget
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPdfCanvasPane.class);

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
    BWidget[] children = widget.getChildWidgets();
    // baseOrd carries over between iterations: once a BPxInclude child is seen, its base ord is
    // applied to that child and to every later one.
    BOrd baseOrd = BOrd.NULL;
    for( int i = 0; i < children.length; i++ )
    {
      BWidget child = PdfUtil.getWidget( children[ i ], op );
      if( child == null )
        try
        {
          // This is the fallback when no PDF equivalent exists; if the copy fails, the failure is
          // logged and the child is left out.
          child = ( BWidget )children[ i ].newCopy();
        }
        catch( Exception ex )
        {
          PdfUtil.log.warning( "Skipping rendering of widget type " 
            + children[ i ].getType(), ex );
          continue;
        }
      if( child instanceof BPxInclude )
        baseOrd = (( BPxInclude )children[ i ]).getBaseOrd();
      fix( child, baseOrd );
      // The source child's layout is reused so the copy keeps its position on the canvas.
      child.setLayout( children[ i ].getLayout() );
      add( null, child );
    }
  }

  /**
   * Recurses depth-first through the whole subtree with one baseOrd. The if/else chain gives each
   * widget at most one of the three adjustments.
   */
  public static void fix( BWidget widget, BOrd baseOrd )
  {
    if( widget instanceof BButton && !widget.getEnabled() )
      widget.setEnabled( true );
    else if( widget instanceof BCanvasPane )
      (( BCanvasPane )widget).overrideClip = true;
    else if( widget instanceof BPxInclude )
    {
      ( ( BPxInclude )widget ).setBaseOrd( baseOrd );
      widget.computePreferredSize();
    }

    BWidget[] children = widget.getChildWidgets();
    for( int i = 0; i < children.length; i++ )
      fix( children[ i ], baseOrd );
    
  }

  
  public BWidget getToFit( double availHeight )
  {
    return null;
  }
}
