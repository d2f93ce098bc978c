// Stand-in for the Niagara class javax.baja.agent.AgentList.
package javax.baja.agent;

import java.util.ArrayList;
import java.util.List;

public class AgentList
{
  public AgentList(List<AgentInfo> agents) { this.agents = agents; }

  public AgentList filter(AgentFilter filter)
  {
    List<AgentInfo> kept = new ArrayList<>();
    for (AgentInfo a : agents)
      if (filter.include(a)) kept.add(a);
    return new AgentList(kept);
  }

  public int size() { return agents.size(); }

  public AgentInfo get(int i) { return agents.get(i); }

  public AgentInfo getDefault() { return agents.get(0); }

  public String toString() { return agents.toString(); }

  private final List<AgentInfo> agents;
}
