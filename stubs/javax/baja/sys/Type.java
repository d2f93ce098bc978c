// Stand-in for the Niagara class javax.baja.sys.Type.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.baja.registry.TypeInfo;

public final class Type
{
  Type(Class<?> cls, String module)
  {
    this.cls = cls;
    this.module = module;
    String n = cls.getSimpleName();
    this.name = n.length() > 1 && n.charAt(0) == 'B' && Character.isUpperCase(n.charAt(1)) ? n.substring(1) : n;
  }

  public Class<?> getTypeClass() { return cls; }

  public boolean is(Type t) { return t.cls.isAssignableFrom(cls); }

  public TypeInfo getTypeInfo() { return new TypeInfo(this); }

  public String toString() { return module + ":" + name; }

  /** The frozen properties: the static Property fields of the class and its superclasses, named after them. */
  synchronized List<Property> getProperties()
  {
    if (properties != null) return properties;
    List<Property> list = new ArrayList<>();
    if (cls.getSuperclass() != null && BComplex.class.isAssignableFrom(cls.getSuperclass()))
      list.addAll(Sys.loadType(cls.getSuperclass()).getProperties());
    for (Field f : cls.getDeclaredFields())
    {
      if (f.getType() != Property.class || !Modifier.isStatic(f.getModifiers())) continue;
      try
      {
        f.setAccessible(true);
        Property p = (Property)f.get(null);
        p.name = f.getName();
        list.add(p);
      }
      catch (IllegalAccessException e) { throw new BajaRuntimeException(e); }
    }
    return properties = list;
  }

  private final Class<?> cls;
  private final String module;
  private final String name;
  private List<Property> properties;
}
