// Stand-in for the Niagara class javax.baja.collection.ColumnList.
package javax.baja.collection;

public class ColumnList
{
  public ColumnList(Column[] columns) { this.columns = columns; }

  public int size() { return columns.length; }

  public Column get(int i) { return columns[i]; }

  private final Column[] columns;
}
