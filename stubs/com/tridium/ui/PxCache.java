// Stand-in for the Niagara class com.tridium.ui.PxCache: px files decoded into widget trees, once each.
// <px><import><module name="bajaui"/></import><content>{root element}</content></px>: an element names a
// type of an imported module, its name attribute the slot it fills in its parent, every other attribute
// a property set from its string form.
package com.tridium.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.baja.agent.BAbstractPxView;
import javax.baja.file.BDataFile;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.ui.px.BPxInclude;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class PxCache
{
  /** The decoded px file of the view, its ord resolved against the target. */
  public static synchronized Px get(OrdTarget target, String name, BAbstractPxView view)
  {
    File file = ((BDataFile)view.getPxFile().resolve(target.get(), target).get()).getFile().getAbsoluteFile();
    return cache.computeIfAbsent(file, f -> new Px(decode(f)));
  }

  /** Decode a px file into a new widget tree. */
  public static BComponent decode(File file)
  {
    try
    {
      Element px = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
      List<String> modules = new ArrayList<>();
      Element content = null;
      for (Element e : elements(px))
      {
        if (e.getTagName().equals("import"))
          for (Element m : elements(e)) modules.add(m.getAttribute("name"));
        else if (e.getTagName().equals("content"))
          content = e;
      }
      if (content == null || elements(content).isEmpty())
        throw new BajaRuntimeException("no content in " + file);
      return (BComponent)decode(elements(content).get(0), modules, BOrd.make("file:" + file.getAbsolutePath()));
    }
    catch (BajaRuntimeException e) { throw e; }
    catch (Exception e) { throw new BajaRuntimeException(e); }
  }

  private static BValue decode(Element e, List<String> modules, BOrd fileOrd) throws Exception
  {
    BComplex obj = null;
    for (String m : modules)
    {
      try { obj = (BComplex)Sys.getType(m + ":" + e.getTagName()).getTypeClass().getDeclaredConstructor().newInstance(); break; }
      catch (BajaRuntimeException notThere) { }
    }
    if (obj == null) throw new BajaRuntimeException("unknown element <" + e.getTagName() + "> for modules " + modules);
    if (obj instanceof BPxInclude) ((BPxInclude)obj).setBaseOrd(fileOrd);

    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      Attr a = (Attr)attrs.item(i);
      if (a.getName().equals("name")) continue;
      Property p = obj.getProperty(a.getName());
      if (p == null || !(obj.get(p) instanceof BSimple))
        throw new BajaRuntimeException("<" + e.getTagName() + "> has no property " + a.getName());
      obj.set(p, ((BSimple)obj.get(p)).decodeFromString(a.getValue()));
    }
    for (Element kid : elements(e))
    {
      String name = kid.hasAttribute("name") ? kid.getAttribute("name") : null;
      BValue v = decode(kid, modules, fileOrd);
      Property p = name == null ? null : obj.getProperty(name);
      if (p != null && p.isFrozen()) obj.set(p, v);
      else obj.add(name, v);
    }
    return obj;
  }

  private static List<Element> elements(Element parent)
  {
    List<Element> list = new ArrayList<>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element) list.add((Element)n);
    return list;
  }

  /** A decoded px file. */
  public static class Px
  {
    Px(BComponent root) { space = new Space(root); }

    public final Space space;
  }

  /** The components of a px file. */
  public static class Space
  {
    Space(BComponent root) { this.root = root; }

    public BComponent getRootComponent() { return root; }

    private final BComponent root;
  }

  private static final Map<File, Px> cache = new HashMap<>();
}
