package com.tridium.pdf;

/**
 * This class represents an error thrown by the PDF package.
 */
public class PdfException
        extends RuntimeException
{
/*- Constructor -*/

  public PdfException(String msg)
  {
    super(msg);
  }
}
