// Stand-in for the Niagara class javax.baja.sys.BObject.
package javax.baja.sys;

import javax.baja.agent.AgentList;

public abstract class BObject
{
  public Type getType() { return Sys.loadType(getClass()); }

  public AgentList getAgents() { return Sys.agentsOn(getType()); }

  public String toString(Context cx) { return toString(); }
}
