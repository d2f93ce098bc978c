package com.tridium.pdf.gx;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.gx.Size;

/**
 * A page of a PdfDocument with its content stream and the fonts
 * and images that the content uses.
 *
 * << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792]
 *    /Resources << /Font << /Helvetica 5 0 R >> /XObject << /Im1 9 0 R >> >>
 *    /Contents 4 0 R >>
 */
public class PdfPage extends PdfObject
{
  public PdfPage(PdfDocument parent, int objectId, int generationNum)
  {
    super(parent, objectId, generationNum);
    // Every page takes a new content stream from its document when it is built.
    contents = parent.createStream();
  }

  public PdfStream getContentStream()
  {
    return contents;
  }

  /**
   * Use the font object of the given id under the given resource name.
   */
  public void addFont(String name, int fontObjectId)
  {
    // A second font under the same name replaces the earlier id but keeps the name's first
    // position in the dictionary.
    fonts.put(name, new Integer(fontObjectId));
  }

  /**
   * Use the image under the given resource name.
   */
  public void addXObject(String name, PdfImageStream image)
  {
    // A second image under the same name replaces the first, and the replaced image is then never
    // written.
    xobjects.put(name, image);
  }

  /**
   * Write the page, its content stream and its images.
   */
  public void toPdf() throws IOException
  {
    PdfDocument doc = getParent();
    Size size = doc.getPageSize();

    StringBuffer s = new StringBuffer();
    // A page tree id of 2 gives "/Parent 2 0 R". The MediaBox takes the document page size, such
    // as 612 by 792.
    s.append("<< /Type /Page /Parent " + doc.getPageTreeId() + " 0 R");
    s.append(" /MediaBox [0 0 " + size.width + " " + size.height + "]");
    s.append(" /Resources << /ProcSet [/PDF /Text /ImageC]");
    s.append(" /Font <<");
    // Entries come out in the order they were added. With no fonts, an empty "/Font << >>" is
    // still written.
    for (Iterator i = fonts.entrySet().iterator(); i.hasNext();)
    {
      Map.Entry e = (Map.Entry)i.next();
      s.append(" /" + e.getKey() + " " + e.getValue() + " 0 R");
    }
    s.append(" >> /XObject <<");
    for (Iterator i = xobjects.entrySet().iterator(); i.hasNext();)
    {
      Map.Entry e = (Map.Entry)i.next();
      s.append(" /" + e.getKey() + " " + ((PdfImageStream)e.getValue()).getObjectId() + " 0 R");
    }
    s.append(" >> >> /Contents " + contents.getObjectId() + " " + contents.getGenerationNum() + " R >>");

    // The offset is marked before the "obj" line so the cross reference points at the start of the
    // object.
    doc.markOffset(getObjectId());
    doc.writeln(getObjectId() + " " + getGenerationNum() + " obj");
    doc.writeln(s.toString());
    doc.writeln("endobj");

    // The content stream and the images follow the page object, and each marks its own offset.
    contents.toPdf();
    for (Iterator i = xobjects.values().iterator(); i.hasNext();)
      ((PdfImageStream)i.next()).toPdf();
  }

//////////////////////////////////////////////////////////////////////////
// Attributes
//////////////////////////////////////////////////////////////////////////

  private PdfStream contents;
  private LinkedHashMap fonts = new LinkedHashMap();       // resource name -> font object id
  private LinkedHashMap xobjects = new LinkedHashMap();    // resource name -> PdfImageStream
}
