// Stand-in for the Niagara class javax.baja.ui.BPicture: an image, centred in its bounds.
package javax.baja.ui;

import javax.baja.gx.BImage;
import javax.baja.gx.Graphics;
import javax.baja.sys.Property;

public class BPicture
  extends BWidget
{
  public static final Property image = newProperty(0, BImage.NULL, null);

  public BImage getImage() { return (BImage)get(image); }

  public void computePreferredSize()
  {
    impl = getImage() == BImage.NULL ? null : getImage();
    setPreferredSize(impl == null ? 0 : impl.getWidth(), impl == null ? 0 : impl.getHeight());
  }

  public void doLayout(BWidget[] kids)
  {
    computePreferredSize();
    dx = (getWidth() - getPreferredWidth()) / 2;
    dy = (getHeight() - getPreferredHeight()) / 2;
  }

  public void paint(Graphics g)
  {
    if (impl != null) g.drawImage(impl, dx, dy);
  }

  /** The image to draw, and where its top left goes. */
  protected BImage impl;
  protected double dx, dy;
}
