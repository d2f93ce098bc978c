// Stand-in for the Niagara class javax.baja.gx.BImage: an image file, "file:{path}".
package javax.baja.gx;

import com.tridium.gx.ImagePeer;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BImage
  extends BSimple
{
  public static final BImage NULL = new BImage("");

  public static BImage make(String ord) { return ord.trim().isEmpty() ? NULL : new BImage(ord.trim()); }

  private BImage(String ord)
  {
    this.ord = ord;
    // Ords other than "file:" are taken as plain paths here, while Niagara resolves other schemes
    // such as "module:".
    this.peer = new ImagePeer(ord.startsWith("file:") ? ord.substring(5) : ord);
  }

  public ImagePeer ensurePeer() { return peer; }

  public void sync() { peer.sync(); }

  public double getWidth() { return peer.getWidth(); }

  public double getHeight() { return peer.getHeight(); }

  public int[] getPixels() { return peer.getPixels(); }

  public BSimple decodeFromString(String s) { return make(s); }

  public String toString() { return ord; }

  private final String ord;
  private final ImagePeer peer;

  public static final Type TYPE = Sys.loadType(BImage.class);
}
