// Stand-in for the Niagara class javax.baja.file.BExporter.
package javax.baja.file;

import javax.baja.agent.BIAgent;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;

public abstract class BExporter
  extends BComponent
  implements BIAgent
{
  public abstract TypeInfo getFileType();

  public abstract String getFileExtension();

  public abstract void export(ExportOp op) throws Exception;
}
