package com.tridium.pdf.gx;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A PDF stream object: its bytes are collected as they are printed
 * and written with their length when the stream is finished.
 *
 * 4 0 obj
 * << /Length 44 >>
 * stream
 * ...
 * endstream
 * endobj
 */
public class PdfStream extends PdfObject
{
  public PdfStream(PdfDocument parent, int objectId, int generationNum)
  {
    super(parent, objectId, generationNum);
  }

  public void print(String s) throws IOException
  {
    // ISO-8859-1 gives one byte per char, so /Length counts what was printed. Chars outside
    // Latin-1 are written as '?'.
    buf.write(s.getBytes(StandardCharsets.ISO_8859_1));
  }

  public void print(byte[] b) throws IOException
  {
    buf.write(b);
  }

  public void println(String s) throws IOException
  {
    print(s);
    buf.write('\n');
  }

  /**
   * Write this stream as one indirect object.
   */
  public void toPdf() throws IOException
  {
    PdfDocument doc = getParent();
    doc.markOffset(getObjectId());
    doc.writeln(getObjectId() + " " + getGenerationNum() + " obj");
    // /Length is the count of buffered bytes. The newline written after them does not count, so 44
    // printed bytes give "/Length 44".
    doc.writeln("<< " + getDictionary() + "/Length " + buf.size() + " >>");
    doc.writeln("stream");
    doc.write(buf.toByteArray());
    // Ends the data with a newline so endstream starts on its own line.
    doc.writeln("");
    doc.writeln("endstream");
    doc.writeln("endobj");
  }

  /**
   * Entries of the stream dictionary besides its length, each followed by a space.
   */
  protected String getDictionary()
  {
    // Subclass entries end with a space because "/Length" is appended directly after them.
    return "";
  }

  protected ByteArrayOutputStream buf = new ByteArrayOutputStream();
}
