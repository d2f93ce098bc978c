package com.tridium.pdf.gx;

/**
 * An indirect object of a PdfDocument, known by its object id
 * and generation number.
 */
public class PdfObject
{
  /**
   * Object id and generation number are fixed when the object is built. They form the "id gen R"
   * reference, as in "4 0 R".
   */
  public PdfObject(PdfDocument parent, int objectId, int generationNum)
  {
    this.parent = parent;
    this.objectId = objectId;
    this.generationNum = generationNum;
  }

  public PdfDocument getParent() { return parent; }

  public int getObjectId() { return objectId; }

  public int getGenerationNum() { return generationNum; }

//////////////////////////////////////////////////////////////////////////
// Attributes
//////////////////////////////////////////////////////////////////////////

  private PdfDocument parent;
  private int objectId;
  private int generationNum;
}
