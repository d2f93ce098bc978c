/*
 * Runs the widget to PDF conversion end to end through Export's widget mode and also piece by
 * piece on the PDF twins of panes, reading results back with PdfReader. The pagination checks rely
 * on getToFit handing back the children or rows that fit a height, removing them from the source,
 * and returning null when nothing fits.
 */
package com.tridium.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tridium.pdf.gx.PdfDocument;
import com.tridium.pdf.gx.PdfReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import javax.baja.file.ExportOp;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.ui.BButton;
import javax.baja.ui.BLabel;
import javax.baja.ui.BLayout;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BLabelPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.pane.BTabbedPane;
import javax.baja.ui.px.BPxInclude;
import javax.baja.util.Lexicon;

import org.junit.Test;

import workbench.Export;

public class WidgetToPdfTest
{
  static PdfReader export(String... args) throws Exception
  {
    File out = File.createTempFile("export", ".pdf");
    out.deleteOnExit();
    // Only the mode and the input are passed on, so the page size stays the exporter's default.
    // The temp output is deleted when the JVM exits.
    Export.main(new String[] { args[0], args[1], out.getPath() });
    return new PdfReader(Files.readAllBytes(out.toPath()));
  }

  @Test
  public void demoPxIsExportedOverTwoPages() throws Exception
  {
    List<String> pages = export("widget", "example/demo/widgets.px").pages();
    assertEquals(2, pages.size());
    String p1 = pages.get(0);
    for (String s : new String[] { "(Panes)", "(Border pane)", "(Edge top)", "(center)", "(Grid three)",
                                   "(Disabled button)", "(Split right)", "(scroll content)", "(Shapes)" })
      assertTrue(s, p1.contains(s + " Tj"));
    // The first heading has to be set in a bold 16 point font, on the same text line as its
    // string.
    assertTrue(p1.matches("(?s).*BT /\\S+-Bold 16.0 Tf [^\n]*\\(Panes\\) Tj.*"));
    assertTrue(p1.contains("/Im1 Do"));
    // Page 2 holds the shapes tab: its curves show as c operators, and the heading from the first
    // page is not repeated there.
    assertTrue(pages.get(1).contains(" c\n"));        // the curves of the shapes tab
    assertFalse(pages.get(1).contains("(Panes)"));
  }

  @Test
  public void rootThatNoAgentConvertsGivesABlankPage() throws Exception
  {
    File px = File.createTempFile("null", ".px");
    // The only content is a NullWidget, which no agent converts; the export still writes one page
    // with no text on it.
    Files.write(px.toPath(), "<px><import><module name=\"bajaui\"/></import><content><NullWidget/></content></px>".getBytes());
    List<String> pages = export("widget", px.getPath()).pages();
    assertEquals(1, pages.size());
    assertFalse(pages.get(0).contains("Tj"));
  }

  @Test(expected = BajaRuntimeException.class)
  public void exportThatCannotWriteItsOutputFails() throws Exception
  {
    // Every write fails, so the IOException has to come out of export as a BajaRuntimeException.
    OutputStream full = new OutputStream() { public void write(int b) throws IOException { throw new IOException("full"); } };
    new BWidgetToPdf().export(new ExportOp(new OrdTarget(BOrd.make("file:x.px"), label("x")), full));
  }

  static BLabel label(String text)
  {
    BLabel l = new BLabel(text);
    // The preferred size is computed here so that getToFit has heights to measure.
    l.computePreferredSize();
    return l;
  }

  @Test
  public void flowPaneGivesAwayTheChildrenThatFit()
  {
    BPdfFlowPane pane = new BPdfFlowPane();
    for (int i = 0; i < 5; i++) pane.add(null, label("row " + i));
    double h = label("x").getPreferredHeight();

    // 2.5 label heights take rows 0 and 1 into the returned pane; the other three stay in pane,
    // starting at row 2.
    BWidget first = pane.getToFit(h * 2.5);
    assertEquals(2, first.getChildWidgets().length);
    assertEquals("row 1", ((BLabel)first.getChildWidgets()[1]).getText());
    assertEquals(3, pane.getChildWidgets().length);
    assertEquals("row 2", ((BLabel)pane.getChildWidgets()[0]).getText());
    // Half a label height fits no child, so null comes back.
    assertNull(pane.getToFit(h / 2));                // not even one child fits
  }

  @Test
  public void tabbedPaneBecomesOneHeadedSectionATab()
  {
    BTabbedPane tabs = new BTabbedPane();
    for (String name : new String[] { "First", "Second" })
    {
      BLabelPane tab = new BLabelPane();
      tab.getLabel().setText(name);
      tab.setContent(new BLabel(name + " content"));
      tab.getContent().setVisible(false);
      tabs.add(null, tab);
    }
    BPdfTabbedPane pdf = (BPdfTabbedPane)PdfUtil.getWidget(tabs, null);
    // Each tab becomes a heading, a border pane around a label in the lexicon font, followed by
    // its content made visible although the source hid it. Two tabs therefore give four children.
    BWidget[] kids = pdf.getChildWidgets();
    assertEquals(4, kids.length);
    BLabel heading = (BLabel)((BBorderPane)kids[2]).getContent();
    assertEquals("Second", heading.getText());
    assertEquals(Lexicon.make("pdf").getText("pdf.tabbedPane.label.font"), heading.getFont().toString());
    assertTrue(kids[3] instanceof BPdfLabel);
    assertTrue(kids[3].getVisible());
  }

  @Test
  public void scrollPaneScalesLargerContentDownToFit() throws Exception
  {
    BScrollPane scroll = new BScrollPane();
    BCanvasPane content = new BCanvasPane();
    content.add(null, label("big"));
    content.getChildWidgets()[0].setLayout(BLayout.makeAbs(0, 0, 400, 300));
    scroll.setContent(content);
    BPdfScrollPane pdf = (BPdfScrollPane)PdfUtil.getWidget(scroll, null);
    // The 400 by 300 content in a 200 by 100 pane is scaled by 1/3, the smaller of 200/400 and
    // 100/300. Its width is then laid out as 200 divided by 1/3, or 600.
    pdf.setBounds(0, 0, 200, 100);
    pdf.getContent().computePreferredSize();
    pdf.doLayout(pdf.getChildWidgets());
    assertEquals(600, pdf.getContent().getWidth(), 1e-9);   // 200 at 1/3

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A bare 612 by 792 PdfDocument is driven by hand through start, a new page, paint and end, so
    // the scale matrix can be found on the page.
    PdfDocument doc = new PdfDocument(out, 612, 792);
    doc.start();
    doc.addNewPage();
    pdf.paint(doc.getGraphics());
    doc.end();
    assertTrue(new PdfReader(out.toByteArray()).pages().get(0).contains("0.3333333333333333 0 0 0.3333333333333333 0 0 cm"));
  }

  @Test
  public void canvasPaneFixEnablesButtonsLetsNestedCanvasesOverflowAndKeepsLayouts()
  {
    BCanvasPane canvas = new BCanvasPane();
    BButton button = new BButton();
    button.setEnabled(false);
    canvas.add("button", button);
    canvas.add("inner", new BCanvasPane());
    BPxInclude include = new BPxInclude();
    include.setBaseOrd(BOrd.make("file:/tmp/base.px"));
    canvas.add("include", include);
    BScrollPane scroll = new BScrollPane();
    scroll.setLayout(BLayout.makeAbs(5, 6, 70, 20));
    canvas.add("scroll", scroll);

    BPdfCanvasPane pdf = (BPdfCanvasPane)PdfUtil.getWidget(canvas, null);
    BWidget[] kids = pdf.getChildWidgets();
    // The twin of a disabled button is enabled while the source keeps its state. Nested canvas
    // twins get overrideClip, includes keep the same base ord object, and the scroll twin keeps
    // its layout.
    assertTrue(kids[0].getEnabled());
    assertFalse(button.getEnabled());
    assertEquals("5.0,6.0,70.0,20.0", kids[3].getLayout().toString());   // the scroll twin keeps its place
    assertTrue(((BCanvasPane)kids[1]).overrideClip);
    assertSame(include.getBaseOrd(), ((BPxInclude)kids[2]).getBaseOrd());
  }
}
