// Stand-in for the Niagara class javax.baja.sys.BFacets.
package javax.baja.sys;

import java.util.LinkedHashMap;

/**
 * Unlike Niagara's BFacets, decodeFromString here throws, inherited from BSimple.
 */
public final class BFacets
  extends BSimple
{
  public static BFacets make(String key, BObject value)
  {
    LinkedHashMap<String, BObject> map = new LinkedHashMap<>();
    map.put(key, value);
    return new BFacets(map);
  }

  public static BFacets make(String key, String value) { return make(key, BString.make(value)); }

  private BFacets(LinkedHashMap<String, BObject> map) { this.map = map; }

  public BObject get(String key) { return map.get(key); }

  public String toString() { return map.toString(); }

  private final LinkedHashMap<String, BObject> map;
}
