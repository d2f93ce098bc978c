package com.tridium.pdf;

import com.tridium.gx.parser.ParseException;
import com.tridium.gx.parser.Parser;

import java.util.HashMap;

import javax.baja.log.Log;

/**
 * This class provides help in getting Adobe Reader to load/use CID fonts.
 */
public class PdfCidFontInfo
{

/*- Publics -*/

  public static final int JA = 1;
  public static final String JA_NAME = "KozMinPro-Regular";

  public static final String JA_ORDERING = "Japan1";
  public static final String JA_ENCODING = "UniJIS-UCS2-H";
  public static final String JA_STRING_ENCODING = "UTF-16BE";
  public static final String JA_FONT_BBOX = "[-195 -272 1110 1075]";
  public static final String JA_FLAGS = "6";
  public static final String JA_PANOSE = "";
  public static final int JA_DEFAULT_WIDTH = 1000;

  public static final int KO = 2;
  public static final String KO_NAME = "HYGoThic-Medium";

  public static final String KO_ORDERING = "Korea1";
  public static final String KO_ENCODING = "UniKS-UCS2-H";
  public static final String KO_STRING_ENCODING = "UTF-16BE";
  public static final String KO_FONT_BBOX = "[-6 -145 1003 880]";
  public static final String KO_FLAGS = "4";
  public static final String KO_PANOSE = "";
  public static final int KO_DEFAULT_WIDTH = 1000;

  public static final int ZH = 3;
  public static final String ZH_NAME = "STSong-Light";

  public static final String ZH_ORDERING = "GB1";
  public static final String ZH_ENCODING = "UniGB-UCS2-H";
  public static final String ZH_STRING_ENCODING = "UTF-16BE";
  public static final String ZH_FONT_BBOX = "[-250 -143 600 857]";
  public static final String ZH_FLAGS = "6";
  public static final String ZH_PANOSE = "";
  public static final int ZH_DEFAULT_WIDTH = 1000;

  public static final int ZH_TW = 4;
  public static final String ZH_TW_NAME = "MHei-Medium";

  public static final String ZH_TW_ORDERING = "CNS1";
  public static final String ZH_TW_ENCODING = "UniCNS-UCS2-H";
  public static final String ZH_TW_STRING_ENCODING = "UTF-16BE";
  public static final String ZH_TW_FONT_BBOX = "[-45 -250 1015 887]";
  public static final String ZH_TW_FLAGS = "4";
  public static final String ZH_TW_PANOSE = "";
  public static final int ZH_TW_DEFAULT_WIDTH = 1000;

  /**
   * Return the CID font name for the specified CJK type.
   */
  public static String getFontNameForType(int type)
  {
    switch( type )
      {
        case JA:
          return JA_NAME;

        case KO:
          return KO_NAME;

        case ZH:
          return ZH_NAME;

        case ZH_TW:
          return ZH_TW_NAME;

        default:
          return "";
      }
  }

  /**
   * Return the string encoding for the specified CJK type.
   */
  public static String getFontEncodingForType(int type)
  {
    switch( type )
      {
        case JA:
          return JA_STRING_ENCODING;

        case KO:
          return KO_STRING_ENCODING;

        case ZH:
          return ZH_STRING_ENCODING;

        case ZH_TW:
          return ZH_TW_STRING_ENCODING;

        default:
          return "";
      }
  }

  /**
   * Return the string ordering for the specified CJK type.
   */
  public static String getOrderingForType(int type)
  {
    switch( type )
      {
        case JA:
          return JA_ORDERING;

        case KO:
          return KO_ORDERING;

        case ZH:
          return ZH_ORDERING;

        case ZH_TW:
          return ZH_TW_ORDERING;

        default:
          return "";
      }
  }

  /**
   * Return the font encoding for the specified CJK type.
   */
  public static String getEncodingForType(int type)
  {
    switch( type )
      {
        case JA:
          return JA_ENCODING;

        case KO:
          return KO_ENCODING;

        case ZH:
          return ZH_ENCODING;

        case ZH_TW:
          return ZH_TW_ENCODING;

        default:
          return "";
      }
  }

  /**
   * Return the default character width for the specified CJK type.
   */
  public static int getDefaultWidthForType(int type)
  {
    switch( type )
      {
        case JA:
          return JA_DEFAULT_WIDTH;

        case KO:
          return KO_DEFAULT_WIDTH;

        case ZH:
          return ZH_DEFAULT_WIDTH;

        case ZH_TW:
          return ZH_TW_DEFAULT_WIDTH;

        default:
          return 1000;
      }
  }

  /**
   * Return the font flags for the specified CJK type.
   */
  public static String getFlagsForType(int type)
  {
    switch( type )
      {
        case JA:
          return JA_FLAGS;

        case KO:
          return KO_FLAGS;

        case ZH:
          return ZH_FLAGS;

        case ZH_TW:
          return ZH_TW_FLAGS;

        default:
          return "4";
      }
  }

  /**
   * Return the font bounding box for the specified CJK type.
   */
  public static String getFontBoxForType(int type)
  {
    switch( type )
      {
        case JA:
          return JA_FONT_BBOX;

        case KO:
          return KO_FONT_BBOX;

        case ZH:
          return ZH_FONT_BBOX;

        case ZH_TW:
          return ZH_TW_FONT_BBOX;

        default:
          return "[0 0 0 0]";
      }
  }

  /**
   * Return the Panose string for the specified CJK type.
   */
  public static String getPanoseForType(int type)
  {
    switch( type )
      {
        case JA:
          return JA_PANOSE;

        case KO:
          return KO_PANOSE;

        case ZH:
          return ZH_PANOSE;

        case ZH_TW:
          return ZH_TW_PANOSE;

        default:
          return "\0\0\0\0\0\0\0\0\0\0\0\0";
      }
  }

  /**
   * Return an integer matching a CJK font specified by name.
   *
   * @param fontID A string specifier for a CJK font, as returned
   *               by {@link #getFontNameForType}. The string may specify
   *               a more complex font description, of which the font name
   *               needs to be parsed out.
   * @return A more abstract font type specifier (one of JA, KO, ZH, or ZH_TW),
   *         or 0 if the font is null or not a known CJK font.
   */
  public static int cjkFontType(String fontID)
  {
    if( fontID == null )
      {
        return 0;
      }
    if( fontID.indexOf(JA_NAME) >= 0 )
      {
        return JA;
      }
    if( fontID.indexOf(KO_NAME) >= 0 )
      {
        return KO;
      }
    if( fontID.indexOf(ZH_NAME) >= 0 )
      {
        return ZH;
      }
    if( fontID.indexOf(ZH_TW_NAME) >= 0 )
      {
        return ZH_TW;
      }
    return 0;
  }

/*- Internals -*/

  /**
   * Parses a font specification text, setting
   * the font properties defined by the parsed
   * specification.  If the specification is
   * "null", nothing is set.
   */
  private final void parseFont(String cfid)
  {
    Parser in = new Parser(cfid);

    if( in.cur.id("null") )
      {
        in.eat();
        return;
      }
    for( int i = 0; i < 3; i++ )
      {
        if( in.cur.id("bold") )
          {
            in.consume();
            style |= 1;
            continue;
          }
        if( in.cur.id("italic") )
          {
            in.consume();
            style |= 2;
            continue;
          }
        if( in.cur.id("underline") )
          {
            in.consume();
            style |= 4;
          }
      }
    if( !in.cur.dimen("") )
      {
        throw new ParseException("Expecting {size}pt");
      }
    size = in.cur.num;
    in.consume();
    fontName = in.eat();
  }

  /**
   * Get the font name parsed from the font specification.
   */
  public String getFontName()
  {
    return fontName;
  }

  /**
   * Get the type of CJK font ID specified in object.
   */
  public int getType()
  {
    return type;
  }

  /**
   * Get the size of the CJK font, in printer's points.
   */
  public double getSize()
  {
    return size;
  }

  /**
   * Return the list of (character, width) pairs
   * for the specified CJK type.
   */
  private final int[][] getWidthListForType(int type)
  {
    switch( type )
      {
        case JA:
          return JA_WIDTH_LIST;

        case KO:
          return KO_WIDTH_LIST;

        case ZH:
          return ZH_WIDTH_LIST;

        case ZH_TW:
          return ZH_TW_WIDTH_LIST;

        default:
          return new int[0][0];
      }
  }

  /**
   * Fill the shared width map with the character widths
   * of the specified CJK type, unless it is already loaded.
   */
  private final void loadWidthMap(int type)
  {
    final int[][] arr = getWidthListForType(type);
    synchronized( widthMap )
      {
        if( type == loadedWidthMap )
          {
            return;
          }
        widthMap.clear();
        for( int i = 0; i < arr.length; i++ )
          {
            widthMap.put(new Integer(arr[i][0]), new Integer(arr[i][1]));
          }
        loadedWidthMap = type;
      }
  }

  /**
   * Determine the relative width of this string for the given
   * font and font size.
   * <p/>
   * Characters not in the width map use the default width of the
   * font type.  Each width is scaled by the set font size, and the
   * total width of the string plus one extra character is returned.
   */
  public double width(String text, int type)
  {
    int charWidth;
    Integer mappedWidth;
    loadWidthMap(type);
    double res = 0.;
    int defWidth = getDefaultWidthForType(type);
    char[] chars = text.toCharArray();
    double scale = size / 72.;
    for( int i = 0; i < chars.length; i++ )
      {
        charWidth = defWidth;
        mappedWidth = (Integer)widthMap.get(new Integer(chars[i]));
        if( mappedWidth != null )
          {
            charWidth = mappedWidth.intValue();
          }
        res += (charWidth * scale / 13.4);
      }
    res += (1000 * scale / 13.4);
    log.trace("  PdfCidFontInfo.width(" + text + ") = " + res +
                    " for factor = " + scale);
    return res;
  }

  /**
   * "initialize" all fields
   */
  private final void initFields()
  {
    fontName = "";
    type = 0;
    size = 12.0;
    style = 0;
  }

/*- Constructors -*/

  /**
   * A unicode font
   */
  public PdfCidFontInfo(String cfid)
  {
    initFields();
    parseFont(cfid);
    type = cjkFontType(cfid);
  }

  /**
   * A unicode font
   */
  public PdfCidFontInfo()
  {
    initFields();
  }

/*- Internals -*/

  /**
   * The font name parsed from the font specification.
   */
  private String fontName;

  // specifier of CJK type
  private int type;

  /**
   * The font size, in printer's points.
   */
  private double size;

  /**
   * The terse style specifier for this
   * font.  This value is the logical or
   * of the style flags (bold = 1, italic = 2, underline = 4).
   */
  private int style;

  public class CJK
  {
    public static final int JA = 1;
    public static final int KO = 2;
    public static final int ZH = 3;
    public static final int ZH_TW = 4;
    public static final int UNKNOWN = 0;

  }


  private static int loadedWidthMap = 0;
  private static HashMap widthMap = new HashMap();
  public static final Log log = Log.getLog("pdf");


  private static int[][]
          JA_WIDTH_LIST =
          new int[][]{
  };

  private static int[][]
          KO_WIDTH_LIST =
          new int[][]{
  };

  private static int[][]
          ZH_WIDTH_LIST =
          new int[][]{
  };

  private static int[][]
          ZH_TW_WIDTH_LIST =
          new int[][]{
  };


}
