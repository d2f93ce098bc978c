package com.tridium.pdf;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentList;
import javax.baja.log.Log;
import javax.baja.pdf.PdfOp;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.ui.BWidget;

/**
 * Common PDF widget helpers.
 */
@SuppressWarnings("WeakerAccess")
public class PdfUtil {


/**
 * Return the widget itself if it is a BIPdfWidget, otherwise an instance
 * of its default BIPdfWidget agent initialized from the widget.
 * If the widget has no such agent then return null.
 */
  public static BWidget getWidget(BWidget widget, PdfOp op) {
    if (widget instanceof BIPdfWidget) {
      return widget;
    }
    else {
      // Only agents whose type is BIPdfWidget pass this filter; when several match, the list's
      // default one is instantiated.
      AgentList list = widget.getAgents().filter(filter);
      if (list.size() > 0)
      {
        BIPdfWidget pdf = (BIPdfWidget)list.getDefault().getInstance();
        // The fresh agent copies its state from the widget and op before it is returned in place
        // of the widget.
        pdf.fromWidget(widget, op);
        return (BWidget)pdf;
      }
    }
    return null;
  }

  static AgentFilter filter = AgentFilter.is(BIPdfWidget.TYPE);

  /**
   * Copy frozen properties from src to tgt
   */
  @SuppressWarnings("Duplicates")
  public static void copyFrozenProps(BWidget tgt, BWidget src)
  {
    SlotCursor<Property> c = src.getProperties();
    while (c.next())
    {
      Property p = c.property();
      if (p.isFrozen())
      {
        // A property already on tgt is overwritten; a missing one is added under the same name, so
        // tgt ends up holding every frozen value of src.
        if (tgt.get(p.getName()) != null)
        {
          tgt.set(p.getName(), src.get(p));
        }
        else
        {
          tgt.add(p.getName(), src.get(p));
        }
      }
    }
  }

  /**
   * Log for debugging PDF.
   */
  public static final Log log = Log.getLog("pdf");
}
