// Stand-in for the Niagara class com.tridium.gx.ImagePeer: an image file's ARGB pixels, read through javax.imageio.
package com.tridium.gx;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.baja.sys.BajaRuntimeException;
import javax.imageio.ImageIO;

public class ImagePeer
{
  public ImagePeer(String path) { this.path = path; }

  public synchronized void sync()
  {
    if (pixels != null) return;
    if (path.isEmpty())
    {
      pixels = new int[0];
      return;
    }
    try
    {
      BufferedImage img = ImageIO.read(new File(path));
      if (img == null) throw new BajaRuntimeException("not an image: " + path);
      width = img.getWidth();
      height = img.getHeight();
      pixels = img.getRGB(0, 0, width, height, null, 0, width);
    }
    catch (java.io.IOException e) { throw new BajaRuntimeException(e); }
  }

  public double getWidth() { sync(); return width; }

  public double getHeight() { sync(); return height; }

  public int[] getPixels() { sync(); return pixels; }

  private final String path;
  private int width, height;
  private int[] pixels;
}
