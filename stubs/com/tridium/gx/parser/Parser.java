// Stand-in for the Niagara class com.tridium.gx.parser.Parser: white-space separated tokens,
// each a number, a dimension such as "12pt", or an identifier.
package com.tridium.gx.parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Parser
{
  public static final int EOF = 0, NUMBER = 1, DIMEN = 2, ID = 3;

  private static final Pattern NUM = Pattern.compile("([-+]?(?:\\d+\\.?\\d*|\\.\\d+))([a-zA-Z%]*)");

  public Parser(String text)
  {
    this.tokens = text == null ? new String[0] : text.trim().split("\\s+");
    if (tokens.length == 1 && tokens[0].isEmpty()) tokens = new String[0];
    consume();
  }

  public void consume() { cur = new Token(pos < tokens.length ? tokens[pos++] : null); }

  /** Return the current token's text and move on to the next one. */
  public String eat()
  {
    if (cur.type == EOF) throw new ParseException("Unexpected end of text");
    String text = cur.text;
    consume();
    return text;
  }

  public static class Token
  {
    Token(String text)
    {
      this.text = text;
      Matcher m = text == null ? null : NUM.matcher(text);
      if (text == null) type = EOF;
      else if (m.matches())
      {
        num = Double.parseDouble(m.group(1));
        unit = m.group(2);
        type = unit.isEmpty() ? NUMBER : DIMEN;
      }
      else type = ID;
    }

    public boolean id(String s) { return type == ID && text.equals(s); }

    /** A dimension in the given unit, or in any unit when it is empty. */
    public boolean dimen(String u) { return type == DIMEN && (u.isEmpty() || u.equals(unit)); }

    public final String text;
    public int type;
    public double num;
    public String unit;
  }

  public Token cur;
  private String[] tokens;
  private int pos;
}
