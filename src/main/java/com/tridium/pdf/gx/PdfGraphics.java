/*
 * Implements the Baja Graphics interface by writing PDF content-stream operators into the current
 * PdfPage, so setPage must be called before any drawing, pen or brush call. Coordinates pass
 * through transX and transY, which flip y against the page height, or against the origin given by
 * the stored transform tx. Text registers its font with the page and escapes PDF string
 * delimiters. Images become XObjects with a one-bit alpha mask. push and pop pair q/Q operators
 * with a stack of saved tx values.
 */
package com.tridium.pdf.gx;

import com.tridium.gx.micro.MicroEnv;
import com.tridium.gx.micro.MicroFontPeer;
import com.tridium.pdf.PdfCidFontInfo;

import java.io.IOException;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BPen;
import javax.baja.gx.BTransform;
import javax.baja.gx.Graphics;
import javax.baja.gx.IEllipseGeom;
import javax.baja.gx.IGeom;
import javax.baja.gx.ILineGeom;
import javax.baja.gx.IPathGeom;
import javax.baja.gx.IPolygonGeom;
import javax.baja.gx.IRectGeom;
import javax.baja.gx.Point;
import javax.baja.gx.RectGeom;
import javax.baja.gx.Size;
import javax.baja.log.Log;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.util.Lexicon;

/**
 * PdfGraphics
 *
 */
public class PdfGraphics
  implements Graphics
{
  /**
   * Binds this object to a page and writes the default pen into that page's stream; the clip is
   * reset to the whole page, but no clip operator is written.
   */
  public void setPage(PdfPage page)
  {
    target = page;
    // This must follow the target assignment, because setPen writes to target's content stream.
    setPen(BPen.make("1 capSquare joinMiter"));

    // set default clip for page
    Size size = target.getParent().getPageSize();
    clip = new RectGeom(0,0,size.width, size.height);
  }

  public void useAntiAliasing(boolean on) { return; } // anti aliasing not supported

////////////////////// Getters/Setters

  public BBrush getBrush()
  {
    return brush;
  }

  /**
   * Records the brush and writes its color as both the fill (rg) and the stroke (RG) color. Solid
   * paint gives its own color, a gradient gives its first stop's color, and any other paint falls
   * back to white. Components are scaled from 0–255 to 0–1, so red 255 becomes 1.0.
   */
  public void setBrush(BBrush brush)
  {
    this.brush = brush;

    // PDF doesn't do anything with this info, so just set the color
    try
    {
      BColor color = BColor.white;

      BBrush.Paint paint = brush.getPaint();
      if (paint instanceof BBrush.Solid)
        color = ((BBrush.Solid)paint).getColor();
      else if (paint instanceof BBrush.Gradient)
        color = ((BBrush.Gradient)brush.getPaint()).getStops()[0].getColor();  // HACK HACK HACK

      float red = color.getRed() / 255f;
      float green = color.getGreen() / 255f;
      float blue = color.getBlue() / 255f;

      // set nonstroking color space
      PdfStream out = target.getContentStream();
      out.println(red + " " + green + " " + blue + " rg");

      // set stroking color space
      out.println(red + " " + green + " " + blue + " RG");
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }

  public void setBrush(BColor color)
  {
    setBrush(color.toBrush());
  }

  public BPen getPen() { return pen; }

  /**
   * Writes line width, cap, join and dash. Cap or join codes not matched by a case write nothing,
   * leaving the stream's previous setting in force. The dash operator is written on every call; an
   * empty array gives "[] 0 d", a solid line.
   */
  public void setPen(BPen pen)
  {
    this.pen = pen;
    try
    {
      PdfStream out = target.getContentStream();

      // set line width
      out.println(pen.getWidth()+" w");

      switch(pen.getCap())
      {
        case 101: out.println("0 J"); break;
        case 102: out.println("2 J"); break;
        case 103: out.println("1 J"); break;
      }
      switch(pen.getJoin())
      {
        case 201: out.println("0 j"); break;
        case 202: out.println("1 j"); break;
        case 203: out.println("2 j"); break;
      }

      double[] dash = pen.getDash();
      out.print("[");
      for(int i=0; i<dash.length; ++i)
        out.print(dash[i] + " ");
      out.println("] 0 d");
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }

  public BFont getFont()
  {
    return font;
  }

  public void setFont(BFont font)
  {
    this.font = font;
  }

  public BTransform getTransform() { return null; }

  /**
   * Appends one cm operator per component, in order. Angles are negated before conversion from
   * degrees to radians, and translations negate y, because y is flipped for PDF. Only a scale
   * whose y factor is not 1 updates tx, setting it to the inverse of the whole transform for
   * transY to use; other components leave tx as it was.
   */
  public void transform(BTransform tx)
  {
    // each transform is written as a PDF cm operator
    try
    {
      PdfStream out = target.getContentStream();
      BTransform.Transform[] transforms = tx.getTransforms();
      for(int i=0; i<transforms.length; ++i)
      {
        double rad, s, c;
        int transCase = transforms[i].getTransformCase();
        switch(transCase)
        {
          case 2: // scale
          {
            BTransform.Scale scale = (BTransform.Scale)transforms[i];
            out.println(scale.getX() + " 0 0 " + scale.getY() + " 0 0 cm");
            if( scale.getY() != 1.0)
              this.tx = tx.getInverse();
            break;
          }
          case 1: // translate
          {
            BTransform.Translate trans = (BTransform.Translate)transforms[i];
            out.println("1 0 0 1 " + trans.getX() + " " + (-trans.getY()) + " cm");
            break;
          }
          case 3: // rotate
          {
            // For example, 90 degrees gives rad = -π/2, s = -1 and c ≈ 0, which round snaps to 0,
            // so the matrix written is 0 -1 1 0.
            rad = -((BTransform.Rotate)transforms[i]).getAngle() / 180 * Math.PI;
            s = round(Math.sin(rad));
            c = round(Math.cos(rad));
            out.println(c + " " + s + " " + (-s) + " " + c + " 0 0 cm");
            break;
          }
          case 4: // skew x
          {
            rad = -((BTransform.SkewX)transforms[i]).getAngle() / 180 * Math.PI;
            double tan = round(Math.tan(rad));
            out.println("1 0 " + tan + " 1 0 0 cm");
            break;
          }
          case 5: // skew y
          {
            rad = -((BTransform.SkewY)transforms[i]).getAngle() / 180 * Math.PI;
            double tan = round(Math.tan(rad));
            out.println("1 " + tan + " 0 1 0 0 cm");
            break;
          }
          default:
            // An unknown case aborts the call after any earlier components have already been
            // written.
            throw new IllegalStateException();
        }
      }
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }

  public void translate(double dx, double dy)
  {
    try
    {
      PdfStream out = target.getContentStream();
      // Only y is negated here, and tx is not touched, so transY ignores this offset.
      out.println("1 0 0 1 " + dx + " " + (-dy) + " cm");
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }

  public IGeom getClip()
  {
    return getClipBounds();
  }

  /**
   * Returns the rectangle set by setPage; the clip methods write operators but never change this
   * field, so it stays the full page.
   */
  public IRectGeom getClipBounds()
  {
    return clip;
  }

  public void clip(IGeom clip)
  {
    // Only the bounding box of the shape is used for clipping.
    IRectGeom cb = clip.bounds();
    clip(cb.x(), cb.y(), cb.width(), cb.height());
  }

  /**
   * The re operator takes the lower-left corner, so the top y is flipped and the height
   * subtracted. On a 792-high page, y 100 and h 50 give a corner y of 642. W n intersects the clip
   * with this path and ends it without painting; the narrowed clip holds until the graphics state
   * is restored with Q.
   */
  public void clip(double xx, double yy, double w, double h)
  {
    try
    {
      PdfStream out = target.getContentStream();

      // create the current path
      out.println(transX(xx) + " " + (transY(yy) - h) + " " + w + " " + h + " re");
      out.println("W n");
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }
////////////////////// Drawing methods 

  // IGeom
  public void stroke(IGeom geom)
  {
    // Geometry cases without a match are ignored and draw nothing.
    switch(geom.getGeomCase())
    {
      case 3: // ellipse
        strokeEllipse((IEllipseGeom)geom); break;
      case 1: // line
        ILineGeom li = (ILineGeom)geom;
        strokeLine(li.x1(), li.y1(), li.x2(), li.y2());
        break;
      case 4: // polygon
        strokePolygon((IPolygonGeom)geom); break;
      case 5: // path
        strokePath((IPathGeom)geom); break;
      case 2: // rect
        IRectGeom rect = (IRectGeom)geom;
        strokeRect(rect.x(), rect.y(), rect.width(), rect.height());
        break;
    }
  }

  public void fill(IGeom geom)
  {
    // There is no line case, so filling a line draws nothing.
    switch(geom.getGeomCase())
    {
      case 3: // ellipse
        fillEllipse((IEllipseGeom)geom); break;
      case 4: // polygon
        fillPolygon((IPolygonGeom)geom); break;
      case 5: // path
        fillPath((IPathGeom)geom); break;
      case 2: // rect
        IRectGeom rect = (IRectGeom)geom;
        fillRect(rect.x(), rect.y(), rect.width(), rect.height());
        break;
    }
  }

  public void strokeLine(double x1, double y1, double x2, double y2)
  {
    // Any NaN endpoint skips the whole line instead of writing NaN into the stream.
    if( Double.isNaN(x1) || Double.isNaN(y1) || Double.isNaN(x2) || Double.isNaN(y2) )
      return;
    try
    {
      PdfStream out = target.getContentStream();
      out.println(transX(x1) + " " + transY(y1) + " m");
      out.println(transX(x2) + " " + transY(y2) + " l");
      out.println("S");
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }

  public void fillRect(double xx, double yy, double w, double h)
  {
    try
    {
      PdfStream out = target.getContentStream();
      out.println(transX(xx) + " " + (transY(yy) - h) + " " + w + " " + h + " re");
      // B fills and then strokes, so the rectangle also gets an outline in the current stroke
      // settings.
      out.println("B");
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }

  public void strokeRect(double xx, double yy, double w, double h)
  {
    try
    {
      PdfStream out = target.getContentStream();
      out.println(transX(xx) + " " + (transY(yy) - h) + " " + w + " " + h + " re");
      out.println("S");
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }

  /**
   * NOTE: PDF always draws from the baseline of the string
   */
  public void drawString(String txt, double x, double y)
  {
    // Picks the font. If the lexicon names a CJK font type and the text has a character above 256,
    // that CID font is registered and its encoding is used. Otherwise the current font's micro
    // peer supplies the PostScript name, and ISO-8859-1 is used. Either way the font is added to
    // the page under that name before Tf refers to it.
    try
    {
      String fontName = "";
      String encoding = "ISO-8859-1";
      int type = cjkFontType(txt);
      if (type != 0)
      {
        fontName = PdfCidFontInfo.getFontNameForType(type);
        encoding = PdfCidFontInfo.getFontEncodingForType(type);
        target.addFont(fontName, target.getParent().getReferenceFontId(fontName, type));
        log.trace("Added CJK font " + fontName + " with encoding " + encoding + " with ID = " + target.getParent().getReferenceFontId(fontName, type));
      }
      else
      { 
        MicroFontPeer peer = (MicroFontPeer)env.makeFontPeer(font);
        fontName = peer.getPostScriptName();
        target.addFont(fontName, target.getParent().getFontId(peer));
        log.trace("Added micro font " + fontName + " with encoding " + encoding + " with ID = " + target.getParent().getFontId(peer));
      }

      // convert text to bytes and escape the PDF string delimiters
      byte[] b = txt.getBytes(encoding);
      // Escaping at most doubles each byte, so four times the input length leaves room without
      // growing.
      PdfByteBuffer buf = new PdfByteBuffer(b.length * 4);

        for(int i=0; i<b.length; ++i)
        {
          // Parentheses and backslash delimit PDF literal strings, so each one gets a backslash in
          // front to keep the string well-formed.
          switch (b[i])
          {
           case '(':
           case ')':
           case '\\':
             buf.appendByte('\\').appendByte(b[i]);
             break;

           default:
             buf.appendByte(b[i]);
           break;
          }
        }

      PdfStream out = target.getContentStream();

      // Td places the text origin, so y is taken as the baseline after flipping.
      out.print("BT /" + fontName + " " + font.getSize() + " Tf " + transX(x) + " " + transY(y) + " Td (");
      out.print(buf.toByteArray());
      out.println(") Tj ET");

      // handle underline of text if necessary
      if(font.isUnderline())
        drawUnderline(txt, x, y);
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }

  public void drawString(char[] data, int offset, int length, double x, double y)
  {
    drawString(new String(data, offset, length), x, y);
  }


  public double getWidth(BImage image)
  {
    System.out.println("getWidth(image)");
    return 0;
  }

  public double getHeight(BImage image)
  {
    System.out.println("getHeight(image)");
    return 0;
  }

  public void drawImage(BImage image, double x, double y)
  {
    // Width and height are truncated to ints; pixels are read row by row as ARGB ints, one per
    // pixel.
    int width = (int) image.getWidth();
    int height = (int) image.getHeight();
    int pixels[] = image.getPixels();

    drawImage(pixels, width, height, x, y);
  }

  public void drawImage(int[] pixels, int width, int height, double dstX, double dstY)
  {
    // The pixel array must hold at least width·height entries.
    if( pixels == null || pixels.length == 0 )
      return;

    try
    {
      PdfStream pdf = target.getContentStream();

      // create a new Image Stream for this image
      PdfImageStream img = target.getParent().createImageStream();
      // Names run Im1, Im2, … per graphics instance, so each image on a page gets its own XObject
      // name.
      String imgName = "Im" + imageNum++;

      // add the image object as an xobject
      target.addXObject(imgName, img);

      // process image stream
      BitStream mask = new BitStream();

      byte rgb[] = new byte[3];
      byte r;
      byte g;
      byte b;
      byte alpha;

      // the alpha mask has one bit per pixel, set to one if the pixel is
      // fully transparent; each image row starts a new byte

      for(int y=0; y<height; ++y)
      {
        for(int x=0; x<width; ++x)
        {
          // process alpha stream
          int j = y*width+x;
          alpha =(byte)(pixels[j] >> 24 & 255);
          r = (byte)(pixels[j] >> 16 & 255);
          g = (byte)(pixels[j] >> 8 & 255);
          b = (byte)(pixels[j] & 255);

          int bit=0;
          // Only fully transparent pixels (alpha 0) are masked; any other alpha value is drawn
          // opaque.
          if(alpha==0)
            bit=1;

          mask.write(bit);
          rgb[0]=r;
          rgb[1]=g;
          rgb[2]=b;

          img.print(rgb);
        }
        mask.next();
      }

      // Each row is padded to a whole byte, so width 10 and height 2 give 4 mask bytes: 2 per row.
      byte[] mskArray = mask.bits;
      for(int m=0; m<mskArray.length; ++m)
      {
        img.mask(mskArray[m]);
      }

      // end the image data with a line break
      img.println("");

      // write ending info for the image stream object
      img.setImageSize(width, height);

      // push the graphics state
      pdf.println("q");

      // translate to the top left of the image
      pdf.println("1 0 0 1 " + transX(dstX) + " " + (transY(dstY) - height) + " cm");

      // add a matrix transform to scale the image
      pdf.println(width + " 0 0 " + height + " 0 0 cm");

      // add the reference to the image
      pdf.println("/" + imgName + " Do");

      // now pop the graphics state
      pdf.println("Q");
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }


///////////////////// Stateful methods

  public void push()
  {
    try
    {
      // Each q is counted and the current tx is saved, so pop can restore both together.
      target.getContentStream().println("q");
      clipStackSize++;
      txStack.add(tx);
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }

  public void pop()
  {
    try
    {
      // A pop with no matching push writes nothing, so Q never outnumbers q in the stream.
      if (clipStackSize == 0)
        return;
      target.getContentStream().println("Q");
      clipStackSize--;
      // Restores the tx in effect at the matching push, dropping any scale recorded since then.
      tx = (BTransform)txStack.remove(txStack.size() - 1);
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }

  public void dispose()
  {
  }

  public Object support()
  {
    return null;
  }

  /**
   * Return the CJK font type configured in the lexicon if the text
   * contains characters above 256, otherwise 0.
   */
  private final int cjkFontType(String txt)
  {
    // The lexicon entry is read on the first call only and cached for later ones.
    if (pdfFontDescription == null)
      pdfFontDescription = Lexicon.make("pdf").getText("pdf.font");
    
    int result = PdfCidFontInfo.cjkFontType(pdfFontDescription);
 
    if (result != 0)
    {
      char[] chararray = txt.toCharArray();
  
      for (int i = 0; i < chararray.length; i++)
      {
        // A single character above 256 switches the whole string to the CJK font; the scan is
        // skipped when no CJK type is configured.
        if (chararray[i] > 256)
          return result;
      }
    }
    return 0;

  }

  //private helpers

  protected void strokeEllipse(IEllipseGeom ellipse)
  {
    try
    {
      // create edge
      doEllipse(ellipse);

      // stroke path
      PdfStream out = target.getContentStream();
      // h closes the curve back to its start before S strokes it.
      out.println("h S");
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }

  protected void fillEllipse(IEllipseGeom ellipse)
  {
    try
    {
      // create edge
      doEllipse(ellipse);

      // fill path
      PdfStream out = target.getContentStream();
      out.println("h f");
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }

  /**
   * Approximates the ellipse with two cubic Bézier curves, the upper and lower halves, running
   * from the left edge midpoint to the right and back. The control points sit at the left and
   * right x, offset from the middle by 2/3 of the height. For example, y 0 and height 90 place
   * them at source y -15 and 105. Each curve's midpoint lies 0.75·60 = 45 from the middle, which
   * is exactly the top or bottom edge.
   */
  protected void doEllipse(IEllipseGeom ellipse)
  {
    try
    {
      double x0 = transX(ellipse.x());
      double x1 = transX(ellipse.x() + ellipse.width());
      double mid = transY(ellipse.y() + ellipse.height()/2);
      // control points 4/3 of the radius from the middle take each half to the full radius
      double y0 = transY(ellipse.y() + ellipse.height()/2 - ellipse.height()*2/3);
      double y1 = transY(ellipse.y() + ellipse.height()/2 + ellipse.height()*2/3);

      PdfStream out = target.getContentStream();

      // move to x0, mid
      out.println(x0 + " " + mid + " m");

      // cube from x0, mid to x1, mid with top control points
      out.println(x0 + " " + y0 + " " + x1 + " " + y0 + " " + x1 + " " + mid + " c");

      // cube from x1, mid to x0, mid with bottom control points
      out.println(x1 + " " + y1 + " " + x0 + " " + y1 + " " + x0 + " " + mid + " c");
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }

  protected void strokePolygon(IPolygonGeom polygon)
  {
    try
    {
      // create edge
      doPolygon(polygon);

      // stroke path
      PdfStream out = target.getContentStream();
      out.println("h S");
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }

  protected void fillPolygon(IPolygonGeom polygon)
  {
    try
    {
      // create edge
      doPolygon(polygon);

      // fill path
      PdfStream out = target.getContentStream();
      out.println("h f");
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }

  /**
   * Only moves and lines are written here; the callers append h to close back to the first point.
   */
  protected void doPolygon(IPolygonGeom polygon)
  {
    try
    {
      PdfStream out = target.getContentStream();
      for(int j=0; j<polygon.size(); ++j)
      {
        double x1 = transX(polygon.x(j));
        double y1 = transY(polygon.y(j));

        if(j==0)
        {
          // first point in polygon
          out.println(x1 + " " + y1 + " m");
        }
        else
        {
          out.println(x1 + " " + y1 + " l");
        }
      }
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }

  protected void strokePath(IPathGeom geom)
  {
    try
    {
      PdfStream out = target.getContentStream();
      // PathSupport.doPath is given this object to build the path; stroking leaves it open, while
      // fillPath closes it with h before filling.
      PathSupport.doPath(this, geom);
      out.println("S");
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }

  protected void fillPath(IPathGeom geom)
  {
    try
    {
      PdfStream out = target.getContentStream();
      PathSupport.doPath(this, geom);
      out.println("h f");
    }
    catch(IOException e) { throw new BajaRuntimeException(e); }
  }


  /**
   * Transform x point to PDF coordinates
   */
  public double transX(double xpoint)
  {
    // x needs no flip; only near-zero snapping is applied.
    return round(xpoint);
  }

  /**
   * Transform y point to PDF coordinates
   */
  public double transY(double ypoint)
  {
    // With no stored transform, y is flipped against the page height, so y 100 on a 792-high page
    // gives 692. With tx set, the flip uses the y that tx gives for the point (0, page height). If
    // that is 396, y 100 becomes 296.
    if( tx == null)
      return round(target.getParent().getPageSize().height - ypoint);
    else
    {
      // account for the offset of the transform matrix
      double y2 = target.getParent().getPageSize().height;
      double offsetY = tx.transform(new Point(0,y2), null).y;
      return round(offsetY - ypoint);
    }
  }

  protected void drawUnderline(String txt, double x, double y)
  {
    // The line sits 2 units below the baseline and spans the text width measured with the current
    // font.
    strokeLine(x, y+2, x+font.width(txt), y+2);
  }


  /**
   * Snap values very close to zero to zero.
   */
  protected double round(double v)
  {
    // Replaces floating-point residue such as cos(90°) ≈ 6e-17 with an exact 0; anything below
    // 1e-5 in magnitude counts.
    return Math.abs(v) < 1e-05 ? 0 : v;
  }


  private final void initFields() {
    pdfFontDescription = null;
    brush = BBrush.DEFAULT;
    pen = BPen.DEFAULT;
    tx = null;
    imageNum = 1;
    clip = null;
    clipStackSize = 0;
  }

  protected PdfGraphics()
  {
    initFields();
    // env is static, so every instance shares the single MicroEnv created by the first
    // constructor.
    if(env==null)
    {
      env = new MicroEnv();
    }
    // The default font comes from the same pdf.font lexicon entry that cjkFontType reads.
    font = BFont.make(Lexicon.make("pdf").getText("pdf.font"));
  }

  ////////////////////////////

  class PdfByteBuffer
  {
    public PdfByteBuffer()
    {
      this(128);
    }

    public PdfByteBuffer(int size)
    {
      // Sizes below 1 fall back to 128.
      if (size < 1)
      {
        size = 128;
      }
    
      this.buf = new byte[size];
    }

    /**
     * When full, the array grows to twice its capacity; only the low 8 bits of b are stored.
     */
    public PdfByteBuffer appendByte(int b)
    {
      int newcount = count + 1;
    
      if (newcount > buf.length)
      {
        byte[] newbuf = new byte[Math.max(buf.length << 1, newcount)];
        System.arraycopy(buf, 0, newbuf, 0, count);
        buf = newbuf;
      }
    
      buf[count] = (byte)b;
      count = newcount;
      return this;
    }

    public byte[] toByteArray()
    {
      // Returns a copy trimmed to the bytes actually written.
      byte[] newbuf = new byte[count];
      System.arraycopy(buf, 0, newbuf, 0, count);
      return newbuf;
    }

    protected byte[] buf;
    protected int count;
  }

  class BitStream
  {
    BitStream()
    {
      bits=new byte[1];
      bitIndex=7;
    }

    /**
     * Bits are packed from the high bit down. When the current byte is full, the array grows by
     * one byte, copying all earlier bytes.
     */
    public void write(int bit)
    {
      // each bit represents one pixel
      if(bitIndex==-1)
      {
        // start the next byte
        byte[] tmp=new byte[bits.length+1];
        System.arraycopy(bits, 0, tmp, 0, bits.length);
        bits=tmp;
        bitIndex=7;
      }

      // bitIndex counts 7 down to 0 and then -1, which marks the byte as full for the next write.
      bits[bits.length-1] |= (byte)(bit & 0xFF) << bitIndex--;
    }

    /**
     * Setting -1 makes the next write start a fresh byte, so the unused low bits of the row's last
     * byte stay 0, meaning opaque.
     */
    public void next()
    {
      // start a new byte for the next image row
      bitIndex=-1;
    }

    byte[] bits;
    int bitIndex;
  }

  static MicroEnv env;
  private String pdfFontDescription;
  private BFont font;
  private BBrush brush;
  private BPen pen;
  /**
   * Null until a scale with a y factor other than 1 is applied; read by transY and saved and
   * restored by push and pop.
   */
  public BTransform tx;
  protected PdfPage target;
  private int imageNum;
  private RectGeom clip;
  /**
   * Counts open q levels so that pop writes no more Q operators than push wrote q.
   */
  private int clipStackSize;
  /**
   * Holds one saved tx per open push, including null entries.
   */
  private java.util.ArrayList txStack = new java.util.ArrayList();
  public static final Log log = Log.getLog("pdf");
}
