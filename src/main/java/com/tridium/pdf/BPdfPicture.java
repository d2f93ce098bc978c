/*
 * PDF version of a picture widget. fromWidget copies the source widget's frozen properties onto
 * it, and getToFit returns null for any height. When paint gets a PdfGraphics and impl is set, it
 * writes the image's raw pixels into the PDF at dx, dy. Otherwise it uses the normal picture
 * paint.
 */
package com.tridium.pdf;

import com.tridium.gx.ImagePeer;
import com.tridium.pdf.gx.PdfGraphics;

import javax.baja.gx.Graphics;
import javax.baja.pdf.PdfOp;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BPicture;
import javax.baja.ui.BWidget;

public class BPdfPicture
  extends BPicture
  implements BIPdfWidget
{
  public Type getType() { return TYPE; }

  public void fromWidget(BWidget w, PdfOp rtarget)
  {
    PdfUtil.copyFrozenProps(this, w);
  }

  public BWidget getToFit(double height)
  {
    return null;
  }
  
  public void paint(Graphics g)
  {    
    if ((g instanceof PdfGraphics) && (this.impl!=null))
    {
      PdfGraphics pdfgfx = (PdfGraphics)g;
      
      // The peer is synced before its pixels and size are read, so drawImage gets its current
      // data.
      ImagePeer peer = impl.ensurePeer();
      peer.sync();
      
      // Width and height are truncated to int for drawImage.
      pdfgfx.drawImage
        (peer.getPixels(), (int)peer.getWidth(), (int)peer.getHeight(), dx, dy);
    }
    else
    {
      super.paint(g);
    }
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BPdfPicture.class);
}
