// Stand-in for the Niagara class javax.baja.sys.Sys: types by class and by "module:Name", and the agent registry.
package javax.baja.sys;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class Sys
{
  /** The packages that hold each module's types. */
  private static final String[][] MODULES = {
    { "baja", "javax.baja.sys", "javax.baja.agent", "javax.baja.collection", "javax.baja.file",
      "javax.baja.file.types.application", "javax.baja.naming", "javax.baja.units" },
    { "gx", "javax.baja.gx" },
    { "bajaui", "javax.baja.ui", "javax.baja.ui.pane", "javax.baja.ui.shape", "javax.baja.ui.px",
      "javax.baja.ui.table", "javax.baja.ui.enums" },
    { "pdf", "com.tridium.pdf", "javax.baja.pdf" },
  };

  public static synchronized Type loadType(Class<?> cls)
  {
    Type t = types.get(cls);
    if (t == null)
    {
      String pkg = cls.getPackage() == null ? "" : cls.getPackage().getName();
      // A class in none of these packages gets an empty module name, so its type prints as
      // ":Name", unlike Niagara, where every type belongs to a named module.
      String module = "";
      for (String[] m : MODULES)
        for (int i = 1; i < m.length; i++)
          if (m[i].equals(pkg)) module = m[0];
      types.put(cls, t = new Type(cls, module));
    }
    return t;
  }

  /** The type named "module:Name" (its class is B{Name} in one of the module's packages). */
  public static Type getType(String spec)
  {
    int colon = spec.indexOf(':');
    String module = spec.substring(0, colon);
    String name = spec.substring(colon + 1);
    for (String[] m : MODULES)
    {
      if (!m[0].equals(module)) continue;
      for (int i = 1; i < m.length; i++)
      {
        // A type is found only as the class B plus the name in one of the module's packages,
        // unlike Niagara, which uses the type names its modules declare.
        try { return loadType(Class.forName(m[i] + ".B" + name)); }
        catch (ClassNotFoundException e) { }
      }
    }
    throw new BajaRuntimeException("unknown type " + spec);
  }

  public static Object newInstance(String module, String className)
    throws Exception
  {
    return Class.forName(className).getDeclaredConstructor().newInstance();
  }

  /** The agents registered on the type, then on its supertypes and interfaces. */
  public static AgentList agentsOn(Type type)
  {
    List<AgentInfo> list = new ArrayList<>();
    collect(type.getTypeClass(), list);
    return new AgentList(list);
  }

  private static void collect(Class<?> cls, List<AgentInfo> list)
  {
    if (cls == null) return;
    for (Type agent : registry().getOrDefault(loadType(cls), new ArrayList<>()))
    {
      boolean dup = false;
      for (AgentInfo a : list) dup |= a.getAgentType() == agent;
      if (!dup) list.add(new AgentInfo(agent));
    }
    collect(cls.getSuperclass(), list);
    for (Class<?> i : cls.getInterfaces()) collect(i, list);
  }

  /** Reads every module-include.xml on the class path once. */
  private static synchronized Map<Type, List<Type>> registry()
  {
    if (agents != null) return agents;
    agents = new HashMap<>();
    try
    {
      Enumeration<URL> files = Sys.class.getClassLoader().getResources("module-include.xml");
      while (files.hasMoreElements())
      {
        try (InputStream in = files.nextElement().openStream())
        {
          NodeList typeList = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(in).getElementsByTagName("type");
          for (int i = 0; i < typeList.getLength(); i++)
          {
            Element e = (Element)typeList.item(i);
            Type agent = loadType(Class.forName(e.getAttribute("class")));
            NodeList on = e.getElementsByTagName("on");
            for (int j = 0; j < on.getLength(); j++)
              agents.computeIfAbsent(getType(((Element)on.item(j)).getAttribute("type")), k -> new ArrayList<>()).add(agent);
          }
        }
      }
    }
    catch (Exception e) { throw new BajaRuntimeException(e); }
    return agents;
  }

  private static final Map<Class<?>, Type> types = new HashMap<>();
  private static Map<Type, List<Type>> agents;
}
