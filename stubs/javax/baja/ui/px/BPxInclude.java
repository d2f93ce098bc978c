// Stand-in for the Niagara class javax.baja.ui.px.BPxInclude: the root widget of another px file,
// named by ord (relative to the base ord's folder), held as the child rootWidget.
package javax.baja.ui.px;

import com.tridium.ui.PxCache;

import javax.baja.file.BDataFile;
import javax.baja.naming.BOrd;
import javax.baja.sys.Property;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;

public class BPxInclude
  extends BWidget
{
  public static final Property ord = newProperty(0, BOrd.NULL, null);
  public static final Property rootWidget = newProperty(0, new BNullWidget(), null);

  public BOrd getOrd() { return (BOrd)get(ord); }
  public void setOrd(BOrd v) { set(ord, v); }
  public BWidget getRootWidget() { return (BWidget)get(rootWidget); }

  public BOrd getBaseOrd() { return baseOrd; }
  public void setBaseOrd(BOrd v) { baseOrd = v; }

  /** Decode the included px file, once for each ord. */
  public void sync()
  {
    if (getOrd().isNull() || getOrd() == synced) return;
    BDataFile base = baseOrd.isNull() ? null : (BDataFile)baseOrd.resolve().get();
    BDataFile file = (BDataFile)getOrd().resolve(base, null).get();
    set(rootWidget, PxCache.decode(file.getFile()));
    synced = getOrd();
  }

  public void computePreferredSize()
  {
    getRootWidget().computePreferredSize();
    double w = getLayout().getWidth(), h = getLayout().getHeight();
    setPreferredSize(w < 0 ? getRootWidget().getPreferredWidth() : w, h < 0 ? getRootWidget().getPreferredHeight() : h);
  }

  public void doLayout(BWidget[] kids)
  {
    for (BWidget kid : kids) kid.setBounds(0, 0, getWidth(), getHeight());
  }

  private BOrd baseOrd = BOrd.NULL;
  private BOrd synced;
}
