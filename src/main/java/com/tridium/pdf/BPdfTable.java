/*
 * PDF table that can be split across pages. fromWidget wraps the source model in a
 * SourceTableModel covering all its rows. getToFit splits off a new table holding as many leading
 * rows as fit in a height, then advances this table's start past them; both tables share the
 * column widths. computePreferredSize measures column widths from cell text, row icons and headers
 * unless a split has locked them. paint shrinks those widths to the real width when needed, then
 * draws the header, striped rows, row lines and border.
 */
package com.tridium.pdf;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.gx.Graphics;
import javax.baja.log.Log;
import javax.baja.pdf.PdfOp;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableModel;
import javax.baja.util.Lexicon;

public class BPdfTable
  extends BTable
  implements BIPdfWidget
{
  public Type getType() { return TYPE; }

////////////////////////////////////////////////////////////////
// BIPdfWidget
////////////////////////////////////////////////////////////////

  public void fromWidget(BWidget w, PdfOp rtarget)
  {
    // The layout is copied, and the model becomes a window starting at row 0 whose row limit is
    // the source's full row count.
    BTable w2 = (BTable)w;

    setLayout(w.getLayout());
    setModel(new SourceTableModel(w2.getModel(),0,w2.getModel().getRowCount()));
  }

  public BWidget getToFit(double height)
  {
    // Every row is its font height plus vertical padding (2 above, 1 below, so 3).
    double hh = pad.top+pad.bottom;
    double headerRowHeight = hh + headerFont.getHeight();
    double cellRowHeight = hh + cellFont.getHeight();

    // need room for header + one more row
    if (height < headerRowHeight+cellRowHeight) return null;

    // The returned table holds the rows that fit; this table keeps the rest by moving its own
    // window forward.
    SourceTableModel om = (SourceTableModel)getModel();
    // Example: header font height 12 and cell font height 10 give rows of 15 and 13, so height 100
    // yields max = (100-15)/13 = 6 rows.
    int max = (int)((height-headerRowHeight)/cellRowHeight);

    // max may exceed the rows left; SourceTableModel.getRowCount clamps it to the source's
    // remaining rows.
    SourceTableModel ntm = new SourceTableModel(om.source,om.start,max);
    
    // Only start moves; rows keeps the source's full count, so this table's row count shrinks
    // through the source-minus-start bound.
    om.start += max;

    BPdfTable next = new BPdfTable();
    next.setModel(ntm);
    // Both tables share the same array and set keepcw, so neither remeasures, and columns line up
    // across the split pieces.
    next.colWidths = colWidths;
    next.keepcw = true;
   
    keepcw = true;
    
    return next;
  }

////////////////////////////////////////////////////////////////
// Layout
////////////////////////////////////////////////////////////////

  public void computePreferredSize()
  {
    TableModel m = getModel();
    
    double w = 0.0;
    double ww = pad.left + pad.right;
    double hh = pad.top  + pad.bottom;

    // Locked widths are only summed, not remeasured.
    if (keepcw)
    {
      for(int i=0; i<colWidths.length; i++)
      {
        w += colWidths[i];
      }
    }
    else
    {
      // Fresh widths start at zero for each column and grow to the widest entry.
      colWidths = new double[m.getColumnCount()];
      
      for(int i=0; i<m.getRowCount(); i++)
      {
        for(int j=0; j<colWidths.length; j++)
        {          
          double mw = 0.0;
          
          // Only column 0 reserves room for a row icon; an icon whose sync or getWidth throws
          // counts as width 0.
          if (j==0)
          {
            BImage iconImage = m.getRowIcon(i);
            
            if (iconImage!=null)
            {
              try
              {
                iconImage.sync();              
                mw = iconImage.getWidth();
              }
              catch(Exception x)
              {
                mw = 0.0;
              }
            }
          }

          String cell = String.valueOf(m.getValueAt(i,j));

          double sWid = cellFont.width(cell);
          
          // For a CJK font (non-zero CID type), width is estimated as character count times font
          // size; for example, 4 characters at size 10 give 40.
          if (cellCidFontInfo!=null && cellCidFontInfo.getType() != 0)
          {
            sWid = cell.length() * cellFont.getSize();
          }         
          
          // ww is the horizontal padding, 3 + 3 = 6.
          colWidths[j] = Math.max(colWidths[j],sWid+ww+mw);
        }
      }

      for(int i=0; i<colWidths.length; i++)
      {
        String header = m.getColumnName(i);
        
        double sWid = headerFont.width(header);
        if (headerCidFontInfo!=null && headerCidFontInfo.getType() != 0)
        {
          sWid = header.length() * headerCidFontInfo.getSize();
        }    
        
        colWidths[i] = Math.max(colWidths[i],sWid+ww);
        
        // Every column gets 10 beyond its widest entry plus padding; for example, a widest entry
        // of 20 becomes 20 + 6 + 10 = 36.
        colWidths[i] += 10;
        
        w+= colWidths[i];
      }
    }

    // Trace logging lists the computed widths.
    if (log.isTraceOn())
    {
      StringBuffer msg=new StringBuffer(" New PDF table column widths: [");
      for (int i = 0; i < colWidths.length; i++)
      {
        if (i!=0) msg.append(",");
        msg.append(colWidths[i]);
      }
      msg.append("]");
      log.trace(msg.toString());
    }

    // Height is one header row plus one row per model row, each padded; fonts of height 12 and 10
    // with 5 rows give 15 + 13*5 = 80.
    setPreferredSize(w,headerFont.getHeight() + hh + (cellFont.getHeight() + hh) * m.getRowCount());
  }

////////////////////////////////////////////////////////////////
// Paint
////////////////////////////////////////////////////////////////

  public void paint(Graphics g)
  {
    // Widths are measured on demand if nothing has computed them yet.
    if (colWidths == null) computePreferredSize();

    TableModel m = getModel();
       
    double w  = getWidth();
    double h  = getHeight();
        
    double x = 0;
    double y = 0;
    
    double ascent  = headerFont.getAscent();
    double rowh    = headerFont.getHeight();
    double cellAscent = cellFont.getAscent();     
    double cellh   = cellFont.getHeight();
        
    double hh = pad.top + pad.bottom;
    
    // handle columns being too wide
    double[] cw = colWidths;

    double pw = getPreferredWidth();

    // When the preferred width exceeds the real width, every column but the last is scaled by
    // w/pw, and the last takes the remainder so the total equals w exactly. For example, widths
    // 60, 40 and 100 (pw 200) in width 100 become 30, 20 and 50.
    if (pw > w)
    {
      cw = new double[colWidths.length];       

      double xw = 0;
      
      for(int i=0; i< colWidths.length-1; i++)
      {
        cw[i] = (colWidths[i] / pw) * w;
        xw += cw[i]; 
      }

      cw[cw.length-1] = w - xw; 
    }
    
    // background
    
    g.setBrush(BColor.white);
    g.fillRect(0,0,w,h);

    // column headers
    
    g.setBrush(BColor.make(0xcccccc));  
    // The header band spans the full width and one padded header row.
    g.fillRect(0,0,w,rowh+hh);

    g.setFont(headerFont);        
    g.setBrush(BColor.black);

    for(int i=0; i<cw.length; i++)
    {
      try
      {
        g.push();

        // Each header and cell is clipped to its column minus padding, so long text cannot run
        // into the next column.
        g.clip(x+pad.left,y+pad.top,cw[i]-pad.left-pad.right,rowh);
        g.drawString(m.getColumnName(i),x+pad.left,y+pad.top+ascent);
      }
      finally
      {
        g.pop();
      }

      x += cw[i];
    }

    // Rows start below the padded header band.
    y += rowh + hh;

    g.setFont(cellFont);

    // render

    for(int i=0; i<m.getRowCount(); i++)
    {
      x = 0;

      // Odd rows (1, 3, ...) get a light grey band.
      if ((i%2)>0)
      {
        g.setBrush(BBrush.make("#eee"));  // grey every other
        g.fillRect(0,y,w,cellh+hh);
      }

      g.setBrush(BColor.black);
      // A line at the top of each row separates it from the row above.
      g.strokeLine(0,y,w,y);

      for(int j=0; j<cw.length; j++)
      {
        double ws = 0.0;
        
        try
        {
          g.push();
          
          if (j == 0)
          {
            BImage iconImage = m.getRowIcon(i);
            if (iconImage != null)
            {
              g.drawImage(iconImage, x + pad.left, y + pad.top);
              // The icon is drawn before the clip, and the cell text in column 0 is shifted right
              // by the icon's width.
              ws = iconImage.getWidth();
            }              
          }               
          
          g.clip(x+pad.left,y+pad.top,cw[j]-pad.left-pad.right,cellh);
          g.drawString(String.valueOf(m.getValueAt(i,j)),x+pad.left+ws,y+pad.top+cellAscent);
        }
        finally
        {
          g.pop();
        }

        x += cw[j];
      }

      y += cellh + hh;
    }
       
    // border
      
    g.setBrush(BColor.black);
    // The border is stroked last, over the row fills.
    g.strokeRect(0,0,w,h);
  }
  
////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  private BFont headerFont;  
  private BFont cellFont;  
  /**
   * Width per column; null until measured, and shared with tables split off by getToFit.
   */
  private double[] colWidths;
  /**
   * When true, computePreferredSize reuses colWidths instead of measuring cells.
   */
  private boolean keepcw = false;
  /**
   * Cell padding: 2 above, 1 below and 3 on each side.
   */
  private BInsets pad = BInsets.make(2,3,1,3);
  
  /**
   * Set only when the lexicon font is a CJK font; it then drives the width estimates.
   */
  private PdfCidFontInfo headerCidFontInfo;
  private PdfCidFontInfo cellCidFontInfo;

  /**
   * Window over a source model: row r maps to source row r + start, and at most rows rows are
   * exposed.
   */
  public class SourceTableModel extends TableModel
  {
    public int getColumnCount() { return source.getColumnCount(); }

    public String getColumnName(int col) { return source.getColumnName(col); }
    public BHalign getColumnAlignment(int col) { return source.getColumnAlignment(col); }

    /**
     * Example: a source with 50 rows, start 40 and rows 20 gives min(20, 10) = 10.
     */
    public int getRowCount() { return Math.min(rows,source.getRowCount()-start); }

    public BImage getRowIcon(int row)
    {
      return source.getRowIcon(row + start);
    }

    public Object getValueAt(int row, int col) { return source.getValueAt(row+start,col); }

    public SourceTableModel(TableModel source, int start, int rows)
    {
      this.source = source;
      this.start = start;
      this.rows = rows;
    }

    /**
     * These fields are package-visible; getToFit reads them and advances start in place.
     */
    TableModel source;
    int start;
    int rows;
  }
    
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BPdfTable.class);

////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////

  public BPdfTable()
  {
    // Both fonts come from the pdf lexicon, so lexicon text sets the table fonts.
    headerFont = BFont.make(Lexicon.make("pdf").getText("pdf.table.header.font"));  
    cellFont   = BFont.make(Lexicon.make("pdf").getText("pdf.table.cell.font"));  
    
    // CID font info is created only when cjkFontType reports a non-zero type for the same lexicon
    // text.
    if (PdfCidFontInfo.cjkFontType(Lexicon.make("pdf").getText("pdf.table.cell.font")) != 0)
    {
    	cellCidFontInfo = new PdfCidFontInfo(Lexicon.make("pdf").getText("pdf.table.cell.font"));  
    }
    
    if (PdfCidFontInfo.cjkFontType(Lexicon.make("pdf").getText("pdf.table.header.font")) != 0)
    {
      headerCidFontInfo = new PdfCidFontInfo(Lexicon.make("pdf").getText("pdf.table.header.font"));  
    }
    
  }
  
  public static final Log log = Log.getLog("pdf");
}
