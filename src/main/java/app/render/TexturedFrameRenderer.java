/*
 * Adds an indexed vertex write that takes the count before the array.
 */
package app.render;

public interface TexturedFrameRenderer extends FrameRenderer {

  void writeIndexedVertices(int nbVertices, float[] vertices);
}
