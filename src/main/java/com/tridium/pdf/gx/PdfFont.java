package com.tridium.pdf.gx;

import com.tridium.gx.micro.MicroFontPeer;

import java.io.IOException;

import javax.baja.gx.BFont;
import javax.baja.gx.RectGeom;

/**
 * A TrueType font written as three PDF objects: the font dictionary,
 * its widths array and its font descriptor.
 *
 * << /Type /Font
 *    /Subtype /TrueType
 *    /BaseFont /ZCGJNO
 *    /FirstChar 0
 *    /LastChar 26
 *    /Widths 7 0 R
 *    /FontDescriptor 9 0 R
 * >>
 */
public class PdfFont extends PdfObject
{

  /**
   * Writes three objects with ids id, id+1 and id+2, matching the three ids PdfDocument reserves
   * for each font.
   */
  public void toPdf() throws IOException
  {
    PdfDocument doc = getParent();

    // first object is the font
    doc.markOffset(getObjectId());
    doc.writeln(getObjectId() + " " + getGenerationNum() + " obj");
    doc.write("<< /Type /Font /Subtype /" + subType);
    doc.write(" /BaseFont /" + baseFont);
    doc.write(" /FirstChar " + firstChar + " /LastChar " + lastChar);
    doc.write(" /Widths " + (getObjectId() + 1) + " 0 R");
    doc.write(" /FontDescriptor " + (getObjectId() + 2) + " 0 R");
    doc.writeln(" /Encoding /WinAnsiEncoding >>");
    doc.writeln("endobj");

    // second object is the widths
    doc.markOffset(getObjectId() + 1);
    doc.writeln((getObjectId() + 1) + " " + getGenerationNum() + " obj");
    doc.write("[ ");
    // Writes lastChar + 1 widths, indices 0 to 255; widths must hold at least that many.
    for (int i=0; i<=lastChar; ++i)
    {
      if (i > 0 && i % 16 == 0)
        doc.writeln(((int)widths[i]) + " ");
      else
        doc.write(((int)widths[i]) + " ");
    }
    doc.writeln("]");
    doc.writeln("endobj");

    // third object is the font descriptor
    doc.markOffset(getObjectId() + 2);
    doc.writeln((getObjectId() + 2) + " " + getGenerationNum() + " obj");
    doc.write("<< /Type /FontDescriptor /FontName /" + this.baseFont);
    doc.write(" /Flags " + flags);
    // The box is written as x, y, width, height exactly as stored by the constructor.
    doc.write(" /FontBBox [" + fontBox.x + ' ' + fontBox.y);
    doc.write(" " + fontBox.width + ' ' + fontBox.height + ']');
    doc.write(" /StemV " + stemV);
    doc.write(" /CapHeight " + capHeight);
    doc.write(" /Ascent " + ascent);
    doc.write(" /Descent " + descent);
    doc.write(" /Leading " + leading);
    doc.write(" /MaxWidth " + maxWidth);
    doc.write(" /AvgWidth " + avgWidth);
    doc.write(" /ItalicAngle " + italicAngle);
    doc.writeln(" >>");
    doc.writeln("endobj");
  }

  /**
   * Initialize with defaults.
   */
  private final void init()
  {
    subType     = "TrueType";
    ascent      = 0;
    capHeight   = 0;
    descent     = 0;
    flags       = 0;           // normal
    fontBox     = new RectGeom();  // use defaults
    italicAngle = 0;
    stemV       = 0;           // use defaults
    stemH       = 0;           //use defaults
    avgWidth    = 0;           // not yet implemented
    leading     = 0;           // use defaults
    maxWidth    = 0;
    missingWidth= 0;
    xHeight     = 0;

  }

  /**
   * Create from a BFont.
   */
  public PdfFont(BFont font, PdfDocument parent, int objectId, int generationNum)
  {
    super(parent, objectId, generationNum);

    // default initialization
    init();

    // widths assume the single byte WinAnsiEncoding
    MicroFontPeer mfp = (MicroFontPeer)PdfGraphics.env.makeFontPeer(font);

    // Metrics are multiplied by 13.4 and truncated to int: a width of 5 becomes 67.
    double scale = 13.4;   // scale applied to the font metrics

    this.baseFont = mfp.getPostScriptName();
    this.firstChar = 0;
    this.lastChar = 255;
    this.ascent = (int)(mfp.getPdfAscent()*scale);
    this.capHeight = (int)(mfp.getPdfAscent()*scale);
    // The sign of the peer's descent is inverted before scaling.
    this.descent = (int)(-mfp.getPdfDescent()*scale);
    // Symbolic is the only flag set, combined with /WinAnsiEncoding in the dictionary.
    this.flags = FLAG_SYMBOLIC;
    this.leading = (int)(mfp.getPdfLeading()*scale);
    // The stem weight is taken from the font size: size 12 gives (int)160.8 = 160.
    this.stemV = (int)(font.getSize()*scale);
    this.italicAngle = 0;

    byte[] b = mfp.getPdfWidths();
    // Only entries 0 to 255 are filled, so b must hold at least 256 widths or the loop throws.
    this.widths = new double[b.length];
    this.avgWidth = 0;
    this.maxWidth= 0;
    for (int i=0; i <= this.lastChar; i++)
    {
      // b[i] is a signed Java byte, so values range from -128 to 127 before scaling; 127 gives
      // 1701.
      this.widths[i] = (int)(b[i]*scale);
      this.avgWidth += this.widths[i];
      this.maxWidth = (int)Math.max(this.maxWidth, this.widths[i]);
    }
    // avgWidth is an int, so both the sum and this division over 256 characters truncate.
    this.avgWidth /= this.lastChar + 1;
    // The box starts at x 0 and y descent, with width maxWidth and height ascent plus descent.
    this.fontBox.set(0, this.descent, this.maxWidth, this.ascent+this.descent);
  }

  /**
   * Create from a MicroFontPeer.
   */
  public PdfFont(MicroFontPeer mfp, PdfDocument parent, int objectId, int generationNum)
  {
    super(parent, objectId, generationNum);

    // default initialization
    init();

    // widths assume the single byte WinAnsiEncoding
    double scale = 13.4;   // scale applied to the font metrics

    this.baseFont = mfp.getPostScriptName();
    this.firstChar = 0;
    this.lastChar = 255;
    this.ascent = (int)(mfp.getPdfAscent()*scale);
    this.capHeight = (int)(mfp.getPdfAscent()*scale);
    this.descent = (int)(-mfp.getPdfDescent()*scale);
    this.flags = FLAG_SYMBOLIC;
    this.leading = (int)(mfp.getPdfLeading()*scale);
    // Same as the BFont constructor, except the stem weight comes from the peer's size.
    this.stemV = (int)(mfp.getSize()*scale);
    this.italicAngle = 0;

    byte[] b = mfp.getPdfWidths();
    this.widths = new double[b.length];
    this.avgWidth = 0;
    this.maxWidth= 0;
    for (int i=0; i <= this.lastChar; i++)
    {
      this.widths[i] = (int)(b[i]*scale);
      this.avgWidth += this.widths[i];
      this.maxWidth = (int)Math.max(this.maxWidth, this.widths[i]);
    }
    this.avgWidth /= this.lastChar + 1;
    this.fontBox.set(0, this.descent, this.maxWidth, this.ascent+this.descent);
  }

//////////////////////////////////////////////////////////////////////////
// Attributes
//////////////////////////////////////////////////////////////////////////

  private int        scale;           // used to scale PS 1000 font space to points

  public static final int FLAG_FIXED_PITCH  = 1 << 0;
  public static final int FLAG_SERIF        = 1 << 1;
  public static final int FLAG_SYMBOLIC     = 1 << 2;
  public static final int FLAG_SCRIPT       = 1 << 3;
  public static final int FLAG_NONSYMBOLIC  = 1 << 5;
  public static final int FLAG_ITALIC       = 1 << 6;
  public static final int FLAG_ALL_CAP      = 1 << 16;
  public static final int FLAG_SMALL_CAP    = 1 << 17;
  public static final int FLAG_FORCE_BOLD   = 1 << 18;

  /*
   * Type #1 font tags
   */
  private String      subType;        // 1..n (A name associated with an entry)
  private String      baseFont;       // The base name of the font (i.e. the name of a font file within the PDF). Required
  private int         firstChar;
  private int         lastChar;
  private double[]    widths;

  /*
   * Type #2 font tags
   */
  private int         ascent;
  private int         capHeight;
  private int         descent;
  private int         flags;         // Represents characteristics of the font
                                     //   1   = FixedPitch
                                     //   2   = Serif
                                     //   4   = Symbolic
                                     //   8   = Script
                                     //   32  = Nonsymbolic (English Lower Case Font Set)
                                     //   64  = Italic
                                     //  65536 = AllCap
                                     //  131072 = SmallCap
                                     //  262144 = ForceBold
  private RectGeom    fontBox;       // The bounding RectGeometry for the font (i.e. the max width and height of all components in the font). Required
  private int         italicAngle;   // The angle in degrees from the vertical the font is slanted (e.g. 20). Required

  private int         stemV;         // The weight of the vertical stem in Roman fonts. Default is 0
  private int         stemH;         // The weight of the horizontal stem in Roman fonts. Default is 0

  private int         avgWidth;      // The average width of all the glyphs in the font. Default is 0
  private int         leading;       // The line spacing of the font. Default is 0
  private int         maxWidth;      // The maximum width of any glyph in the font. Default is 0
  private int         missingWidth;  // The width in glyph space units of missing glyphs in this font. Default is 0
  private int         xHeight;
}
