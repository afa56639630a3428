/*
 * Keeps a ring of 300 terrain segments, each 8 units wide, with heights from an Oscillator, and
 * builds two meshes from them: a front strip from y 0 up to 10 below the surface and a back strip
 * along the surface. Each segment owns two vertices (bottom and top, four floats each: x, y, u, v)
 * and six indices joining it to the next segment, and the last segment's indices are zeroed so the
 * ring never joins its right end to its left. scroll recycles the leftmost segment to the right
 * end, heightAt and heightAtPosition answer surface queries, and spawnCrater carves segments and
 * returns collision boxes. flush pushes the vertex arrays to the meshes.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.renlano.ObstacleType;
import com.renlano.core.Oscillator;
import com.renlano.component.ExplodingTag;
import com.renlano.component.MeshComponent;
import com.renlano.component.ObstacleComponent;
import com.renlano.component.PositionComponent;
import com.renlano.component.SizeComponent;

/**
 * Maintains a scrolling terrain composed of a series of quads with elevation.
 */
public class TerrainSystem extends EntitySystem {
  private MeshComponent frontMesh;
  private MeshComponent backMesh;
  private float scrollOffset = 0.0f;
  private float lastRebuildOffset = 0.0f;
  private int segmentWidth = 8;
  private int viewWidth = 800;
  private int segmentCount = 300;
  private Oscillator heightGen = new Oscillator(120.0f, 180.0f, 12, 36);
  /**
   * Segment s always sits at world x 8 × (s + 300k), so an index and a world position agree modulo
   * the ring.
   */
  private float[] segmentHeights = new float[this.segmentCount];
  /**
   * Two vertices per segment give 600 vertices and 1800 indices.
   */
  private int vertexCount = 2 * this.segmentCount;
  private int indexCount = 3 * this.vertexCount;
  private float[] frontVertices = new float[4 * this.vertexCount];
  private float[] backVertices = new float[4 * this.vertexCount];
  private short[] frontIndices = new short[this.indexCount];
  private short[] backIndices = new short[this.indexCount];
  private int textureWidth;
  private PositionComponent meshPosition;
  private int firstSegment;
  private int lastSegment;

  public TerrainSystem(float minHeight, float maxHeight, int minPeriod, int maxPeriod, int segmentWidth, int viewWidth, Texture texture, PositionComponent meshPosition) {
    this.textureWidth = texture.getWidth();
    this.meshPosition = meshPosition;
    this.firstSegment = 0;
    float x = 0.0f;
    int segment = 0;
    while (segment < this.segmentCount) {
      this.segmentHeights[segment] = this.heightGen.next();
      this.lastSegment = segment;
      this.rebuildSegment(segment, x, 0.0f);
      this.updateSegmentIndices(segment);
      x += (float)this.segmentWidth;
      ++segment;
    }
    // Zeroing the last segment's indices removes the triangles that would wrap from segment 299
    // back to vertices 0 and 1.
    this.clearSegment(this.lastSegment);
    this.frontMesh = new MeshComponent(true, this.vertexCount, this.indexCount, new VertexAttribute(Usage.Position, 2, "a_position"), new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"));
    this.backMesh = new MeshComponent(true, this.vertexCount, this.indexCount, new VertexAttribute(Usage.Position, 2, "a_position"), new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"));
    // The first upload is forced and leaves lastRebuildOffset at 0.
    this.flush(true);
  }

  private void updateSegmentIndices(int segment) {
    this.writeIndices(this.frontIndices, segment);
    this.writeIndices(this.backIndices, segment);
  }

  private void rebuildSegment(int segment, float vertexX, float rowY) {
    // Front strip: bottom at y 0, top at height − 10; u follows world x over the texture width,
    // and the top v is that top height over the texture width.
    this.writeQuad(this.frontVertices, segment, vertexX, 0.0f, vertexX / (float)this.textureWidth, 0.0f, vertexX, this.segmentHeights[segment] - 10.0f, vertexX / (float)this.textureWidth, (this.segmentHeights[segment] - 10.0f) / (float)this.textureWidth);
    // Back strip runs from height − 10 to height − 10 × rowY with fixed uv from 0 to 1: rowY 0
    // reaches the full height, and the crater value 0.8 stops at height − 8.
    this.writeQuad(this.backVertices, segment, vertexX, this.segmentHeights[segment] - 10.0f, 0.0f, 0.0f, vertexX, this.segmentHeights[segment] - 10.0f * rowY, 1.0f, 1.0f);
  }

  private void flush(boolean force) {
    // Without force, the upload waits until scrolling has moved 2 × 800 − 8 = 1592 past the last
    // one; until then, changed vertices live only in the arrays.
    if (this.scrollOffset >= this.lastRebuildOffset + (float)(2 * this.viewWidth) - (float)this.segmentWidth || force) {
      this.frontMesh.setData(this.frontVertices, this.frontIndices);
      this.backMesh.setData(this.backVertices, this.backIndices);
      this.lastRebuildOffset = this.scrollOffset;
    }
  }

  private void writeQuad(float[] vertices, int segment, float bottomX, float bottomY, float bottomU, float bottomV, float topX, float topY, float topU, float topV) {
    // Offset is 8 * segment, because each segment has two vertices of four floats. Multiplication
    // binds before the shift.
    int offset = 2 * segment << 2;
    vertices[offset] = bottomX;
    vertices[offset + 1] = bottomY;
    vertices[offset + 2] = bottomU;
    vertices[offset + 3] = 0.0f;
    vertices[offset + 4] = topX;
    vertices[offset + 5] = topY;
    vertices[offset + 6] = topU;
    vertices[offset + 7] = topV;
  }

  private void writeIndices(short[] indices, int segment) {
    // Triangles (2n, 2n+1, 2n+2) and (2n+2, 2n+1, 2n+3) for segment n, wrapped modulo vertexCount.
    // For n = 299 this gives 598, 599, 0, 0, 599, 1.
    int offset = 2 * segment * 3;
    int vertex = 2 * segment;
    indices[offset] = (short)(vertex % this.vertexCount);
    indices[offset + 1] = (short)((vertex + 1) % this.vertexCount);
    indices[offset + 2] = (short)((vertex + 2) % this.vertexCount);
    indices[offset + 3] = (short)((vertex + 2) % this.vertexCount);
    indices[offset + 4] = (short)((vertex + 1) % this.vertexCount);
    indices[offset + 5] = (short)((vertex + 3) % this.vertexCount);
  }

  private void clearSegment(int segment) {
    this.clearIndexRange(this.frontIndices, segment);
    this.clearIndexRange(this.backIndices, segment);
  }

  private void clearIndexRange(short[] indices, int segment) {
    int index = 2 * segment * 3;
    while (index < 2 * (segment + 1) * 3) {
      indices[index] = 0;
      ++index;
    }
  }

  private float segmentX(int segment) {
    // Reads the x of the segment's bottom vertex, so a segment's position is kept only in the
    // vertex array.
    return this.frontVertices[2 * segment << 2];
  }

  public final float heightAt(float x) {
    float worldX = this.scrollOffset + x;
    float height;
    // Outside the ring's x range the edge heights are returned unchanged.
    if (worldX <= this.segmentX(this.firstSegment)) {
      height = this.segmentHeights[this.firstSegment];
    } else if (worldX >= this.segmentX(this.lastSegment)) {
      height = this.segmentHeights[this.lastSegment];
    } else {
      // Example: first segment at x 100 and worldX 117 give index first + 2 (17 / 8 in integer
      // division), then a blend 0.125 of the way to the next height, since that segment starts at
      // 116.
      int index = (this.firstSegment + (int)(worldX - this.segmentX(this.firstSegment)) / this.segmentWidth) % this.segmentCount;
      int nextIndex = (index + 1) % this.segmentCount;
      height = this.segmentHeights[index] + (this.segmentHeights[nextIndex] - this.segmentHeights[index]) * (worldX - this.segmentX(index)) / (float)this.segmentWidth;
    }
    return height;
  }

  public final MeshComponent getFrontMesh() {
    return this.frontMesh;
  }

  public final Entity[] spawnCrater(float xPosition, float craterSize) {
    // Integer division: a view width of 800 gives 2, which raises the boxes and shortens them.
    float scalerF = (float)(this.viewWidth / 400);
    Entity[] craterBoxes = new Entity[4];
    // Whole segments only: size 144 spans 18 segments, width 144 and radius 72.
    int spanning = (int)(craterSize / (float)this.segmentWidth);
    float craterWidth = (float)this.segmentWidth * (float)spanning;
    float radius = craterWidth / 2.0f;
    // World x over 8, wrapped into the ring, finds the crater's left segment.
    int leftIndex = (int)((this.scrollOffset + xPosition) / (float)this.segmentWidth) % this.segmentCount;
    int rightIndex = (leftIndex + spanning - 1) % this.segmentCount;
    float leftX = this.segmentX(leftIndex) - this.scrollOffset;
    float rightX = this.segmentX(rightIndex) - this.scrollOffset;
    float leftHeight = this.segmentHeights[leftIndex];
    float rightHeight = this.segmentHeights[rightIndex];
    // End segments keep their height; each interior one drops by radius × sin(π i / spanning) plus
    // noise of up to ±radius / 30, so with 18 segments the middle one, i = 9, drops the full
    // radius.
    for (int i = 1; i < spanning - 1; ++i) {
      int segment = (leftIndex + i) % this.segmentCount;
      float segmentX = this.segmentX(segment);
      float depthRange = (float)Math.sin(Math.PI * (double)i / (double)spanning);
      float depth = radius * depthRange;
      float noise = radius / 15.0f * ((float)Math.random() - 0.5f);
      this.segmentHeights[segment] = this.segmentHeights[segment] - depth + noise;
      this.rebuildSegment(segment, segmentX, 0.8f);
    }
    // Forced upload so the carved ground shows at once.
    this.flush(true);
    // Four collision boxes split the crater span evenly and sit radius - 2 below the rim, just
    // in front of the terrain in z.
    for (int i = 0; i < 4; ++i) {
      craterBoxes[i] = new Entity().add(new ObstacleComponent(ObstacleType.CRATER)).add(new ExplodingTag()).add(new PositionComponent(leftX + ((rightX - leftX) * (float)i) / 4.0f, leftHeight + ((rightHeight - leftHeight) * (float)i) / 4.0f - radius + scalerF, this.meshPosition.getZ() - 0.1f)).add(new SizeComponent(craterWidth / 4.0f, radius - scalerF * 2.0f));
    }
    return craterBoxes;
  }

  public final MeshComponent getBackMesh() {
    return this.backMesh;
  }

  /**
   * Moves the terrain meshes left by the scroll amount, so new segments come in from the right.
   */
  public final void scroll(float distance) {
    // Mesh vertices keep world x; moving the shared position left by the scroll amount shifts them
    // on screen.
    this.scrollOffset += distance;
    this.meshPosition.setX(this.meshPosition.getX() - distance);
    // Each pass recycles one segment once scrolling passes its right edge: new height, vertices
    // placed one width past the current last segment, the old last segment's indices rewritten to
    // join it, and the recycled segment's indices cleared as the new end of the ring.
    while (this.scrollOffset >= this.segmentX(this.firstSegment) + (float)this.segmentWidth) {
      this.segmentHeights[this.firstSegment] = this.heightGen.next();
      this.rebuildSegment(this.firstSegment, this.segmentX(this.lastSegment) + (float)this.segmentWidth, 0.0f);
      this.updateSegmentIndices(this.lastSegment);
      this.lastSegment = this.firstSegment;
      this.firstSegment = (this.firstSegment + 1) % this.segmentCount;
      this.clearSegment(this.lastSegment);
      this.flush(false);
    }
  }

  public final float heightAtPosition(float x) {
    // Maps x over the 800-wide view onto the 300-segment ring counted from lastSegment, without
    // interpolation: x 400 reads segment (lastSegment + 150) mod 300.
    float segmentOffset = (float)this.segmentCount * x / (float)this.viewWidth;
    int segmentIndex = (this.lastSegment + (int)segmentOffset) % this.segmentCount;
    return this.segmentHeights[segmentIndex];
  }
}
