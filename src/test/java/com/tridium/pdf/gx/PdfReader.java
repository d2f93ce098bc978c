/*
 * Parses PDF bytes written by PdfDocument back into text for test assertions. The constructor
 * follows startxref to the xref table and asserts that each object's recorded offset lands on its
 * header. It stores each object's text up to endobj. object, stream and pages read from that map,
 * and pages follows the Kids of object 2 to each page's Contents stream.
 */
package com.tridium.pdf.gx;

import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads back the objects of a PDF written by PdfDocument through its xref table,
 * checking that each offset points at its object.
 */
public class PdfReader
{
  public PdfReader(byte[] pdf)
  {
    // ISO-8859-1 maps each byte to one char, so string indexes equal byte offsets.
    text = new String(pdf, StandardCharsets.ISO_8859_1);
    int xref = Integer.parseInt(text.substring(text.lastIndexOf("startxref") + 10).trim().split("\\s+")[0]);
    assertTrue(text.startsWith("xref", xref));
    // lines[1] is the subsection header with the object count and lines[2] is the entry for object
    // 0, so the entry for object id is lines[2 + id].
    String[] lines = text.substring(xref).split("\n");
    int count = Integer.parseInt(lines[1].split(" ")[1]);
    for (int id = 1; id < count; id++)
    {
      int offset = Integer.parseInt(lines[2 + id].substring(0, 10));
      assertTrue("xref of object " + id, text.startsWith(id + " 0 obj", offset));
      objects.put(id, text.substring(offset, text.indexOf("endobj", offset)));
    }
  }

  public String object(int id) { return objects.get(id); }

  /** The bytes of a stream object. */
  public String stream(int id)
  {
    String o = object(id);
    int start = o.indexOf("stream\n") + 7;
    return o.substring(start, start + Integer.parseInt(find(o, "/Length (\\d+)")));
  }

  /** The content stream of each page, in page order. */
  public List<String> pages()
  {
    List<String> pages = new ArrayList<>();
    Matcher kids = Pattern.compile("(\\d+) 0 R").matcher(find(object(2), "/Kids \\[([^\\]]*)\\]"));
    while (kids.find())
      pages.add(stream(Integer.parseInt(find(object(Integer.parseInt(kids.group(1))), "/Contents (\\d+)"))));
    return pages;
  }

  public static String find(String s, String regex)
  {
    Matcher m = Pattern.compile(regex).matcher(s);
    assertTrue(regex + " in " + s, m.find());
    return m.group(1);
  }

  public final String text;
  private final Map<Integer, String> objects = new LinkedHashMap<>();
}
