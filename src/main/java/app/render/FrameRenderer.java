/*
 * Renderer contract for timestamping frames, writing vertices, flushing and releasing resources.
 */
package app.render;

public interface FrameRenderer {

  void setTimestamp(long timestamp);

  void flush();

  void writeVertices(float[] vertices, int nbVertices);

  void release();
}
