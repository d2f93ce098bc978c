/*
 * Checks how PathSupportSE.toShape turns BPathGeom path data into a java.awt Shape. The tests
 * cover relative commands, implicitly repeated coordinates, smooth cubics that reflect the last
 * control point, and arcs with their sweep flag and radii too small for the chord. ends lists each
 * segment's end point, so a whole path can be compared as one string.
 */
package com.tridium.pdf.gx.awt.se;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

import javax.baja.gx.BPathGeom;

import org.junit.Test;

public class PathSupportSETest
{
  /** The end point of each segment, in path coordinates. */
  static List<String> ends(String data)
  {
    List<String> list = new ArrayList<>();
    PathIterator pi = PathSupportSE.toShape(BPathGeom.make(data)).getPathIterator(null);
    double[] p = new double[6];
    for (; !pi.isDone(); pi.next())
    {
      int type = pi.currentSegment(p);
      // The end point is the last coordinate pair: index 4 for a cubic, 2 for a quadratic and 0
      // for a move or line.
      int n = type == PathIterator.SEG_CUBICTO ? 4 : type == PathIterator.SEG_QUADTO ? 2 : 0;
      list.add(type == PathIterator.SEG_CLOSE ? "z" : Math.round(p[n]) + "," + Math.round(p[n + 1]));
    }
    return list;
  }

  @Test
  public void relativeSegmentsStartAtTheCurrentPoint()
  {
    assertEquals("[10,10, 15,10, 20,10, 20,15, z, 30,40]", ends("m10 10 l5 0 h5 v5 z M30 40").toString());
    assertEquals("[0,0, 10,0, 20,0]", ends("M0 0 10 0 l10 0").toString());
  }

  @Test
  public void smoothCurvesReflectTheLastControlPoint()
  {
    PathIterator pi = PathSupportSE.toShape(BPathGeom.make("M0 0 C0 10 10 10 10 0 S20 -10 20 0")).getPathIterator(null);
    double[] p = new double[6];
    // Skipping the move and the first cubic reaches the S segment, whose first control point
    // mirrors 10,10 through the current point 10,0, giving 10,-10.
    pi.next();
    pi.next();
    pi.currentSegment(p);
    assertArrayEquals(new double[] { 10, -10, 20, -10, 20, 0 }, p, 1e-9);
  }

  @Test
  public void arcsEndAtTheirEndPointOnTheSideTheFlagsChoose()
  {
    // a half circle of radius 10 from (0,0) to (20,0): sweep 1 passes above (y < 0), sweep 0 below
    for (int sweep = 0; sweep < 2; sweep++)
    {
      PathIterator pi = PathSupportSE.toShape(BPathGeom.make("M0 0 A10 10 0 0 " + sweep + " 20 0")).getPathIterator(null);
      double[] p = new double[6];
      double minY = 0, maxY = 0;
      // The test reads arc pieces as cubics, so p[4] and p[5] hold each piece's end point.
      for (pi.next(); !pi.isDone(); pi.next())
      {
        pi.currentSegment(p);
        minY = Math.min(minY, p[5]);
        maxY = Math.max(maxY, p[5]);
      }
      assertEquals(20, p[4], 1e-6);
      assertEquals(0, p[5], 1e-6);
      assertEquals(sweep == 1 ? -10 : 0, minY, 1e-6);
      assertEquals(sweep == 1 ? 0 : 10, maxY, 1e-6);
    }
    // radii too small to reach the end are scaled up; zero radii draw a line
    assertEquals("[0,0, 40,0]", ends("M0 0 A0 5 0 0 1 40 0").toString());
    // Radius 1 cannot span the 40-unit chord, so it is scaled up and the arc still ends at 40,0.
    assertEquals("40,0", ends("M0 0 A1 1 0 1 1 40 0").get(ends("M0 0 A1 1 0 1 1 40 0").size() - 1));
  }
}
