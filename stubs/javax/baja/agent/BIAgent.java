// Stand-in for the Niagara interface javax.baja.agent.BIAgent.
package javax.baja.agent;

public interface BIAgent
{
}
