/*
 * Base for exporters that produce PDF files. A page size in inches is held as a property,
 * defaulting to 8.5 by 11. The final export wraps the generic ExportOp in a PdfOp carrying that
 * size, and subclasses do the writing in export(PdfOp).
 */
package javax.baja.pdf;

import javax.baja.file.BExporter;
import javax.baja.file.ExportOp;
import javax.baja.file.types.application.BPdfFile;
import javax.baja.gx.BSize;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BPdfExporter  extends BExporter
{
  public BSize getPageSize() { return (BSize)get(pageSize); }
  public void setPageSize(BSize v) { set(pageSize, v, null); }
  /**
   * The facet selects the workbench editor used for this field.
   */
  public static final Property pageSize = newProperty(0, BSize.make(8.5, 11.0), BFacets.make("fieldEditor", "workbench:PageSizeFE"));

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPdfExporter.class);

  public TypeInfo getFileType()
  {
    return BPdfFile.TYPE.getTypeInfo();
  }

  public String getFileExtension() { return "pdf"; }

  public final void export(ExportOp op) throws Exception
  {
    BSize size = getPageSize();
    // The PdfOp constructor converts to points, so the default 8.5 by 11 becomes 612 by 792.
    export(new PdfOp(op, size.width, size.height));
  }

  public abstract void export(PdfOp op) throws Exception;
}
