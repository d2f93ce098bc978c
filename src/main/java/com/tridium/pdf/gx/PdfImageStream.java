package com.tridium.pdf.gx;

import java.io.IOException;

/**
 * An image XObject of 8 bit RGB samples whose fully transparent
 * pixels are masked out by its PdfImageMaskStream.
 */
public class PdfImageStream extends PdfStream
{
  public PdfImageStream(PdfDocument parent, int objectId, int generationNum)
  {
    super(parent, objectId, generationNum);
    // Each image creates its own mask when it is built, so the /Mask reference always has an
    // object id to name.
    maskStream = parent.createImageMaskStream();
  }

  /**
   * Append a byte of the 1 bit per pixel transparency mask.
   */
  public void mask(byte b) throws IOException
  {
    // Each call adds one byte. Callers must end every row on a byte boundary, as the mask expects.
    maskStream.print(new byte[] { b });
  }

  public void setImageSize(int width, int height)
  {
    this.width = width;
    this.height = height;
    // Keeps the mask the same size as the image.
    maskStream.setImageSize(width, height);
  }

  /**
   * Write the image and its mask.
   */
  public void toPdf() throws IOException
  {
    super.toPdf();
    // The mask object is written straight after the image that refers to it.
    maskStream.toPdf();
  }

  protected String getDictionary()
  {
    return "/Type /XObject /Subtype /Image /Width " + width + " /Height " + height +
      " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Mask " + maskStream.getObjectId() + " 0 R ";
  }

  private PdfImageMaskStream maskStream;
  private int width;
  private int height;
}
