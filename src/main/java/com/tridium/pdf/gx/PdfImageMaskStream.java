package com.tridium.pdf.gx;

/**
 * The mask of a PdfImageStream: one bit a pixel, each row starting
 * a new byte, 1 where the pixel is fully transparent and not painted.
 */
public class PdfImageMaskStream extends PdfStream
{
  public PdfImageMaskStream(PdfDocument parent, int objectId, int generationNum)
  {
    super(parent, objectId, generationNum);
  }

  public void setImageSize(int width, int height)
  {
    this.width = width;
    this.height = height;
  }

  protected String getDictionary()
  {
    // If setImageSize was never called, width and height are written as 0. The bits are one per
    // pixel with no colour space.
    return "/Type /XObject /Subtype /Image /Width " + width + " /Height " + height +
      " /ImageMask true /BitsPerComponent 1 ";
  }

  private int width;
  private int height;
}
