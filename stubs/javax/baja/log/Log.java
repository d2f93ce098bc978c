// Stand-in for the Niagara class javax.baja.log.Log: warnings go to standard error, trace when -D{name}.trace=true.
package javax.baja.log;

import java.util.HashMap;

public class Log
{
  public static synchronized Log getLog(String name)
  {
    return logs.computeIfAbsent(name, Log::new);
  }

  private Log(String name) { this.name = name; }

  public boolean isTraceOn() { return Boolean.getBoolean(name + ".trace"); }

  public void trace(String msg)
  {
    if (isTraceOn()) System.err.println("TRACE [" + name + "] " + msg);
  }

  public void warning(String msg) { System.err.println("WARNING [" + name + "] " + msg); }

  public void warning(String msg, Throwable t)
  {
    warning(msg);
    t.printStackTrace();
  }

  private final String name;
  private static final HashMap<String, Log> logs = new HashMap<>();
}
