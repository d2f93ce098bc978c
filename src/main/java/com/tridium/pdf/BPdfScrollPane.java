/*
 * PDF version of a scroll pane that shows all of its content scaled down instead of scrolling.
 * doLayout and paint apply the same test. If the content's preferred size is strictly smaller than
 * the pane in both directions, it is laid out at pane size and painted normally. Otherwise both
 * compute one uniform factor: layout enlarges the content bounds by it, and paint shrinks the
 * graphics by the same amount, so the whole content lands inside the pane.
 */
package com.tridium.pdf;

import javax.baja.gx.BTransform;
import javax.baja.gx.Graphics;
import javax.baja.pdf.PdfOp;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BScrollPane;

public class BPdfScrollPane
  extends BScrollPane
  implements BIPdfWidget
{
  public Type getType() { return TYPE; }

  public void fromWidget(BWidget w, PdfOp rtarget)
  {
    BWidget orgContent = PdfUtil.getWidget(((BScrollPane)w).getContent(),rtarget);
    // Content is replaced only when PdfUtil returns a PDF version; otherwise the pane keeps its
    // current content.
    if (orgContent!=null)
    {
      setContent(orgContent);
    }
  }

  public BWidget getToFit(double height)
  {
    return null;
  }

  public void doLayout(BWidget[] kids)
  {
    BWidget content = getContent();
    
    double cw = getWidth();
    double ch = getHeight();
    double kcw = content.getPreferredWidth();
    double kch = content.getPreferredHeight();

    // Strict comparison: content exactly as wide or as tall as the pane takes the scaling branch,
    // with a fit of 1 in that case.
    if (kcw < cw && kch < ch)
    {
      content.setBounds(0,0,cw,ch);
    }
    else
    {           
      double xscale = kcw / cw;
      double yscale = kch / ch;
      // Example: pane 100x50 and content 300x50 give xscale 3, yscale 1 and fit 1/3, so the
      // content is laid out at 300x150.
      double fit    = 1.0/ Math.max(xscale,yscale);

      content.setBounds(0,0,cw/fit,ch/fit);
    }
  }

  public void paint(Graphics g)
  {
    BWidget content = getContent();
    
    // Preferred size is recomputed so this test uses the same numbers doLayout used.
    content.computePreferredSize();
    
    double cw = getWidth();
    double ch = getHeight();
    double kcw = content.getPreferredWidth();
    double kch = content.getPreferredHeight();

    if (kcw < cw && kch < ch)
    {
      super.paint(g);
    }
    else
    {           
      g.push();
      try
      {        
        double xscale = kcw / cw;
        double yscale = kch / ch;
        double fit    = 1.0/ Math.max(xscale,yscale);
        
        // With fit 1/3, the 300x150 content laid out by doLayout is drawn back at 100x50, the
        // pane's size.
        g.transform(BTransform.makeScale(fit,fit));
        
        content.paint(g);
      }
      finally
      {
        g.pop();
      }
    }
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BPdfScrollPane.class);
}
