package com.tridium.pdf;

import javax.baja.agent.BIAgent;
import javax.baja.pdf.PdfOp;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * BIPdfWidget is implemented to provide the ability for less
 * optimal rendering which can potentially fill up a page.
 *
 */
public interface BIPdfWidget
  extends BIAgent
{
  public static final Type TYPE = Sys.loadType(BIPdfWidget.class);

  public void fromWidget(BWidget src, PdfOp op); 
  
  /**
   * Returns a widget holding what fits within availHeight, or null; panes here that cannot split
   * always return null.
   */
  public BWidget getToFit(double availHeight);

}
