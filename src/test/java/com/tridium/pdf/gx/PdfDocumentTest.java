package com.tridium.pdf.gx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tridium.gx.micro.MicroEnv;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import javax.baja.gx.BBrush;
import javax.baja.gx.BEllipseGeom;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BPathGeom;
import javax.baja.gx.BPolygonGeom;
import javax.baja.gx.BTransform;
import javax.imageio.ImageIO;

import org.junit.Test;

public class PdfDocumentTest
{
  @Test
  public void twoPagesOfDrawingAreWrittenWithAValidXref() throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PdfDocument doc = new PdfDocument(out, 612, 792);
    doc.start();
    doc.addNewPage();
    PdfGraphics g = doc.getGraphics();
    g.setFont(BFont.make("12pt Helvetica"));
    g.drawString("Plain (text)", 50, 50);
    g.setFont(BFont.make("bold underline 14pt Helvetica"));
    g.drawString("Bold", 50, 80);
    g.setBrush(BBrush.make("#f00"));
    g.strokeRect(50, 120, 100, 50);
    g.fill(BEllipseGeom.make("50,200,100,60"));
    g.fill(BPolygonGeom.make("200,260 250,200 300,260"));
    g.stroke(BPathGeom.make("M50 300 C80 250 120 350 150 300 A40 30 0 0 1 230 300"));
    doc.addNewPage();
    g.push();
    g.transform(BTransform.makeScale(2, 2));
    g.clip(10, 10, 20, 20);
    g.drawImage(BImage.make("file:" + png(4, 2, 0x00000000).getPath()), 10, 10);
    g.pop();
    g.strokeLine(0, 100, 10, 100);
    doc.end();

    PdfReader pdf = new PdfReader(out.toByteArray());
    List<String> pages = pdf.pages();
    assertEquals(2, pages.size());
    assertTrue(pages.get(0).contains("BT /Helvetica 12.0 Tf 50.0 742.0 Td (Plain \\(text\\)) Tj ET"));
    assertTrue(pages.get(0).contains("BT /Helvetica-Bold 14.0 Tf 50.0 712.0 Td (Bold) Tj ET"));
    assertTrue(pages.get(0).contains("50.0 710.0 m\n"));                 // underline under the bold text
    assertTrue(pages.get(0).contains("50.0 622.0 100.0 50.0 re\nS"));
    assertTrue(pages.get(0).contains("1.0 0.0 0.0 rg"));
    assertFalse(pages.get(0).contains("h S"));                          // the open path stays open
    assertTrue(pages.get(1).contains("2.0 0 0 2.0 0 0 cm"));
    assertTrue(pages.get(1).contains("10.0 366.0 20.0 20.0 re\nW n"));   // clip inside the scaled space
    assertTrue(pages.get(1).contains("/Im1 Do"));
    assertTrue(pages.get(1).endsWith("Q\n0.0 692.0 m\n10.0 692.0 l\nS\n")); // after pop: page space again
    assertTrue(pdf.text.contains("/BaseFont /Helvetica-Bold"));
  }

  @Test
  public void fontWidthsAndImageMaskBits() throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PdfDocument doc = new PdfDocument(out, 612, 792);
    doc.start();
    doc.addNewPage();
    BFont font = BFont.make("12pt Helvetica");
    doc.getGraphics().setFont(font);
    doc.getGraphics().drawString("x", 0, 20);
    // 10 x 2 pixels, fully transparent where x is 0, 8 or 9 in the first row
    BufferedImage img = new BufferedImage(10, 2, BufferedImage.TYPE_INT_ARGB);
    for (int x = 0; x < 10; x++)
      for (int y = 0; y < 2; y++)
        img.setRGB(x, y, y == 0 && (x == 0 || x >= 8) ? 0x00ffffff : 0x80112233);
    File f = File.createTempFile("mask", ".png");
    ImageIO.write(img, "png", f);
    doc.getGraphics().drawImage(BImage.make("file:" + f), 0, 0);
    doc.end();

    PdfReader pdf = new PdfReader(out.toByteArray());
    String fontObj = PdfReader.find(pdf.text, "(\\d+) 0 obj\n<< /Type /Font /Subtype /TrueType");
    String[] widths = pdf.object(Integer.parseInt(fontObj) + 1).split("\\[")[1].trim().split("\\s+");
    byte[] units = new MicroEnv().makeFontPeer(font).getPdfWidths();
    assertEquals((int)(units['W'] * 13.4), Integer.parseInt(widths['W']));
    assertEquals(font.width("W") / 12 * 1000, Integer.parseInt(widths['W']), 13.4);
    assertTrue(Integer.parseInt(widths['W']) > Integer.parseInt(widths['i']));
    assertEquals("]", widths[256]);                                     // one width for each of 0..255
    assertEquals((int)(units[255] * 13.4), Integer.parseInt(widths[255]));

    String image = PdfReader.find(pdf.text, "(\\d+) 0 obj\n<< /Type /XObject /Subtype /Image /Width 10 /Height 2 /ColorSpace");
    String mask = PdfReader.find(pdf.object(Integer.parseInt(image)), "/Mask (\\d+) 0 R");
    assertTrue(pdf.object(Integer.parseInt(mask)).contains("/ImageMask true /BitsPerComponent 1"));
    // one bit a pixel, each row starting a new byte
    assertEquals("\u0080\u00c0\u0000\u0000", pdf.stream(Integer.parseInt(mask)));
    assertEquals("\u0011\"3", pdf.stream(Integer.parseInt(image)).substring(3, 6));
  }

  @Test
  public void baseGraphicsDrawsPathsAndEllipsesInPlace() throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PdfDocument doc = new PdfDocument(out, 612, 792);
    doc.start();
    PdfGraphics g = new PdfGraphics();
    g.setPage(doc.addNewPage());
    g.stroke(BPathGeom.make("m9 9 l3 0 h3 v3 q3 0 3 3 t3 3 c0 3 3 3 3 0 s3 0 6 0 z l0 3"));
    g.stroke(BEllipseGeom.make("0,0,100,60"));
    doc.end();

    String page = new PdfReader(out.toByteArray()).pages().get(0);
    assertTrue(page.endsWith("9.0 783.0 m\n12.0 783.0 l\n15.0 783.0 l\n15.0 780.0 l\n" +
      "17.0 780.0 18.0 779.0 18.0 777.0 c\n18.0 775.0 19.0 774.0 21.0 774.0 c\n" +   // q, then t reflecting it
      "21.0 771.0 24.0 771.0 24.0 774.0 c\n24.0 777.0 27.0 774.0 30.0 774.0 c\n" +   // c, then s reflecting it
      "h\n9.0 780.0 l\nS\n" +
      "0.0 762.0 m\n0.0 802.0 100.0 802.0 100.0 762.0 c\n100.0 722.0 0.0 722.0 0.0 762.0 c\nh S\n"));
  }

  static File png(int w, int h, int argb) throws Exception
  {
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    for (int x = 0; x < w; x++)
      for (int y = 0; y < h; y++) img.setRGB(x, y, argb);
    File f = File.createTempFile("img", ".png");
    f.deleteOnExit();
    ImageIO.write(img, "png", f);
    return f;
  }
}
