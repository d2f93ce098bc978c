// Stand-in for the Niagara class com.tridium.gx.micro.MicroFontPeer: the PDF name and metrics of the
// java.awt font that a BFont is measured with, the metrics in units of 1000/13.4 of an em. A family
// that java.awt does not have is measured with one of its logical fonts, named here after the
// PDF standard font of that kind (Helvetica, Times, Courier).
package com.tridium.gx.micro;

import javax.baja.gx.BFont;

public class MicroFontPeer
{
  static final double UNIT = 1000 / 13.4;

  public MicroFontPeer(BFont font) { this.font = font; }

  public String getPostScriptName()
  {
    String style = (font.isBold() ? "Bold" : "") + (font.isItalic() ? "Italic" : "");
    String family = new java.awt.Font(font.getName(), java.awt.Font.PLAIN, 1).getFamily(java.util.Locale.ROOT);
    switch (family)
    {
      case "Dialog": case "SansSerif": family = "Helvetica"; break;
      case "Serif": family = "Times"; break;
      case "DialogInput": case "Monospaced": family = "Courier"; break;
    }
    return family.replaceAll("[\\s()<>\\[\\]{}/%#]", "") + (style.isEmpty() ? "" : "-" + style);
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
