// Stand-in for the Niagara class javax.baja.file.types.application.BPdfFile.
package javax.baja.file.types.application;

import java.io.File;

import javax.baja.file.BDataFile;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPdfFile
  extends BDataFile
{
  public BPdfFile(File file) { super(file); }

  public static final Type TYPE = Sys.loadType(BPdfFile.class);
}
