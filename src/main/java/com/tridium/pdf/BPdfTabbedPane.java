/*
 * Flattens a tabbed pane into a flow pane for PDF output, so each tab becomes a left-aligned
 * heading label followed by that tab's content. fromWidget walks the source's child widgets from
 * index 1 and reads each as a label pane. For each it adds a bordered label with the tab's text,
 * then the PDF version of the tab's content when PdfUtil returns one.
 */
package com.tridium.pdf;

import javax.baja.gx.BFont;
import javax.baja.gx.BInsets;
import javax.baja.pdf.PdfOp;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BLabelPane;
import javax.baja.ui.pane.BTabbedPane;
import javax.baja.util.Lexicon;

public class BPdfTabbedPane
  extends BPdfFlowPane
{
  public Type getType() { return TYPE; }

	/**
	 * The heading font is built from the pdf lexicon key each time an instance is created.
	 */
	private BFont labelFont = BFont.make(Lexicon.make("pdf").getText("pdf.tabbedPane.label.font"));
	
  public void fromWidget(BWidget w, PdfOp rtarget)
  {
    BTabbedPane w2  = (BTabbedPane)w;
    
    // Preferred sizes are computed on the source and on each tab before reading them.
    w2.computePreferredSize();
    
    BWidget[] children = w.getChildWidgets();
    
    // Child 0 is skipped, and every later child is cast to BLabelPane, so a child of any other
    // type throws ClassCastException.
    int i=1; // skip tab widget  
    while(i<children.length)
    {
      BLabelPane tabPane  = (BLabelPane)children[i];
      tabPane.computePreferredSize();
      
      // add a big ol label to this page
      BLabel alabel = new BLabel(tabPane.getLabel().getText());
		alabel.setFont(labelFont);
		alabel.setHalign(BHalign.left);

      BBorderPane border = new BBorderPane(alabel);      
      border.setPadding(BInsets.make(0,0,0,0));
      // Zero padding; the margin puts 15 above each heading and 10 below it, separating it from
      // the previous tab's content and from its own.
      border.setMargin(BInsets.make(15,0,10,0));
      
      add(null,border);
      
      // clone the contents
      BWidget content = PdfUtil.getWidget(tabPane.getContent(),rtarget);
      if (content!=null)
      {
        // The content is forced visible, so it shows even if it was hidden in the source.
        content.setVisible(true);
        add(null,content);
      }
      
      i++;
    }    
  }  
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BPdfTabbedPane.class);
}
