package com.tridium.pdf.gx;

import com.tridium.gx.micro.MicroFontPeer;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.baja.gx.BFont;
import javax.baja.gx.Insets;
import javax.baja.gx.Size;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.util.Lexicon;

/**
 * Writes a PDF straight to the stream, recording the byte offset of each object for the cross
 * reference table. Ids 1 and 2 are the catalog and page tree; pages, streams and fonts take ids
 * from 3 upward and ids are never reused.
 */
public class PdfDocument
{
//////////////////////////////////////////////////////////////////////////
// Document
//////////////////////////////////////////////////////////////////////////

  private static byte[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
  /**
   * Incremented for every document id, so two ids made in the same millisecond with the same free
   * memory still differ.
   */
  private static long seq = System.currentTimeMillis();

  /**
   * Write the header to the PDF document output.
   */
  public void start()
  {
    // write the header
    writeln("%PDF-" + version);

    // write a comment that indicates binary data
    write(new byte[] { '%', (byte)0xAA, (byte)0xAB, (byte)0xAC, (byte)0xAD, '\n' });
  }

  /**
   * Finish this PDF document by writing the footer, trailer, and final
   * end of file comment.
   */
  public void end()
  {
    // The last page is only written here, and the footer lists every page and font, so this must
    // run once, after all drawing.
    try
    {
      // finish the current page's contents
      if (currentPage != null) currentPage.toPdf();

      // write the footer
      writeFooter();

      // flush stream
      out.flush();
    }
    catch (IOException e) { throw new BajaRuntimeException(e); }
  }

//////////////////////////////////////////////////////////////////////////
// Page Management
//////////////////////////////////////////////////////////////////////////

  /**
   * Finish the current page and add a new one for the PDF document.
   */
  public PdfPage addNewPage()
  {
    try
    {
      // The previous page is written before the new one becomes current, so page contents appear
      // in the order the pages were added.
      if (currentPage != null) currentPage.toPdf();
      currentPage = new PdfPage(this, numObjects++, 0);
      pages.add(currentPage);
      graphics.setPage(currentPage);
      return currentPage;
    }
    catch (IOException e) { throw new BajaRuntimeException(e); }
  }

  /**
   * Get the current page or null if no pages have been added yet.
   */
  public PdfPage getCurrentPage() { return currentPage; }

  /**
   * Get the number of the current page, which is equivalent to
   * the number of pages that have been added to the document so far.
   */
  public int getCurrentPageNumber() { return pages.size(); }

  /**
   * Get the PDF default page size.  This size defaults to 612 x 792
   * unless another size is passed to the constructor.
   */
  public Size getPageSize() { return pageSize; }

  /**
   * Set the PDF default page size.
   */
  public void setPageSize(double w, double h)
  {
    // The Size is changed in place, so a reference obtained from getPageSize sees the new value.
    pageSize.set(w, h);
  }

  /**
   * Get the PDF default page margins.  The left, top, right, and bottom
   * default to 36 when the document is constructed.
   */
  public Insets getMargins() { return margins; }

  /**
   * Set the PDF default page margins.
   */
  public void setMargins(double l, double t, double r, double b)
  {
    // The Insets are changed in place, as with setPageSize.
    margins.set(l, t, r, b);
  }

//////////////////////////////////////////////////////////////////////////
// PDF Specific
//////////////////////////////////////////////////////////////////////////

  public PdfGraphics getGraphics()
  {
    return graphics;
  }

  /**
   * Create a new PdfStream for this document.  The stream will
   * be initialized with the following parameters:
   * <ul>
   *   <li><code>objectId</code> A unique integer id</li>
   *   <li><code>generationNum</code> Always zero</li>
   * </ul>
   */
  public PdfStream createStream()
  {
    // Each stream takes the next object id.
    return new PdfStream(this, numObjects++, 0);
  }

  /**
   * Create a new PdfImageStream for this document.  The stream will
   * be initialized with the following parameters:
   * <ul>
   *   <li><code>objectId</code> A unique integer id</li>
   *   <li><code>generationNum</code> Always zero</li>
   * </ul>
   */
  public PdfImageStream createImageStream()
  {
    return new PdfImageStream(this, numObjects++, 0);
  }

  /**
   * Create a new PdfImageMaskStream for this document.  The stream will
   * be initialized with the following parameters:
   * <ul>
   *   <li><code>objectId</code> A unique integer id</li>
   *   <li><code>generationNum</code> Always zero</li>
   * </ul>
   */
  public PdfImageMaskStream createImageMaskStream()
  {
    return new PdfImageMaskStream(this, numObjects++, 0);
  }

  /**
   * Get the id for the font, if its ID has not already
   * been added to the document's syntax structure then add it.
   */
  public int getFontId(BFont font)
  {
    // Bold and italic variants get their own entry: a font named X that is bold and italic is
    // keyed "XBI".
    String key = font.getName();
    if (font.isBold()) key += 'B';
    if (font.isItalic()) key += 'I';
    Integer id = (Integer)fontHash.get(key);
    if (id == null)
    {
      // The font gets ids n, n+1 and n+2 for its dictionary, widths and descriptor; it is written
      // only by writeFooter.
      PdfFont pf = new PdfFont(font, this, numObjects, 0);
      numObjects += 3;  // font takes 3 objects id's
      fonts.add(pf);
      fontHash.put(key, new Integer(pf.getObjectId()));
      return pf.getObjectId();
    }
    else
    {
      return id.intValue();
    }
  }

  public int getFontId(MicroFontPeer mf)
  {
    // Keyed by PostScript name in the same table as BFont keys, so an equal key returns the
    // existing id.
    String key = mf.getPostScriptName();
    Integer id = (Integer)fontHash.get(key);
    if (id == null)
    {
      PdfFont pf = new PdfFont(mf, this, numObjects, 0);
      numObjects += 3;  // font takes 3 objects id's
      fonts.add(pf);
      fontHash.put(key, new Integer(pf.getObjectId()));
      return pf.getObjectId();
    }
    else
    {
      return id.intValue();
    }
  }

  public int getReferenceFontId(String fontName, int type)
  {
    // Keyed by the given name in the shared font table, so an equal key returns the existing id.
    Integer id = (Integer)fontHash.get(fontName);
    if (id == null)
    {
      PdfFontReference pfr = new PdfFontReference(this, numObjects, 0, type,
        Lexicon.make("pdf").getText("pdf.font"));
      numObjects += 3;  // reserve 3 object id's as for a font
      fonts.add(pfr);
      fontHash.put(fontName, new Integer(pfr.getObjectId()));
      return pfr.getObjectId();
    }
    else
    {
      return id.intValue();
    }
  }

  /**
   * Get page tree id.
   */
  public int getPageTreeId()
  {
    return pageTreeId;
  }

    /**
   * Mark this offset of this PDF object in a hashtable.  These
   * indexed lookups are used to build the cross reference table
   * for the PDF document.
   */
  public void markOffset(int id)
  {
    // Records the bytes written so far, so it must be called just before the object's first line
    // is written.
    xref.put(new Integer(id), new Integer(offset));
  }

  /**
   * Write the footer for the PDF document.  This includes the page
   * entries, cross reference table, and document trailer.
   */
  public void writeFooter() throws IOException
  {
    // [0] The catalog that points to the page tree
    markOffset(rootId);
    writeln(rootId + " 0 obj");
    writeln("<< /Type /Catalog /Pages " + pageTreeId + " 0 R >>");
    writeln("endobj");

    // [1] Page tree
    String s = "<< /Type /Pages /Kids [";
    // Kids are listed in the order the pages were added.
    for (Enumeration e = pages.elements(); e.hasMoreElements();)
    {
      PdfPage page = (PdfPage)e.nextElement();
      s += page.getObjectId() + " " + page.getGenerationNum() + " R ";
    }
    s += "] /Count " + pages.size() + " >>";
    markOffset(pageTreeId);
    writeln(pageTreeId + " 0 obj");
    writeln(s);
    writeln("endobj");

    // fonts
    for (Enumeration e = fonts.elements(); e.hasMoreElements();)
    {
      // Each font marks its own offsets inside toPdf.
      Object obj = e.nextElement();
      if (obj instanceof PdfFontReference)
        ((PdfFontReference)obj).toPdf();
      else
        ((PdfFont)obj).toPdf();
    }

    // write the cross reference table
    int xrefOffset = offset;
    writeln("xref");
    // The count is the marked objects plus free entry 0.
    writeln("0 " + (xref.size() + 1));
    // Entry 0 heads the free list with generation 65535.
    writeln("0000000000 65535 f ");
    for (int i=1; i<numObjects; ++i)
    {
      Integer iobjOffset = (Integer)xref.get(new Integer(i));
      if (iobjOffset != null)
      {
        // get character representation of offset number
        int objOffset = iobjOffset.intValue();
        // The offset is padded on the left and cut to 10 digits: 1234 becomes "0000001234". An int
        // offset never exceeds 10 digits, so only padding is removed.
        StringBuffer buf = new StringBuffer("0000000000" + objOffset);

        // trim to a max of 10 digits
        while (buf.length() > 10) buf.deleteCharAt(0);
        // With the trailing space and newline each entry is exactly 20 bytes.
        writeln(buf.toString() + " 00000 n ");
      }
    }

    // write the trailer
    writeln("trailer");
    writeln("<< /Size " + (xref.size() + 1) +
                " /Root " + rootId + " 0 R" +
                " /ID " + createInfoId(createDocumentId()) + ">>");
    writeln("startxref");
    // Points at the "xref" keyword, whose offset was taken before it was written.
    writeln(xrefOffset + "");
    writeln("%%EOF");
  }

  /**
   * Create a byte array identifier for the document.
   */
  private static final byte[] createDocumentId()
  {
    MessageDigest md;
    try { md = MessageDigest.getInstance("MD5"); }
    catch (Exception e) { throw new BajaRuntimeException(e); }

    long t = System.currentTimeMillis();
    long mem = Runtime.getRuntime().freeMemory();

    StringBuffer buf = new StringBuffer();
    // The time, free memory and sequence number are hashed into a 16 byte id.
    buf.append("" + t + '+' + mem + '+' + seq++);
    return md.digest(buf.toString().getBytes());
  }

  /**
   * Converts the 16 byte identifier to a pair of hex strings
   * for the trailer ID entry.
   */
  private static final String createInfoId(byte[] id)
  {
    // Both trailer ID strings are written from the same id bytes.
    byte[] buf = new byte[2];

    StringBuffer reply = new StringBuffer(90);
    reply.append('[');
    reply.append('<');
    for (int i = 0; i < 16; i++)
    {
      // The high nibble comes first; the mask drops sign extension, so the byte 0xAB (-85) gives
      // "ab".
      buf[0] = hexDigits[(id[i] >>  4) & 0x0f ];
      buf[1] = hexDigits[ id[i]        & 0x0f ];
      reply.append(new String(buf));
    }
    reply.append('>');
    reply.append('<');
    for (int i = 0; i < 16; i++)
    {
      buf[0] = hexDigits[(id[i] >>  4) & 0x0f ];
      buf[1] = hexDigits[ id[i]        & 0x0f ];
      reply.append(new String(buf));
    }
    reply.append('>');
    reply.append(']');
    return reply.toString();
  }

//////////////////////////////////////////////////////////////////////////
// Low Level Writing
//////////////////////////////////////////////////////////////////////////

  /**
   * Write a block of binary data, this method keeps track of current
   * offset within the output stream.
   */
  public void write(byte[] buf)
  {
    try
    {
      // offset must equal the exact number of bytes written, since every xref entry and startxref
      // come from it.
      offset += buf.length;
      out.write(buf);
    }
    catch (IOException e) { throw new BajaRuntimeException(e); }
  }

  /**
   * Write a string of PDF syntax, this method keeps track of current
   * offset within the output stream.
   */
  public void write(String s)
  {
    try
    {
      // Callers must pass one-byte characters only: offset counts characters, which matches the
      // bytes written only then.
      offset += s.length();
      out.write(s.getBytes());
    }
    catch (IOException e) { throw new BajaRuntimeException(e); }
  }

  public void writeln(String s)
  {
    try
    {
      // The extra 1 counts the newline.
      offset += s.length() + 1;
      out.write(s.getBytes());
      out.write('\n');
    }
    catch (IOException e) { throw new BajaRuntimeException(e); }
  }

//////////////////////////////////////////////////////////////////////////
// Construction
//////////////////////////////////////////////////////////////////////////

  /**
   * Shared initialization between constructors.
   */
  private final void init()
  {
    // Sizes are in points at 72 per inch, so 612 x 792 is 8.5 x 11 inches and a margin of 36 is
    // half an inch.
    pageSize = new Size(612, 792); // 8-1/2" x 11"
    margins  = new Insets(36, 36, 36, 36);
  }

  /**
   * Constructor with the output stream to use.
   */
  public PdfDocument(OutputStream out)
  {
    this(out, 612, 792);
  }

  /**
   * Constructor with the output stream and document size to use.
   */
  public PdfDocument(OutputStream out, int w, int h)
  {
    init();
    this.out       = out;
    this.pages     = new Vector();
    this.xref      = new Hashtable();
    // Ids 1 and 2 are reserved for the catalog and page tree; numObjects starts at 3.
    this.rootId    = 1;
    this.pageTreeId = 2;
    this.numObjects = 3;
    this.fonts      = new Vector();
    this.fontHash   = new Hashtable();
    // The size given here replaces the default from init.
    pageSize.set(w, h);

    // Use reflection to create the 'correct' PdfGraphics
    try
    {
      // Any Throwable while loading falls back to the base class.
      graphics = (PdfGraphics)Sys.newInstance("pdf", "com.tridium.pdf.gx.awt.se.PdfGraphicsSE");
    }
    catch (Throwable e)
    {
      // Could not load it, fall back to the base PdfGraphics.
      graphics = new PdfGraphics();
    }
  }

//////////////////////////////////////////////////////////////////////////
// Attributes
//////////////////////////////////////////////////////////////////////////

  private static final String version  = "1.4";
  private int           offset;         // current offset within PDF file
  private int           rootId;         // id for the PDF document root (catalog)
  private int           pageTreeId;     // id for the PDF page tree, contains pages
  private Vector        pages;          // pages in this document
  private Vector        fonts;          // all fonts in this document
  private Hashtable     fontHash;       // fonts in this document
  private int           numObjects;     // used to create unique ids for objects within document
  private OutputStream  out;            // where the PDF is written
  private Hashtable     xref;           // cross reference table for PDF document
  private PdfPage       currentPage;    // current page being draw
  private Size          pageSize;       // default page size
  private Insets        margins;        // default page margins
  private PdfGraphics   graphics;
}
