/*
 * Renders a widget tree into a paginated PDF. export takes the widget, output stream and page size
 * from the op, builds a PdfDocument and passes it to renderDocument. renderDocument syncs images
 * and wraps the root widget in a flow pane. It then binds ords through the inner Binder subclass
 * and polls until they resolve. Finally it splits the pane into page-height pieces and lays out
 * and paints each piece onto a new page. The document is started before any page is added and
 * ended after the last one, and the binder is stopped in a finally block.
 */
package com.tridium.pdf;

import com.tridium.pdf.gx.PdfDocument;
import com.tridium.pdf.gx.PdfGraphics;
import com.tridium.ui.Binder;

import java.io.OutputStream;
import java.util.ArrayList;

import javax.baja.agent.BPxView;
import javax.baja.gx.BBrush;
import javax.baja.gx.BImage;
import javax.baja.gx.Insets;
import javax.baja.gx.RectGeom;
import javax.baja.gx.Size;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.util.TextUtil;
import javax.baja.pdf.BPdfExporter;
import javax.baja.pdf.PdfOp;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;

/**
 * This class will generate a PDF document from a given BWidget
 *
 * @see javax.baja.pdf.BPdfExporter
 */
public class BWidgetToPdf extends BPdfExporter {

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BWidgetToPdf.class);

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////
  public void export(PdfOp pdfOp) throws Exception
  {
    // The op's target must be a widget, or this cast throws ClassCastException.
    BWidget w = (BWidget) pdfOp.get();
    OutputStream os = pdfOp.getOutputStream();
    int width = pdfOp.getWidth();
    int height = pdfOp.getHeight();
    if (PdfUtil.log.isTraceOn())
    {
      PdfUtil.log.trace("Exporting widget to PDF: " + w.toString());
      PdfUtil.log.trace("Width of document: " + width);
      PdfUtil.log.trace("Height of document: " + height);
    }

    PdfDocument doc = new PdfDocument(os, width, height);
    try
    {
      renderDocument(w, doc, pdfOp); 
    }
    catch (Exception e)
    {
      // The trace is printed and the same exception rethrown, so callers still see the failure.
      e.printStackTrace();	
      throw e;
    }
  }

  public void renderDocument(BWidget w, PdfDocument doc, PdfOp pdfOp)
  {
    doc.start();

    // Image properties, and images held by image brushes, are synced across the whole tree before
    // any layout or painting.
    loadImages(w);

    BWidget root = PdfUtil.getWidget(w, pdfOp);
    if (PdfUtil.log.isTraceOn())
      PdfUtil.log.trace("BWidgetToPdf.RenderDocument"
                        + " rendering document with root: " + root);

    // When no root widget is found, the output is a single blank page rather than an error.
    if (root == null)
    {
      doc.addNewPage();
      if (PdfUtil.log.isTraceOn())
        PdfUtil.log.trace("BWidgetToPdf.RenderDocument"
                          + " encountered a NULL widget value. "
                          + "Creating blank page.");
    }
    else
    {
      BPdfFlowPane pane = new BPdfFlowPane();
      pane.add(null, root);

      Size pageSize = doc.getPageSize();
      Insets margins = doc.getMargins();

      // The printable area is the page minus its margins. For example, a 612 by 792 page with 36
      // on every side gives x=36, y=36, width 540 and height 720.
      double x = margins.left;
      double y = margins.top;
      double width = pageSize.width - (margins.left + margins.right);
      double height = pageSize.height - (margins.top + margins.bottom);

      RectGeom area = new RectGeom(x, y, width, height);

      PdfBinder binder = new PdfBinder(pane);
      try
      {
        binder.findBindings(pane);
        OrdTarget page = pdfOp;
        // The type check is exact, so only a plain BPxView target resolves its bindings against
        // its Px file instead of against the op.
        if (pdfOp.get().getType() == BPxView.TYPE)
        {
          page = ((BPxView)pdfOp.get()).getPxFile().resolve();
        }
        binder.start(page, pdfOp);
        // The loop polls up to 20 times at 500 ms, so it waits at most about 10 seconds. An
        // exception during sleep is swallowed and still counts as one try.
        int i = 0;
        int maxTries = 20;
        int sleepTime = 500;
        while(true)
        {
          try
          {
            if(i < maxTries && !binder.getAllResolved())
            {
              Thread.sleep(sleepTime); // sleep 0.5 seconds
            }
            else
            {
              break;
            }
          }
          catch(Exception e){}
          i++;
        }
        // Generation continues even if some bindings are unresolved; only a warning is logged.
        if(!binder.getAllResolved())
        {
          // couldn't resolve all the bindings in time
          PdfUtil.log.warning("Failed to resolve all bindings before proceeding with PDF generation");  
        }

        ArrayList pages = new ArrayList();
        pane.computePreferredSize();
        // While the pane is taller than the area, each widget returned by getToFit becomes a page
        // ahead of the rest. A null return stops splitting, and the remainder is kept as the last
        // page even if it overflows.
        while (pane.getPreferredHeight() > area.height)
        {
          BWidget tmp = pane.getToFit(area.height);
          if (tmp == null)  // won't fit
            break;
          pages.add(tmp);
          pane.computePreferredSize();

        }

        // The pane, holding whatever content is left, is always the final page.
        pages.add(pane);
        if (PdfUtil.log.isTraceOn())
        {
          dump(pages);
        }
        for (int pageNumber = 0; pageNumber < pages.size(); pageNumber++)
        {
          BWidget pg = (BWidget) pages.get(pageNumber);
          // Each page is sized to the printable area and laid out recursively. The graphics are
          // then translated so that page coordinates start at the margin corner.
          pg.setBounds(area.x, area.y, area.width, area.height);
          layout(pg);

          doc.addNewPage();
          PdfGraphics g = doc.getGraphics();
          g.translate(area.x, area.y);
          pg.paint(g);

        }
      }
      finally
      {
        // Bindings are stopped even when splitting or painting throws.
        if (binder != null)
          binder.stop();	
      }
    }

    doc.end();
  }

  /**
   * Layout runs top-down: each parent lays out its children before every child lays out its own.
   */
  private final void layout(BWidget w)
  {
    BWidget[] children = w.getChildWidgets();
    w.doLayout(children);

    for (int i = 0; i < children.length; i++)
      layout(children[i]);
  }

  private final void loadImages(BWidget w)
  {
    for (SlotCursor i = w.getProperties(); i.next();)
    {
      if (i.property().getType().is(BImage.TYPE))
        ((BImage)w.get(i.property())).sync();

      if (i.property().getType().is(BBrush.TYPE))
      {
        BBrush brush = (BBrush)w.get(i.property());
        if (brush.getPaint() instanceof BBrush.Image)
          ((BBrush.Image)brush.getPaint()).getImage().sync();
      }
    }

    BWidget[] children = w.getChildWidgets();
    for (int i = 0; i < children.length; i++)
      loadImages(children[i]);
  }

  /**
   * Collects every binding in the widget tree and binds the ones whose ord is not null. Its start
   * and stop come from Binder.
   */
  class PdfBinder extends Binder
  {
    public PdfBinder(BWidget w)
    {
      super(w);
    }

    void findBindings(BWidget w)
    {
      ArrayList bindings = new ArrayList();
      findBindings(w, bindings);
      for (int i = 0; i < bindings.size(); i++)
      {
        BBinding binding = (BBinding)bindings.get(i);
        if (!binding.getOrd().isNull())
          bind(binding);
      }
    }

    /**
     * The walk is depth-first, adding a widget's bindings before its children's, so the list
     * follows tree order.
     */
    private final void findBindings(BWidget w, ArrayList bindings)
    {
      BBinding[] b = w.getBindings();
      for (int i = 0; i < b.length; i++)
        bindings.add(b[i]);

      BWidget[] children = w.getChildWidgets();
      for (int i = 0; i < children.length; i++)
        findBindings(children[i], bindings);
    }
  }

  /**
   * Writes a trace-only tree dump, numbering pages from 1 and indenting each level by two spaces.
   * Each line shows a widget's preferred height, its label text if it is a label, and its layout.
   */
  private final void dump(ArrayList pages)
  {
    for (int i = 0; i < pages.size(); i++)
    {
      PdfUtil.log.trace("------ Page " + (i + 1) + " --------");
      dumpw(0, (BWidget)pages.get(i));
    }
  }

  private final void dumpw(int d, BWidget w)
  {
    StringBuffer s = new StringBuffer();
    s.append(TextUtil.getSpaces(d));
    s.append("" + w + " (" + (int)w.getPreferredHeight() + ")");
        if(w instanceof BLabel) s.append("  \"" + ((BLabel)w).getText() + '"');
        s.append("  " + w.getLayout());
        PdfUtil.log.trace(s.toString());

    BWidget[] children = w.getChildWidgets();
    for (int i = 0; i < children.length; i++)
      dumpw(d + 2, children[i]);
  }
}
