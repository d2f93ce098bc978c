// Stand-in for the Niagara class javax.baja.ui.table.BTable: a widget that shows a TableModel.
package javax.baja.ui.table;

import javax.baja.ui.BWidget;

public class BTable
  extends BWidget
{
  public TableModel getModel() { return model; }

  public void setModel(TableModel model) { this.model = model; }

  private TableModel model;
}
