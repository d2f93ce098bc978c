package workbench;

import com.tridium.ui.PxCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.BPxView;
import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.collection.TableCursor;
import javax.baja.file.ExportOp;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.pdf.BPdfExporter;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;

/**
 * Does Workbench's part of File > Export to PDF: takes the PDF exporter registered on
 * what is viewed, opens the output file and calls export.
 *
 *   widget {file.px} {out.pdf} [width height]   the widget tree of a px file
 *   table  {file.csv} {out.pdf} [width height]  a table: the first line names the columns
 *   px     {file.px} {out.pdf} [width height]   a Px view of a px file
 *
 * The page size is in inches.
 */
public class Export
{
  /**
   * Builds the export target from the mode in args[0], takes the default PDF exporter of that
   * target and writes the PDF to args[2].
   */
  public static void main(String[] args) throws Exception
  {
    // Takes three arguments, or five with width and height. Any other count exits with status 2
    // before any file is read.
    if (args.length != 3 && args.length != 5)
    {
      System.err.println("usage: widget|table|px {input} {out.pdf} [width height]");
      System.exit(2);
    }
    File in = new File(args[1]);
    // This one ord serves as the px file of the view and as the ord of the export target.
    BOrd ord = BOrd.make("file:" + in.getAbsolutePath());
    BPxView view = new BPxView();
    view.setPxFile(ord);
    BObject target;
    switch (args[0])
    {
      // Widget mode exports the root component that PxCache builds for the px file, not the view.
      case "widget": target = PxCache.get(ord.resolve(), "", view).space.getRootComponent(); break;
      case "table": target = new CsvTable(in); break;
      case "px": target = view; break;
      default: throw new IllegalArgumentException("unknown mode " + args[0]);
    }

    // The mode only picks the target. The exporter that runs is the default BPdfExporter agent of
    // that target.
    BPdfExporter exporter = (BPdfExporter)target.getAgents()
      .filter(AgentFilter.is(BPdfExporter.TYPE)).getDefault().getInstance();
    if (args.length == 5)
      exporter.setPageSize(BSize.make(Double.parseDouble(args[3]), Double.parseDouble(args[4])));
    // The output file is closed even when export throws.
    try (OutputStream out = new FileOutputStream(args[2]))
    {
      exporter.export(new ExportOp(new OrdTarget(ord, target), out));
    }
  }

  /** The table that the host hands the exporter: the rows of a CSV file. */
  static class CsvTable
    extends BObject
    implements BITable
  {
    CsvTable(File file) throws Exception
    {
      try (BufferedReader r = new BufferedReader(new FileReader(file)))
      {
        // An empty file has no first line, so readLine gives null and split throws
        // NullPointerException. Limit -1 keeps trailing empty names, so "A,B," gives three
        // columns.
        String[] names = r.readLine().split(",", -1);
        Column[] cols = new Column[names.length];
        for (int i = 0; i < cols.length; i++) cols[i] = new Column(names[i].trim(), null);
        columns = new ColumnList(cols);
        for (String line; (line = r.readLine()) != null; )
          if (!line.isEmpty()) rows.add(line.split(",", -1));
      }
    }

    public int size() { return rows.size(); }

    public ColumnList getColumns() { return columns; }

    public BObject get(int row, Column column)
    {
      for (int i = 0; i < columns.size(); i++)
        if (columns.get(i) == column) return BString.make(rows.get(row)[i].trim());
      throw new IllegalArgumentException(column.getName());
    }

    public TableCursor cursor()
    {
      return new TableCursor()
      {
        public boolean next() { return ++row < rows.size(); }

        public BObject get(Column column) { return CsvTable.this.get(row, column); }

        // Starts at -1 so the first next() lands on row 0.
        private int row = -1;
      };
    }

    private ColumnList columns;
    private final List<String[]> rows = new ArrayList<>();
  }
}
