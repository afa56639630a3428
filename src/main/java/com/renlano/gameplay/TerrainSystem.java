package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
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
  /**
   * Terrain is a ring of segmentCount segments, each segmentWidth wide. firstSegment is the oldest
   * segment and lastSegment the newest.
   */
  private MeshComponent frontMesh;
  private MeshComponent backMesh;
  private float scrollOffset = 0.0f;
  private float lastRebuildOffset = 0.0f;
  private int segmentWidth = 8;
  private int viewWidth = 800;
  private int segmentCount = 300;
  private Oscillator heightGen = new Oscillator(120.0f, 180.0f, 12, 36);
  private float[] segmentHeights = new float[this.segmentCount];
  /**
   * Two vertices per segment (bottom and top): 300 segments give 600 vertices.
   */
  private int vertexCount = 2 * this.segmentCount;
  /**
   * Six indices (two triangles) per segment: 1800 in total.
   */
  private int indexCount = 3 * this.vertexCount;
  /**
   * Four floats per vertex (x, y, u, v): 2400 floats.
   */
  private float[] frontVertices = new float[4 * this.vertexCount];
  private float[] backVertices = new float[4 * this.vertexCount];
  private short[] frontIndices = new short[this.indexCount];
  private short[] backIndices = new short[this.indexCount];
  private int textureWidth;
  private PositionComponent playerPosition;
  private int firstSegment;
  private int lastSegment;

  public TerrainSystem(float f, float f2, int n, int n2, int n3, int n4, Texture texture, PositionComponent positionComponent) {
    this.textureWidth = texture.getWidth();
    this.playerPosition = positionComponent;
    this.firstSegment = 0;
    float f3 = 0.0f;
    int n5 = 0;
    // Segments are laid out from x = 0 in steps of 8, so the last segment starts at x = 2392.
    while (n5 < this.segmentCount) {
      this.segmentHeights[n5] = this.heightGen.next();
      this.lastSegment = n5;
      this.rebuildSegment(n5, f3, 0.0f);
      this.updateSegmentIndices(n5);
      f3 += (float)this.segmentWidth;
      ++n5;
    }
    // The last segment's indices would wrap to segment 0's vertices and draw a quad across the
    // whole terrain. Zeroing them makes its triangles degenerate.
    this.clearSegment(this.lastSegment);
    this.frontMesh = new MeshComponent(true, this.vertexCount, this.indexCount, new VertexAttribute(1, 2, "a_position"), new VertexAttribute(16, 2, "a_texCoord0"));
    this.backMesh = new MeshComponent(true, this.vertexCount, this.indexCount, new VertexAttribute(1, 2, "a_position"), new VertexAttribute(16, 2, "a_texCoord0"));
    this.flush(true);
  }

  private void updateSegmentIndices(int n) {
    this.writeIndices(this.frontIndices, n);
    this.writeIndices(this.backIndices, n);
  }

  private void rebuildSegment(int n, float vertexX, float rowY) {
    // The front bottom vertex sits at y = 0 and the top at height - 10. UVs are position divided
    // by texture width.
    this.writeQuad(this.frontVertices, n, vertexX, 0.0f, vertexX / (float)this.textureWidth, 0.0f, vertexX, this.segmentHeights[n] - 10.0f, vertexX / (float)this.textureWidth, (this.segmentHeights[n] - 10.0f) / (float)this.textureWidth);
    // rowY lowers the back strip's top vertex: 0 leaves it at the full height, and 0.8 puts it 8
    // lower.
    this.writeQuad(this.backVertices, n, vertexX, this.segmentHeights[n] - 10.0f, 0.0f, 0.0f, vertexX, this.segmentHeights[n] - 10.0f * rowY, 1.0f, 1.0f);
  }

  private void flush(boolean bl) {
    // Uploads only when forced, or after scrolling 2 * viewWidth - segmentWidth = 1592 units since
    // the last upload.
    if (this.scrollOffset >= this.lastRebuildOffset + (float)(2 * this.viewWidth) - (float)this.segmentWidth || bl) {
      this.frontMesh.setData(this.frontVertices, this.frontIndices);
      this.backMesh.setData(this.backVertices, this.backIndices);
      this.lastRebuildOffset = this.scrollOffset;
    }
  }

  private void writeQuad(float[] fArray, int n, float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8) {
    // Offset is 8 * n, because each segment has two vertices of four floats. Multiplication binds
    // before the shift.
    int offset = 2 * n << 2;
    int n2 = offset + 1;
    fArray[offset] = f;
    offset = n2 + 1;
    fArray[n2] = f2;
    n2 = offset + 1;
    fArray[offset] = f3;
    offset = n2 + 1;
    fArray[n2] = 0.0f;
    n2 = offset + 1;
    fArray[offset] = f5;
    offset = n2 + 1;
    fArray[n2] = f6;
    fArray[offset] = f7;
    fArray[offset + 1] = f8;
  }

  private void writeIndices(short[] sArray, int n) {
    // Triangles (2n, 2n+1, 2n+2) and (2n+2, 2n+1, 2n+3), wrapped modulo vertexCount. For n = 299
    // this gives 598, 599, 0, 0, 599, 1.
    int n2 = 2 * n * 3;
    int n3 = 2 * n;
    int n4 = n2 + 1;
    sArray[n2] = (short)(n3 % this.vertexCount);
    n2 = n4 + 1;
    sArray[n4] = (short)((n3 + 1) % this.vertexCount);
    n4 = n2 + 1;
    sArray[n2] = (short)((n3 + 2) % this.vertexCount);
    n2 = n4 + 1;
    sArray[n4] = (short)((n3 + 2) % this.vertexCount);
    n4 = n2 + 1;
    sArray[n2] = (short)((n3 + 1) % this.vertexCount);
    sArray[n4] = (short)((n3 + 3) % this.vertexCount);
  }

  private void clearSegment(int n) {
    this.clearIndexRange(this.frontIndices, n);
    this.clearIndexRange(this.backIndices, n);
  }

  private void clearIndexRange(short[] sArray, int n) {
    int n2 = 2 * n * 3;
    while (n2 < 2 * (n + 1) * 3) {
      sArray[n2] = 0;
      ++n2;
    }
  }

  private float segmentX(int n) {
    return this.frontVertices[2 * n << 2];
  }

  /**
   * Takes a screen x and converts it to world x with scrollOffset. Beyond either end of the ring
   * it returns the edge height; in between it interpolates linearly. Example: heights 100 and 120,
   * 2 units into an 8-wide segment, gives 105.
   */
  public final float heightAt(float f) {
    float f2 = this.scrollOffset + f;
    float f3;
    if (f2 <= this.segmentX(this.firstSegment)) {
      f3 = this.segmentHeights[this.firstSegment];
    } else if (f2 >= this.segmentX(this.lastSegment)) {
      f3 = this.segmentHeights[this.lastSegment];
    } else {
      int index = (this.firstSegment + (int)(f2 - this.segmentX(this.firstSegment)) / this.segmentWidth) % this.segmentCount;
      int nextIndex = (index + 1) % this.segmentCount;
      f3 = this.segmentHeights[index] + (this.segmentHeights[nextIndex] - this.segmentHeights[index]) * (f2 - this.segmentX(index)) / (float)this.segmentWidth;
    }
    return f3;
  }

  public final MeshComponent getFrontMesh() {
    return this.frontMesh;
  }

  public final Entity[] spawnCrater(float xPosition, float craterSize) {
    // Integer division happens before the cast: 800 / 400 = 2.
    float scalerF = (float)(this.viewWidth / 400);
    Entity[] entityArray = new Entity[4];
    // The crater width is rounded down to whole segments. Example: a size of 120 gives 15
    // segments, width 120 and radius 60.
    int spanning = (int)(craterSize / (float)this.segmentWidth);
    float craterWidth = (float)this.segmentWidth * (float)spanning;
    float radius = craterWidth / 2.0f;
    int leftIndex = (int)((this.scrollOffset + xPosition) / (float)this.segmentWidth) % this.segmentCount;
    int rightIndex = (leftIndex + spanning - 1) % this.segmentCount;
    float leftX = this.segmentX(leftIndex) - this.scrollOffset;
    float rightX = this.segmentX(rightIndex) - this.scrollOffset;
    float leftHeight = this.segmentHeights[leftIndex];
    float rightHeight = this.segmentHeights[rightIndex];
    // The two edge segments keep their height. Inner segments sink along a sine arch up to radius
    // deep, with noise of up to radius / 30 either way.
    for (int n = 1; n < spanning - 1; ++n) {
      int n3 = (leftIndex + n) % this.segmentCount;
      float segmentX = this.segmentX(n3);
      float depthRange = (float)Math.sin(Math.PI * (double)n / (double)spanning);
      float depth = radius * depthRange;
      float noise = radius / 15.0f * ((float)Math.random() - 0.5f);
      this.segmentHeights[n3] = this.segmentHeights[n3] - depth + noise;
      this.rebuildSegment(n3, segmentX, 0.8f);
    }
    this.flush(true);
    // Four collision boxes split the crater span evenly and sit radius - 2 below the rim, just
    // behind the player in z.
    for (int n4 = 0; n4 < 4; ++n4) {
      entityArray[n4] = new Entity().add(new ObstacleComponent(ObstacleType.CRATER)).add(new ExplodingTag()).add(new PositionComponent(leftX + ((rightX - leftX) * (float)n4) / 4.0f, leftHeight + ((rightHeight - leftHeight) * (float)n4) / 4.0f - radius + scalerF, this.playerPosition.getZ() - 0.1f)).add(new SizeComponent(craterWidth / 4.0f, radius - scalerF * 2.0f));
    }
    return entityArray;
  }

  public final MeshComponent getBackMesh() {
    return this.backMesh;
  }

  /**
   * Moves the player left by the scroll amount, so the player keeps its place relative to the
   * ground.
   */
  public final void scroll(float f) {
    this.scrollOffset += f;
    this.playerPosition.setX(this.playerPosition.getX() - f);
    // Each segment that has fully scrolled past gets a new height and is moved to just after the
    // newest segment.
    while (this.scrollOffset >= this.segmentX(this.firstSegment) + (float)this.segmentWidth) {
      this.segmentHeights[this.firstSegment] = this.heightGen.next();
      this.rebuildSegment(this.firstSegment, this.segmentX(this.lastSegment) + (float)this.segmentWidth, 0.0f);
      // The old newest segment now has a successor, so its indices are restored. The recycled
      // segment becomes the newest and has its wrap-around indices cleared.
      this.updateSegmentIndices(this.lastSegment);
      this.lastSegment = this.firstSegment;
      this.firstSegment = (this.firstSegment + 1) % this.segmentCount;
      this.clearSegment(this.lastSegment);
      this.flush(false);
    }
  }

  /**
   * Maps screen x proportionally onto all 300 segments, counting from lastSegment. Example: x =
   * 400 reads segment (lastSegment + 150) % 300.
   */
  public final float heightAtPosition(float f) {
    float n = (float)this.segmentCount * f / (float)this.viewWidth;
    int segmentIndex = (this.lastSegment + (int)n) % this.segmentCount;
    return this.segmentHeights[segmentIndex];
  }
}
