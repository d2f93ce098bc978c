// Stand-in for the Niagara interface javax.baja.collection.BITable: rows of values by column.
package javax.baja.collection;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BITable
{
  int size();

  ColumnList getColumns();

  BObject get(int row, Column column);

  TableCursor cursor();

  Type TYPE = Sys.loadType(BITable.class);
}
