// Stand-in for the Niagara class com.tridium.ui.Binder: binds a widget tree's bindings to the targets
// that their ords resolve to.
package com.tridium.ui;

import java.util.ArrayList;
import java.util.List;

import javax.baja.log.Log;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.Context;
import javax.baja.ui.BBinding;
import javax.baja.ui.BWidget;

public class Binder
{
  public Binder(BWidget root) { this.root = root; }

  public void bind(BBinding binding) { bindings.add(binding); }

  /** Resolve each binding's ord against the target. */
  public void start(OrdTarget target, Context cx)
  {
    for (BBinding b : bindings)
    {
      try
      {
        b.fw(303, b.getOrd().resolve(target.get(), cx), null, null, null);
        b.targetChanged();
      }
      catch (RuntimeException e)
      {
        log.trace("cannot resolve " + b.getOrd() + " below " + root + ": " + e);
      }
    }
  }

  public boolean getAllResolved()
  {
    for (BBinding b : bindings)
      if (!b.isBound()) return false;
    return true;
  }

  public void stop()
  {
    for (BBinding b : bindings) b.fw(303, null, null, null, null);
    bindings.clear();
  }

  private final BWidget root;
  private final List<BBinding> bindings = new ArrayList<>();

  public static final Log log = Log.getLog("bajaui.binder");
}
