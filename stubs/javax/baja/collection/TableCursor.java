// Stand-in for the Niagara interface javax.baja.collection.TableCursor.
package javax.baja.collection;

import javax.baja.sys.BObject;

public interface TableCursor
{
  boolean next();

  BObject get(Column column);
}
