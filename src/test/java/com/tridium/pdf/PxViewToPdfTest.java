/*
 * Exports the demo Px view through Export's px mode and reads the PDF back. It checks that the
 * include is drawn in place with its binding resolved, and that a binding that cannot resolve is
 * logged without stopping the export.
 */
package com.tridium.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tridium.ui.PxCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.baja.agent.BPxView;
import javax.baja.naming.BOrd;
import javax.baja.ui.BBinding;
import javax.baja.ui.BWidget;
import javax.baja.ui.px.BPxInclude;

import org.junit.Test;

public class PxViewToPdfTest
{
  @Test
  public void viewIsExportedWithItsIncludeBound() throws Exception
  {
    String page = WidgetToPdfTest.export("px", "example/demo/view.px").pages().get(0);
    assertTrue(page.contains("(Boiler room) Tj"));
    // the include is moved to its layout, then its content drawn inside and framed
    int include = page.indexOf("1 0 0 1 220.0 -40.0 cm");
    assertTrue(include > 0);
    assertTrue(page.indexOf("(Pump 1 running) Tj") > include);
    assertTrue(page.indexOf("0.0 632.0 300.0 160.0 re\nS") > page.indexOf("(Pump 1 running) Tj"));

    BPxView view = new BPxView();
    view.setPxFile(BOrd.make("file:" + new File("example/demo/view.px").getAbsolutePath()));
    // The view is resolved again outside the export to inspect the include's first binding, whose
    // target has to be the view's own px file.
    BWidget root = (BWidget)PxCache.get(view.getPxFile().resolve(), "", view).space.getRootComponent();
    BPxInclude inc = (BPxInclude)root.getChildWidgets()[3];
    BBinding binding = inc.getRootWidget().getChildWidgets()[0].getBindings()[0];
    assertTrue(binding.isBound());
    assertEquals(view.getPxFile().toString(), binding.getTarget().get().toString());
  }

  @Test
  public void unresolvedBindingIsLoggedAndTheExportCompletes() throws Exception
  {
    File dir = Files.createTempDirectory("px").toFile();
    // Both files are copied into one temp directory, with every slot:pxFile pointed at a slot that
    // does not exist.
    for (String name : new String[] { "view.px", "include.px" })
      Files.write(new File(dir, name).toPath(), Files.readString(new File("example/demo", name).toPath())
        .replace("slot:pxFile", "slot:nowhere").getBytes());
    PrintStream err = System.err;
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    // System.err is captured to read the log and restored in finally even when the export throws.
    System.setErr(new PrintStream(log, true));
    String page;
    try
    {
      page = WidgetToPdfTest.export("px", new File(dir, "view.px").getPath()).pages().get(0);
    }
    finally
    {
      System.setErr(err);
    }
    assertTrue(log.toString().contains("unresolved: slot:nowhere"));
    assertTrue(page.contains("(Pump 1 running) Tj"));
  }
}
