/*
 * Exports tables to PDF, both through Export's table mode on CSV files and directly through
 * BITableToPdf, then reads back the strings drawn with Tj. The checks cover paging with the header
 * repeated on each page, column positions kept across pages, rows read only through a cursor,
 * header text taken from column facets, and how BPdfTable splits off the rows that fit a height.
 */
package com.tridium.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tridium.pdf.gx.PdfReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.collection.TableCursor;
import javax.baja.file.ExportOp;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.ui.table.BTable;
import javax.baja.units.BUnit;

import org.junit.Test;

public class TableToPdfTest
{
  /** The strings shown on a page, in order. */
  static List<String> strings(String page)
  {
    List<String> list = new ArrayList<>();
    // The group is greedy and stops at the last ") Tj" on a line; escaped parentheses stay as
    // backslash pairs, as the unit header check expects.
    Matcher m = Pattern.compile("\\((.*)\\) Tj").matcher(page);
    while (m.find()) list.add(m.group(1));
    return list;
  }

  /** The x of each string drawn on a page, for the first n strings. */
  static List<String> xs(String page, int n)
  {
    List<String> list = new ArrayList<>();
    // Each string is placed with Td right after its Tf font setting, and the first Td operand is
    // its x.
    Matcher m = Pattern.compile("Tf (\\S+) \\S+ Td").matcher(page);
    while (m.find() && list.size() < n) list.add(m.group(1));
    return list;
  }

  @Test
  public void csvRowsGoOverThreePagesEachWithTheHeader() throws Exception
  {
    List<String> lines = Files.readAllLines(new File("example/demo/history.csv").toPath());
    List<String> pages = WidgetToPdfTest.export("table", "example/demo/history.csv").pages();
    assertEquals(3, pages.size());
    List<String> shown = new ArrayList<>();
    for (String page : pages)
    {
      List<String> s = strings(page);
      assertEquals(Arrays.asList("Time", "Point", "Value"), s.subList(0, 3));
      assertEquals(xs(pages.get(0), 6), xs(page, 6));          // the same column widths
      shown.addAll(s.subList(3, s.size()));
    }
    List<String> cells = new ArrayList<>();
    // The header line is skipped; the cells of all rows, in file order, have to equal what the
    // pages show after their headers.
    for (String line : lines.subList(1, lines.size())) cells.addAll(Arrays.asList(line.split(",")));
    assertEquals(cells, shown);                                  // every row once, in order
    assertTrue(pages.get(0).contains("0.93333334 0.93333334 0.93333334 rg"));   // alternate rows shaded
  }

  @Test
  public void headerWithoutRowsGivesOnePageWithTheHeader() throws Exception
  {
    File csv = File.createTempFile("empty", ".csv");
    // With no data rows, the export still makes one page that holds just the header.
    Files.write(csv.toPath(), "A,B,C\n".getBytes());
    List<String> pages = WidgetToPdfTest.export("table", csv.getPath()).pages();
    assertEquals(1, pages.size());
    assertEquals(Arrays.asList("A", "B", "C"), strings(pages.get(0)));
  }

  /** A table of one row a value, which can refuse to be read by row and column. */
  static class ListTable extends BObject implements BITable
  {
    ListTable(boolean byCursorOnly, Column... cols) { this.byCursorOnly = byCursorOnly; this.cols = new ColumnList(cols); }

    public int size() { return 3; }
    public ColumnList getColumns() { return cols; }

    public BObject get(int row, Column column)
    {
      // When byCursorOnly is set, random access fails, so the exporter gets values only through
      // cursor.
      if (byCursorOnly) throw new UnsupportedOperationException();
      return value(row, column);
    }

    BObject value(int row, Column column)
    {
      // Column t holds 20.5 plus the row as a double; any other column holds its name followed by
      // the row.
      return column.getName().equals("t") ? BDouble.make(20.5 + row) : BString.make(column.getName() + row);
    }

    public TableCursor cursor()
    {
      return new TableCursor()
      {
        // The cursor starts before the first row; each next moves one row and reports whether that
        // row exists.
        int row = -1;
        public boolean next() { return ++row < size(); }
        public BObject get(Column column) { return value(row, column); }
      };
    }

    final boolean byCursorOnly;
    final ColumnList cols;
  }

  static List<String> export(BITable table) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The table goes straight through BITableToPdf without Export, and only the strings of the
    // first page are returned.
    new BITableToPdf().export(new ExportOp(new OrdTarget(BOrd.NULL, (BObject)table), out));
    return strings(new PdfReader(out.toByteArray()).pages().get(0));
  }

  @Test
  public void tableReadOnlyByCursorShowsTheSameRows() throws Exception
  {
    Column a = new Column("a", null), b = new Column("b", null);
    List<String> direct = export(new ListTable(false, a, b));
    assertEquals(Arrays.asList("a", "b", "a0", "b0", "a1", "b1", "a2", "b2"), direct);
    assertEquals(direct, export(new ListTable(true, a, b)));
  }

  @Test
  public void headersShowSeriesNameAndUnit() throws Exception
  {
    Column series = new Column("s", BFacets.make("SERIES_NAME", "Boiler"));
    Column temp = new Column("t", BFacets.make("units", BUnit.make("C")));
    // SERIES_NAME replaces the column name in the header, and the unit is added to the header in
    // parentheses and to each value: row 0 of t shows 20.5 C.
    assertEquals(Arrays.asList("Boiler", "t \\(C\\)", "s0", "20.5 C"), export(new ListTable(false, series, temp)).subList(0, 4));
  }

  @Test
  public void noTableFitsWhenHeaderAndOneRowDoNot()
  {
    BTable table = new BTable();
    table.setModel(new BITableToPdf().new DirectModel(new ListTable(false, new Column("a", null)), null));
    BPdfTable pdf = (BPdfTable)PdfUtil.getWidget(table, null);
    pdf.computePreferredSize();
    // The preferred height covers the header and three rows, so a quarter of it is one row.
    double rowHeight = pdf.getPreferredHeight() / 4;      // header and three rows
    // 1.5 rows hold the header but no data row, so nothing comes back. 3.5 rows hold the header
    // and two rows; those two are taken out of pdf, which keeps one.
    assertNull(pdf.getToFit(rowHeight * 1.5));
    BPdfTable first = (BPdfTable)pdf.getToFit(rowHeight * 3.5);
    assertNotNull(first);
    assertEquals(2, first.getModel().getRowCount());
    assertEquals(1, pdf.getModel().getRowCount());
  }
}
