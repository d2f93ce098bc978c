// Stand-in for the Niagara class com.tridium.gx.parser.ParseException.
package com.tridium.gx.parser;

public class ParseException
  extends RuntimeException
{
  public ParseException(String msg) { super(msg); }
}
