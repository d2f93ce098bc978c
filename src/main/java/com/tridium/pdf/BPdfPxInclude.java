/*
 * Builds a PDF copy of a px include. fromWidget syncs the source, takes a PDF version of its root
 * widget (or a plain copy), runs BPdfCanvasPane.fix on it with the source's base ord, and stores
 * it in the root property sized to the source's layout. paint draws that root inside a pushed
 * graphics state, then strokes an outline around this widget's bounds.
 */
package com.tridium.pdf;

import javax.baja.gx.Graphics;
import javax.baja.pdf.PdfOp;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLayout;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.px.BPxInclude;

public class BPdfPxInclude
  extends BPxInclude
  implements BIPdfWidget
{
  public BWidget getRoot() { return (BWidget)get(root); }
  public void setRoot(BWidget v) { set(root, v, null); }
  public static final Property root = newProperty(0, new BNullWidget(), null);

  public Type getType() { return TYPE; }

  public void fromWidget(BWidget w, PdfOp rtarget)
  {
    BPxInclude w2 = (BPxInclude)w;

    w2.sync();
    
    BWidget orgRoot = PdfUtil.getWidget(w2.getRootWidget(),rtarget);
    // When PdfUtil returns no PDF version, the source root is copied with newCopy, so root is
    // always replaced here.
    if (orgRoot==null)
    {
      orgRoot = (BWidget)w2.getRootWidget().newCopy();
    }
    
    BPdfCanvasPane.fix(orgRoot,w2.getBaseOrd());
    
    setRoot(orgRoot);    
    setLayout(w2.getLayout());
    // The root is pinned at the origin with the include's width and height, so it fills this
    // widget whatever its own layout was.
    orgRoot.setLayout(BLayout.makeAbs(0,0,w2.getLayout().getWidth(),w2.getLayout().getHeight()));
    orgRoot.setBounds(0,0,w2.getLayout().getWidth(),w2.getLayout().getHeight());    
  }

  public BWidget getToFit(double height)
  {
    return null;
  }
  
  public void paint(Graphics g)
  {
    g.push();
    try
    {
      getRoot().paint(g);
    }
    finally
    {
      g.pop();
    }
    
    // The outline is stroked after pop, so graphics changes made while painting the root do not
    // affect it.
    g.strokeRect(0,0,getWidth(),getHeight());
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BPdfPxInclude.class);
}
