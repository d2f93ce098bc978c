// Stand-in for the Niagara class javax.baja.file.BDataFile: a file on this machine.
package javax.baja.file;

import java.io.File;

import javax.baja.sys.BObject;

public class BDataFile
  extends BObject
{
  public BDataFile(File file) { this.file = file; }

  public File getFile() { return file; }

  public String toString() { return file.getPath(); }

  private final File file;
}
