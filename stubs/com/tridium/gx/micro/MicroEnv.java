// Stand-in for the Niagara class com.tridium.gx.micro.MicroEnv.
package com.tridium.gx.micro;

import javax.baja.gx.BFont;

public class MicroEnv
{
  public MicroFontPeer makeFontPeer(BFont font) { return new MicroFontPeer(font); }
}
