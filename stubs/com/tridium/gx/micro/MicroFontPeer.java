// Stand-in for the Niagara class com.tridium.gx.micro.MicroFontPeer: a font's PDF name and metrics,
// the metrics in units of 1000/13.4 of an em.
package com.tridium.gx.micro;

import javax.baja.gx.BFont;

public class MicroFontPeer
{
  static final double UNIT = 1000 / 13.4;

  public MicroFontPeer(BFont font) { this.font = font; }

  public String getPostScriptName()
  {
    String style = (font.isBold() ? "Bold" : "") + (font.isItalic() ? "Italic" : "");
    return font.getName().replaceAll("[\\s()<>\\[\\]{}/%#]", "") + (style.isEmpty() ? "" : "-" + style);
  }

  public double getSize() { return font.getSize(); }

  public double getPdfAscent() { return font.getAscent() / font.getSize() * UNIT; }

  public double getPdfDescent() { return font.getDescent() / font.getSize() * UNIT; }

  public double getPdfLeading() { return font.getLeading() / font.getSize() * UNIT; }

  /** The width of each of the 256 Latin-1 characters. */
  public byte[] getPdfWidths()
  {
    byte[] b = new byte[256];
    for (int i = 0; i < 256; i++)
      b[i] = (byte)Math.min(127, Math.round(font.width(String.valueOf((char)i)) / font.getSize() * UNIT));
    return b;
  }

  private final BFont font;
}
