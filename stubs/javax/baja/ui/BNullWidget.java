// Stand-in for the Niagara class javax.baja.ui.BNullWidget: an empty widget.
package javax.baja.ui;

public class BNullWidget
  extends BWidget
{
}
