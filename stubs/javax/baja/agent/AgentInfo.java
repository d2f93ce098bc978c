// Stand-in for the Niagara class javax.baja.agent.AgentInfo.
package javax.baja.agent;

import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Type;

public class AgentInfo
{
  public AgentInfo(Type agentType) { this.agentType = agentType; }

  public Type getAgentType() { return agentType; }

  public Object getInstance()
  {
    try { return agentType.getTypeClass().getDeclaredConstructor().newInstance(); }
    catch (Exception e) { throw new BajaRuntimeException(e); }
  }

  public String toString() { return agentType.toString(); }

  private final Type agentType;
}
