/*
 * Checks that with a Japanese default locale and a lexicon under a temporary baja.home naming a
 * CJK font for pdf.font, PdfDocument writes Japanese text through a Type0 font and Latin text
 * through a TrueType font. Setup writes the lexicon, sets baja.home and switches the locale.
 * Teardown clears the property and puts back the saved locale, so later tests in the same JVM keep
 * their usual settings. draw renders strings onto a one-page PDF and parses the result with
 * PdfReader.
 */
package com.tridium.pdf.gx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A Japanese user's lexicon names a CJK font for pdf.font.
 */
public class CjkFontTest
{
  @Before
  public void japaneseLexicon() throws Exception
  {
    File home = Files.createTempDirectory("baja").toFile();
    File lexicon = new File(home, "lexicon/ja/pdf.lexicon");
    // Files.write does not create missing folders, so lexicon/ja must exist before the file is
    // written.
    lexicon.getParentFile().mkdirs();
    // The text is ASCII, so the default charset that getBytes uses does not change the file.
    Files.write(lexicon.toPath(), "pdf.font=12pt KozMinPro-Regular\n".getBytes());
    System.setProperty("baja.home", home.getPath());
    locale = Locale.getDefault();
    Locale.setDefault(Locale.JAPANESE);
  }

  @After
  public void restore()
  {
    System.clearProperty("baja.home");
    Locale.setDefault(locale);
  }

  static PdfReader draw(String... texts)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PdfDocument doc = new PdfDocument(out, 612, 792);
    doc.start();
    doc.addNewPage();
    // Top-down baselines 20, 40 and 60 become PDF heights 772, 752 and 732 on the 792-point page.
    for (int i = 0; i < texts.length; i++) doc.getGraphics().drawString(texts[i], 10, 20 + 20 * i);
    doc.end();
    return new PdfReader(out.toByteArray());
  }

  @Test
  public void cjkTextIsWrittenInUtf16ThroughAType0Font()
  {
    PdfReader pdf = draw("日本語");
    String type0 = PdfReader.find(pdf.text, "(\\d+) 0 obj\n<< /Type /Font /Subtype /Type0");
    int id = Integer.parseInt(type0);
    assertTrue(pdf.object(id).contains("/Encoding /UniJIS-UCS2-H /DescendantFonts [" + (id + 1) + " 0 R]"));
    assertTrue(pdf.object(id + 1).contains("/Ordering (Japan1)"));
    assertTrue(pdf.object(id + 2).contains("/FontBBox [-195 -272 1110 1075]"));
    String page = pdf.pages().get(0);
    // This is the expected Tj operand: each UTF-16BE byte becomes one char, the same byte-to-char
    // mapping PdfReader uses.
    String utf16 = new String("日本語".getBytes(StandardCharsets.UTF_16BE), StandardCharsets.ISO_8859_1);
    assertTrue(page.contains("BT /KozMinPro-Regular 12.0 Tf 10.0 772.0 Td (" + utf16 + ") Tj ET"));
    assertTrue(pdf.object(3).contains("/KozMinPro-Regular " + id + " 0 R"));
  }

  @Test
  public void asciiUnderTheSameLexiconKeepsTheTrueTypeFont()
  {
    PdfReader pdf = draw("ABC", "テキスト", "DEF");
    String page = pdf.pages().get(0);
    String trueType = PdfReader.find(pdf.text, "\\d+ 0 obj\n<< /Type /Font /Subtype /TrueType /BaseFont /(\\S+)");
    assertFalse(trueType.equals("KozMinPro-Regular"));
    assertTrue(page.contains("BT /" + trueType + " 12.0 Tf 10.0 772.0 Td (ABC) Tj ET"));
    assertTrue(page.contains("BT /" + trueType + " 12.0 Tf 10.0 732.0 Td (DEF) Tj ET"));
    // Splitting on the marker and subtracting one counts its occurrences, so the file must hold
    // exactly one Type0 font object.
    assertEquals(1, pdf.text.split("/Subtype /Type0").length - 1);
  }

  private Locale locale;
}
