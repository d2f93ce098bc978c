/*
 * Checks PdfUtil.getWidget: a label becomes a BPdfLabel carrying its text, a widget that is
 * already a PDF twin comes back as is, and a null widget gets no twin.
 */
package com.tridium.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.baja.ui.BLabel;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;

import org.junit.Test;

public class PdfUtilTest
{
  @Test
  public void labelBecomesItsPdfAgentWithItsText()
  {
    BWidget pdf = PdfUtil.getWidget(new BLabel("Hello"), null);
    assertTrue(pdf instanceof BPdfLabel);
    assertEquals("Hello", ((BLabel)pdf).getText());
  }

  @Test
  public void pdfWidgetIsKeptAndUnknownWidgetHasNone()
  {
    BPdfLabel label = new BPdfLabel();
    assertSame(label, PdfUtil.getWidget(label, null));
    assertNull(PdfUtil.getWidget(new BNullWidget(), null));
  }
}
