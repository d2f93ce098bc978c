// Stand-in for the Niagara class javax.baja.ui.table.TableModel.
package javax.baja.ui.table;

import javax.baja.gx.BImage;
import javax.baja.ui.enums.BHalign;

public abstract class TableModel
{
  public abstract int getRowCount();

  public abstract int getColumnCount();

  public abstract String getColumnName(int col);

  public abstract Object getValueAt(int row, int col);

  public BHalign getColumnAlignment(int col) { return BHalign.left; }

  public BImage getRowIcon(int row) { return null; }
}
