// Stand-in for the Niagara class javax.baja.file.ExportOp: what to export and where to write it.
package javax.baja.file;

import java.io.OutputStream;

import javax.baja.naming.OrdTarget;

public class ExportOp
  extends OrdTarget
{
  public ExportOp(OrdTarget target, OutputStream out)
  {
    super(target.getOrd(), target.get());
    this.out = out;
  }

  public ExportOp(ExportOp op) { this(op, op.out); }

  public OutputStream getOutputStream() { return out; }

  private final OutputStream out;
}
