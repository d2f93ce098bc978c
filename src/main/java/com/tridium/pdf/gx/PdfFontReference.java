/*
 * Writes a CID-keyed composite font as three PDF objects numbered id, id+1 and id+2. The first is
 * a Type0 font whose DescendantFonts refers to id+1. The second is a CIDFontType0 font whose
 * FontDescriptor refers to id+2, and the third is that descriptor. The constructor derives
 * encoding and ordering from the type code. toPdf then writes all three objects through the parent
 * document, recording each object's offset just before its header. Because of this, ids id+1 and
 * id+2 must not be given to any other object in the same document.
 */
package com.tridium.pdf.gx;

import com.tridium.pdf.PdfCidFontInfo;
import com.tridium.pdf.PdfException;

import java.io.IOException;

/**
 * Writes a Type0 CID font, its descendant CIDFontType0 font and
 * its font descriptor as three consecutive PDF objects.
 */
public class PdfFontReference extends PdfObject
{
  public void toPdf()
    throws IOException, PdfException
  {
    // The check runs before any bytes are written, so a failure leaves no partial object in the
    // output.
    if (cidFontInfo == null)
      throw new PdfException("Pdf font reference information is invalid");

    PdfDocument pdf = getParent();
    int id = getObjectId();
    pdf.markOffset(id);
    pdf.writeln(Integer.toString(id) + " 0 obj");
    // The base font name is the CID font name with the encoding appended, so font name F and
    // encoding E give /BaseFont /FE.
    pdf.writeln("<< /Type /Font " +
      "/Subtype /Type0 " +
      "/BaseFont /" + cidFontInfo.getFontName() + encoding + " " +
      "/Encoding /" + encoding + " " +
      "/DescendantFonts " +
      "[" + Integer.toString(id + 1) + " 0 R" +
      "] " +
      ">>");
    pdf.writeln("endobj");

    pdf.markOffset(id + 1);
    pdf.writeln(Integer.toString(id + 1)  + " 0 obj");
    // /DW 1000 gives every glyph the same default width, since no /W array is written.
    pdf.writeln("<< /Type /Font " +
      "/Subtype /CIDFontType0 " +
      "/BaseFont /" + cidFontInfo.getFontName() + " " +
      "/FontDescriptor " + Integer.toString(id + 2) + " 0 R " +
      "/CIDSystemInfo << " +
      "/Registry (Adobe) " +
      "/Ordering (" + ordering + ") " +
      "/Supplement 4 " +
      ">> /DW 1000" +
      ">>");
    pdf.writeln("endobj");

    pdf.markOffset(id + 2);
    pdf.writeln(Integer.toString(id + 2)  + " 0 obj");
    // The metrics here are fixed; only Panose, Flags and FontBBox vary, and each is looked up from
    // the type held by cidFontInfo.
    pdf.writeln("<< /Type /FontDescriptor " +
      "/FontName /" + cidFontInfo.getFontName() + " " +
      "/StemV 93 " +
      "/Descent -120 " +
      "/Ascent 880 " +
      "/CapHeight 880 " +
      "/ItalicAngle 0 " +
      "/Style<</Panose(" + PdfCidFontInfo.getPanoseForType(cidFontInfo.getType()) + ")>> " +
      "/Flags " + PdfCidFontInfo.getFlagsForType(cidFontInfo.getType()) + " " +
      "/FontBBox " + PdfCidFontInfo.getFontBoxForType(cidFontInfo.getType()) +
      ">>");
    pdf.writeln("endobj");
  }

  private final void initFields() {
    encoding = "";
    ordering = "";
  }

  /**
   * encoding and ordering come from the type argument, while the descriptor fields in toPdf use
   * the type read back from cidFontInfo, which is built from the font name alone.
   */
  public PdfFontReference(PdfDocument parent, int objectId, int generation, int type, String fontName) {
    super(parent, objectId, generation);
    initFields();
    encoding = PdfCidFontInfo.getEncodingForType(type);
    ordering = PdfCidFontInfo.getOrderingForType(type);

    this.cidFontInfo = new PdfCidFontInfo(fontName);
  }

  private String encoding;
  private String ordering;
  private PdfCidFontInfo cidFontInfo;
}
