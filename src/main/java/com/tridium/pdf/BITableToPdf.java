/*
 * Exports the BITable held by the PdfOp as a PDF. It wraps the table in a table widget and passes
 * that widget to BWidgetToPdf. The table is first probed with one random-access read. If the probe
 * succeeds, cells are fetched on demand; if it throws, every row is read once through a cursor
 * into string arrays. Both models format each cell with a context built from the op and that
 * column's facets.
 */
package com.tridium.pdf;

import com.tridium.pdf.gx.PdfDocument;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.collection.TableCursor;
import javax.baja.pdf.BPdfExporter;
import javax.baja.pdf.PdfOp;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableModel;
import javax.baja.units.BUnit;

public class BITableToPdf
  extends BPdfExporter
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BITableToPdf.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public void export(PdfOp op) throws Exception
  {
    // The op's target must be a BITable; any other object makes this cast throw.
    BITable table = ( BITable )op.get();

    BTable widget = new BTable();
    try
    {
      // probe random access; tables that don't support it are buffered instead
      if( table.size() > 0 )
        table.get( 0, table.getColumns().get( 0 ) );
      // Reached when the probe read succeeded or the table is empty, so cells will be read
      // straight from the live table on each request.
      widget.setModel( new DirectModel( table, op ) );
    }
    catch( Exception ignore )
    {
      // Any exception from the probe selects the buffered copy, which reads the table only through
      // its cursor.
      widget.setModel( new BufferedModel( table, op ) );
    }

    new BWidgetToPdf().renderDocument( widget, 
      new PdfDocument( op.getOutputStream(), op.getWidth(), 
                       op.getHeight() ), op );

  }

  /**
   * Reads the live table on every call, so the row count and cell text reflect the table at render
   * time, not at construction.
   */
  class DirectModel
    extends TableModel
  {
    public DirectModel( BITable table, PdfOp op )
    {
      this.table = table;
      this.op = op;
      cols = table.getColumns();
    }
    public int getRowCount()
    {
      return table.size();
    }
    public int getColumnCount()
    {
      return cols.size();
    }
    public String getColumnName( int i )
    {
      Column col = cols.get( i );
      BFacets fs = col.getFacets();
      String out = col.getDisplayName( null );
      BUnit units = null;
      BObject series = null;
      if( fs != null )
      {
        units = ( BUnit )fs.get( "units" );
        series = fs.get( "SERIES_NAME" );
      }
      // A SERIES_NAME facet replaces the display name, and a non-null unit is then appended; for
      // example, a column named Temp with a units facet becomes Temp followed by the unit's text
      // in parentheses.
      if( series != null )
        out = series.toString( op );
      if( units != null && units != BUnit.NULL )
        out += " (" + units.toString( op ) + ')';
      return out;
    }
    public Object getValueAt( int rowIndex, int colIndex )
    {
      BFacets fs = cols.get( colIndex ).getFacets();
      // The context pairs the op with this column's facets so each value is formatted for its own
      // column.
      BasicContext context = new BasicContext( op, fs );
      return table.get( rowIndex, cols.get( colIndex ) ).toString( context );
    }
    BITable table;
    ColumnList cols;
    PdfOp op;
  }
  /**
   * Takes a snapshot of the whole table at construction; its headers are plain display names,
   * without the series or unit handling of DirectModel.
   */
  class BufferedModel
    extends TableModel
  {
    public BufferedModel( BITable table, PdfOp op )
    {
      ColumnList cols = table.getColumns();
      this.cols = new String[ cols.size() ];
      for( int i = 0; i < this.cols.length; i++ )
        this.cols[ i ] = cols.get( i ).getDisplayName( null );
      int row = 0;
      // The array is sized from table.size() before the cursor runs, so the cursor must yield at
      // most that many rows; if it yields fewer, the remaining cells stay null.
      rows = new String[ table.size() ][ this.cols.length ];
      TableCursor tc = table.cursor();
      while( tc.next() )
      {
        for( int i = 0; i < cols.size(); i++ )
          rows[ row ][ i ] = 
            tc.get( cols.get( i ) ).toString( new BasicContext( op, cols.get( i ).getFacets() ) );
        row++;
      }
    }
    public int getRowCount()
    {
      return rows.length;
    }
    public int getColumnCount()
    {
      return cols.length;
    }
    public String getColumnName( int c )
    {
      return cols[ c ];
    }
    public Object getValueAt( int rowIndex, int columnIndex )
    {
      return rows[ rowIndex ][ columnIndex ];
    }
    String[] cols;
    String[][] rows;
  }
}
