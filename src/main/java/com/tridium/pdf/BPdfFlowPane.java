/*
 * Stacks child widgets vertically at full width and splits them across pages. getToFit moves the
 * leading children that fit into a new pane. A BIPdfWidget child that straddles the limit is asked
 * for its own fitting part, and the rest stay in this pane. setupPane replaces children that are
 * not BIPdfWidgets with converted widgets; fromWidget copies nothing.
 */
package com.tridium.pdf;

import javax.baja.pdf.PdfOp;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BPdfFlowPane
  extends BWidget
  implements BIPdfWidget
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPdfFlowPane.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public void fromWidget(BWidget src, PdfOp op)
  {
  }

  public void setupPane()
  {
    BWidget[] children = getChildWidgets();
    for( int i = 0; i < children.length; i++ )
    {
      if( !( children[ i ] instanceof BIPdfWidget ) )
      {
        BWidget widget = PdfUtil.getWidget( children[ i ], null );
        if( widget != null )
          set( children[ i ].getPropertyInParent(), widget );
      }
    }
  }

  /**
   * Needs at least one child, since the first preferred height is read unconditionally.
   */
  public BWidget getToFit(double availHeight)
  {
    final BWidget[] children = getChildWidgets();
    int cnt = 0;
    // childHeight is the total preferred height of children 0..cnt
    double childHeight = children[ 0 ].getPreferredHeight();
    // For example, with heights 30, 40 and 50 and availHeight 60: the sum 30 fits, so cnt becomes
    // 1 and the sum is 70, which ends the loop. Child 0 is moved, and child 1 is offered 60 - 30 =
    // 30.
    while( childHeight <= availHeight && cnt < children.length - 1 )
    {
      cnt++;
      childHeight += children[ cnt ].getPreferredHeight();
    }
    
    final BPdfFlowPane result = new BPdfFlowPane();
    for( int i = 0; i < cnt; i++ )
    {
      // Each child is removed here before it is added to the result, so it has one parent and this
      // pane keeps only what is left for the next page.
      remove( children[ i ].getPropertyInParent() );
      result.add( null, children[ i ] );
    }
    if( children[ cnt ] instanceof BIPdfWidget )
    {
      final double avail = availHeight - ( childHeight - children[ cnt ].getPreferredHeight() );
      final BIPdfWidget widget = ( BIPdfWidget )children[ cnt ];
      final BWidget toFit = widget.getToFit( avail );
      if( toFit != null )
        result.add( null, toFit );
    }
    // Null tells the caller that nothing fitted in the available height.
    return result.getChildWidgets().length == 0 ? null : result;
  }
  
  /**
   * For example, children of 100x20 and 80x30 give a preferred size of 100x50: the widest width
   * and the summed height.
   */
  public void computePreferredSize()
  {
    double width = 0.0;
    double height = 0.0;
    final BWidget[] children = getChildWidgets();
    for( int i = 0; i < children.length; i++ )
    {
      children[ i ].computePreferredSize();
      width = Math.max( width, children[ i ].getPreferredWidth() );
      height += children[ i ].getPreferredHeight();
    }

    setPreferredSize( width, height );
  }

  public void doLayout(BWidget[] children)
  {
    double w = getWidth();
    double vh = getHeight();
    double h = 0;
    for( int i = 0; i < children.length; i++ )
    {
      children[ i ].computePreferredSize();
      double fh = children[ i ].getPreferredHeight();
      // Each child is capped at the pane's height, while the running offset keeps growing.
      if( fh > vh )
        fh = vh;
      
      children[ i ].setBounds( 0, h, w, fh );
      h += fh;
    }
  }
}
