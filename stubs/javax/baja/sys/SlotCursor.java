// Stand-in for the Niagara class javax.baja.sys.SlotCursor.
package javax.baja.sys;

import java.util.List;

public class SlotCursor<T>
{
  SlotCursor(List<Property> props, List<BValue> values)
  {
    this.props = props;
    this.values = values;
  }

  public boolean next() { return ++index < props.size(); }

  public boolean nextComponent()
  {
    while (next())
      if (get() instanceof BComponent) return true;
    return false;
  }

  public Property property() { return props.get(index); }

  public BValue get() { return values.get(index); }

  private final List<Property> props;
  private final List<BValue> values;
  private int index = -1;
}
