// Stand-in for the Niagara class javax.baja.gx.BFont: "[bold] [italic] [underline] {size}pt {name}",
// measured with java.awt font metrics.
package javax.baja.gx;

import com.tridium.gx.parser.ParseException;
import com.tridium.gx.parser.Parser;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

import javax.baja.sys.BSimple;

public final class BFont
  extends BSimple
{
  private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

  public static final BFont DEFAULT = make("12pt Helvetica");

  public static BFont make(String spec)
  {
    Parser in = new Parser(spec);
    BFont f = new BFont(spec);
    for (boolean more = true; more; )
    {
      if (in.cur.id("bold")) f.bold = true;
      else if (in.cur.id("italic")) f.italic = true;
      else if (in.cur.id("underline")) f.underline = true;
      else more = false;
      if (more) in.consume();
    }
    if (!in.cur.dimen("pt")) throw new ParseException("Expecting {size}pt in " + spec);
    f.size = in.cur.num;
    in.consume();
    StringBuilder name = new StringBuilder(in.eat());
    while (in.cur.type != Parser.EOF) name.append(' ').append(in.eat());
    f.name = name.toString();
    f.awt = new Font(f.name, (f.bold ? Font.BOLD : 0) | (f.italic ? Font.ITALIC : 0), 1).deriveFont((float)f.size);
    f.metrics = f.awt.getLineMetrics("Xg", FRC);
    return f;
  }

  private BFont(String spec) { this.spec = spec; }

  public String getName() { return name; }
  public double getSize() { return size; }
  public boolean isBold() { return bold; }
  public boolean isItalic() { return italic; }
  public boolean isUnderline() { return underline; }

  public double width(String s) { return awt.getStringBounds(s, FRC).getWidth(); }
  public double getAscent() { return metrics.getAscent(); }
  public double getDescent() { return metrics.getDescent(); }
  public double getLeading() { return metrics.getLeading(); }
  public double getHeight() { return metrics.getAscent() + metrics.getDescent(); }

  public BSimple decodeFromString(String s) { return make(s); }

  public String toString() { return spec; }

  private final String spec;
  private String name;
  private double size;
  private boolean bold, italic, underline;
  private Font awt;
  private LineMetrics metrics;
}
