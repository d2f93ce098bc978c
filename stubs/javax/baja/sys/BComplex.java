// Stand-in for the Niagara class javax.baja.sys.BComplex: frozen properties from the type, dynamic ones added.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.List;

public abstract class BComplex
  extends BValue
{
  protected static Property newProperty(int flags, BValue def, BFacets facets)
  {
    return new Property(null, flags, def, facets, true);
  }

  protected static Property newProperty(int flags, String def, BFacets facets)
  {
    return newProperty(flags, BString.make(def), facets);
  }

  private void init()
  {
    if (props != null) return;
    props = new ArrayList<>();
    values = new ArrayList<>();
    for (Property p : getType().getProperties())
    {
      props.add(p);
      values.add(adopt(p, p.defaultValue.newCopy()));
    }
  }

  /**
   * A value that already has a parent just takes this one as its parent in this stub, where
   * Niagara throws AlreadyParentedException.
   */
  private BValue adopt(Property p, BValue v)
  {
    if (v instanceof BComplex)
    {
      ((BComplex)v).parent = this;
      ((BComplex)v).propInParent = p;
    }
    return v;
  }

  public Property getProperty(String name)
  {
    init();
    for (Property p : props)
      if (p.name.equals(name)) return p;
    return null;
  }

  public BValue get(Property p) { return get(name(p)); }

  public BValue get(String name)
  {
    Property p = getProperty(name);
    return p == null ? null : values.get(props.indexOf(p));
  }

  public String getString(Property p) { return get(p).toString(); }

  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }

  public void set(Property p, BValue v) { set(name(p), v); }

  /**
   * The context is dropped and no change is reported, whereas Niagara hands the context to the
   * component's changed callback.
   */
  public void set(Property p, BValue v, Context cx) { set(name(p), v); }

  /** The name of a frozen property is known once the type has read its fields. */
  private String name(Property p)
  {
    init();
    return p.name;
  }

  public void set(String name, BValue v)
  {
    Property p = getProperty(name);
    if (p == null) throw new IllegalArgumentException("no slot " + name + " on " + getType());
    values.set(props.indexOf(p), adopt(p, v));
  }

  public Property add(String name, BValue v)
  {
    init();
    if (name == null)
      for (int i = props.size(); name == null || getProperty(name) != null; i++) name = "_" + i;
    if (getProperty(name) != null) throw new IllegalArgumentException("duplicate slot " + name);
    Property p = new Property(name, 0, v, null, false);
    props.add(p);
    values.add(adopt(p, v));
    return p;
  }

  public void remove(Property p)
  {
    init();
    if (p.frozen) throw new IllegalArgumentException("cannot remove frozen slot " + p);
    int i = props.indexOf(p);
    if (i < 0) return;
    BValue v = values.remove(i);
    props.remove(i);
    if (v instanceof BComplex && ((BComplex)v).parent == this) ((BComplex)v).parent = null;
  }

  public SlotCursor<Property> getProperties()
  {
    init();
    return new SlotCursor<>(new ArrayList<>(props), new ArrayList<>(values));
  }

  public BComplex getParent() { return parent; }

  public Property getPropertyInParent() { return parent == null ? null : propInParent; }

  public String getName() { return parent == null ? null : propInParent.name; }

  public BValue newCopy(boolean exact)
  {
    init();
    BComplex copy;
    try { copy = getClass().getDeclaredConstructor().newInstance(); }
    catch (Exception e) { throw new BajaRuntimeException(e); }
    for (int i = 0; i < props.size(); i++)
    {
      Property p = props.get(i);
      if (p.frozen) copy.set(p.name, values.get(i).newCopy(exact));
      else copy.add(p.name, values.get(i).newCopy(exact));
    }
    return copy;
  }

  List<Property> props;
  List<BValue> values;
  private BComplex parent;
  private Property propInParent;
}
