package com.tridium.pdf;

import com.tridium.pdf.gx.PdfDocument;
import com.tridium.ui.Binder;
import com.tridium.ui.PxCache;

import javax.baja.agent.BAbstractPxView;
import javax.baja.agent.BPxView;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.pdf.BPdfExporter;
import javax.baja.pdf.PdfOp;
import javax.baja.security.PermissionException;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;
import javax.baja.ui.BWidget;
import javax.baja.ui.px.BPxInclude;

/**
 * This class will generate a PDF document from a given PX View
 *
 * @see javax.baja.pdf.BPdfExporter
 *
 */
public class BPxViewToPdf
    extends BPdfExporter
{
////////////////////////////////////////////////////////////////
// Property
////////////////////////////////////////////////////////////////

  /**
   * Slot for BPxViewToPdf.pxView.
   */
  public static final Property pxView =
      newProperty(0, new BPxView(), null);

  /**
   * Get the BPxViewToPdf.pxView property.
   */
  public BAbstractPxView getPxView()
  {
    return (BAbstractPxView)get(pxView);
  }

  /**
   * Set the BPxViewToPdf.pxView property.
   */
  public void setPxView(BAbstractPxView v)
  {
    set(pxView, v, null);
  }

  /**
   * Slot for BPxViewToPdf.pxViewName.
   */
  public static final Property pxViewName =
      newProperty(4, "", null);

  /**
   * Get the BPxViewToPdf.pxViewName property.
   */
  public String getPxViewName()
  {
    return getString(pxViewName);
  }

  /**
   * Set the BPxViewToPdf.pxViewName property.
   */
  public void setPxViewName(String v)
  {
    setString(pxViewName, v, null);
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPxViewToPdf.class);

////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////

  public BPxViewToPdf()
  {
  }

  /**
   * The name is read from the view passed in; export hands it to PxCache along with the copy.
   */
  public BPxViewToPdf(BAbstractPxView pxView)
  {
    // Work on a copy of the view passed in, not the view itself.
    setPxView((BAbstractPxView)pxView.newCopy(true));
    setPxViewName(pxView.getName());
  }

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  public void export(PdfOp pdfOp) throws Exception
  {
    // Only a BPxView whose px file is BOrd.NULL is dropped in favour of the op's target. Any other
    // stored view is used as is, with the op as root target.
    BValue view = getPxView();
    if (view instanceof BPxView)
    {
      BPxView pxView = (BPxView)view;
      if(pxView.getPxFile() == BOrd.NULL)
      {
        // the view has no px file, so the root comes from the pdf op
        view = null;
      }
    }

    // get our root view
    OrdTarget rootViewTarget = pdfOp;

    // If the op's target is not a BPxView either, view stays null and PxCache gets a null view
    // with the op as target.
    if(view == null)
    {
      if(pdfOp.get() instanceof BPxView)
      {
        view = (BPxView)pdfOp.get();
        // The cache lookup then uses the target resolved from the view's px file rather than the
        // op.
        rootViewTarget = ((BPxView)view).getPxFile().resolve();
      }
    }

    // get the PxView from the cache and take the widget at root of tree.
    // this should be a pxRootComponent
    BWidget w = (BWidget)PxCache.get(rootViewTarget, getPxViewName(),
                                     (BAbstractPxView)view).space.getRootComponent();

    // Includes are loaded and bound here, before rendering, so their content is present when
    // BWidgetToPdf lays out and paints.
    loadPxIncludes(w, pdfOp);

    BWidgetToPdf wtp = new BWidgetToPdf();
    // create PdfDocument and give it the outputstream to write to...just as in BWidgetToPdf
    wtp.renderDocument(w, new PdfDocument(pdfOp.getOutputStream(), pdfOp.getWidth(),
                                          pdfOp.getHeight()), pdfOp);
  }


  /*
   * Recursively descend all children of widget looking for pxIncludes.
   * When a pxInclude is found, load the file, then bind all ords
   */
  private final void loadPxIncludes(BWidget w, PdfOp pdfOp)
  {
    // sync comes before bindAll so the bindings are walked as loaded by the include.
    if (w instanceof BPxInclude)
    {
      ((BPxInclude)w).sync();
      bindAll(pdfOp.get(), w, pdfOp);
    }

    // descend
    BWidget[] children = w.getChildWidgets();
    for( int i=0; i<children.length; i++ )
      loadPxIncludes( children[i], pdfOp);
  }

  /**
   * Recursively walk the properties of the folder, which form
   * a tree of bindings and folders.  Bind any bindings found with ords.
   */
  static void bindAll(BObject target, BComponent folder, Context cx)
  {
    // nextComponent visits only component-valued properties. Any component that is not a binding
    // is treated as a folder and walked.
    for(SlotCursor c = folder.getProperties(); c.nextComponent();)
    {
      BComponent comp = (BComponent)c.get();
      if (comp instanceof BBinding)
        bind(target, (BBinding)comp, cx);
      else
        bindAll(target, comp, cx);
    }
  }

  /**
   * Bind a binding with an ord.
   */
  static void bind(BObject target, BBinding binding, Context cx)
  {
    // get the ord value
    BOrd ord = binding.getOrd();
    // Failures are logged and swallowed so one bad ord does not stop the other bindings from being
    // bound. Null ords fail without a warning.
    OrdTarget resolved = null;
    try
    {
      // resolve ord to a property, this may throw exception if malformed or not found
      resolved = ord.resolve(target, cx);

      // check for read permissions
      if (!resolved.canRead())
        throw new PermissionException();

      updateBinding(binding, resolved);
    }
    catch(PermissionException e)
    {
      if (ord != null && !ord.isNull())
        Binder.log.warning("no read permission: " + ord);
    }
    catch(Exception e)
    {
      if (ord != null && !ord.isNull())
        Binder.log.warning("unresolved: " + ord);
    }
  }

  /**
   * Each stage has its own try, so a failure while binding still lets the widget be told its
   * bindings changed. Errors are printed, not thrown.
   */
  static void updateBinding(BBinding binding, OrdTarget resolved)
  {
    try
    {
      // framework call that binds the binding to the resolved target
      binding.fw(303, resolved, null, null, null);
      binding.targetChanged();
      binding.fireTargetChanged(null);
    }
    catch(Throwable t) { t.printStackTrace(); }

    try
    {
      binding.getWidget().bindingsChanged();
    }
    catch(Throwable t) { t.printStackTrace(); }
  }

  public boolean equivalent(Object that)
  {
    if(!(that instanceof BPxViewToPdf)) return false;

    return false;
  }
}
