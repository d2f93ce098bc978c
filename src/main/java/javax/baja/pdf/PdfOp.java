/*
 * Wraps an ExportOp with a page size in whole points and sends output to the wrapped op's stream.
 */
package javax.baja.pdf;

import java.io.OutputStream;

import javax.baja.file.ExportOp;

public class PdfOp
  extends ExportOp
{
  public static PdfOp make(ExportOp op, double width, double height)
  {
    return new PdfOp(op, width, height);
  }

  public int getWidth()
  {
    return width;
  }

  public int getHeight()
  {
    return height;
  }

  public OutputStream getOutputStream()
  {
    // Writes go to the stream of the op that was wrapped.
    return op.getOutputStream();
  }

  //////////////////////////////////////////////////////////////////////////
  // Package
  //////////////////////////////////////////////////////////////////////////

  // width and height are given in inches and stored in points (72 per inch)
  PdfOp(ExportOp op, double width, double height)
  {
    super(op);
    this.op = op;
    // The int cast truncates, so 8.27 inches gives 595.44 and is stored as 595.
    this.width  = (int)(width  * 72.0);
    this.height = (int)(height * 72.0);
  }

  ExportOp op;
  int width;
  int height;
}
