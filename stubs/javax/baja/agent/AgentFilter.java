// Stand-in for the Niagara class javax.baja.agent.AgentFilter.
package javax.baja.agent;

import javax.baja.sys.Type;

public abstract class AgentFilter
{
  public static AgentFilter is(Type type)
  {
    return new AgentFilter()
    {
      public boolean include(AgentInfo agent) { return agent.getAgentType().is(type); }
    };
  }

  public abstract boolean include(AgentInfo agent);
}
