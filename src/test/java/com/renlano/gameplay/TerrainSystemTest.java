/*
 * Checks the ground heights that TerrainSystem builds: interpolation between segments, holding at
 * both ends, the bounds the heights stay in, scrolling, and crater digging. Each test builds its
 * own system over a mocked ground texture. scroll() also moves the shared meshPosition, which the
 * scroll test reads back.
 */
package com.renlano.gameplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Texture;
import com.renlano.GameTest;
import com.renlano.ObstacleType;
import com.renlano.component.ObstacleComponent;
import com.renlano.component.PositionComponent;

import org.junit.jupiter.api.Test;

class TerrainSystemTest extends GameTest {
    private final PositionComponent meshPosition = new PositionComponent(0, 0, 2.5f);

    private TerrainSystem terrain() {
        Texture ground = mock(Texture.class);
        when(ground.getWidth()).thenReturn(64);
        // The checks below expect heights between 120 and 180, treat 8 as the segment spacing, and
        // take 2392 as the last sampled point.
        return new TerrainSystem(120, 180, 12, 36, 8, 800, ground, meshPosition);
    }

    @Test
    void heightsInterpolateBetweenSegmentsAndHoldAtTheEnds() {
        TerrainSystem t = terrain();
        float h0 = t.heightAt(16);
        float h1 = t.heightAt(24);
        // 18 is a quarter of the way from 16 to 24, so its height is h0 plus a quarter of h1 - h0.
        assertEquals(h0 + (h1 - h0) * 2 / 8, t.heightAt(18), 1e-3);
        // Points before 0 and past 2392 take the end heights instead of extrapolating.
        assertEquals(t.heightAt(0), t.heightAt(-50));
        assertEquals(t.heightAt(2392), t.heightAt(5000));
    }

    @Test
    void theGroundStaysBetweenItsLowestAndHighestHeight() {
        // Each run builds a new terrain, so 300 grounds are checked at every segment point.
        for (int run = 0; run < 300; run++) {
            TerrainSystem t = terrain();
            for (int x = 0; x <= 2392; x += 8) {
                float h = t.heightAt(x);
                assertTrue(h >= 120 && h <= 180, "height " + h + " at " + x);
            }
        }
    }

    @Test
    void scrollingMovesTheGroundLeft() {
        TerrainSystem t = terrain();
        float ahead = t.heightAt(108);
        float last = t.heightAt(2392);
        // Shifting by 100 moves the height once at 108 to 8 and the one at 2392 to 2292, and moves
        // the mesh to x -100.
        t.scroll(100);
        assertEquals(ahead, t.heightAt(8), 1e-3);
        assertEquals(-100, meshPosition.getX());
        assertEquals(last, t.heightAt(2292), 1e-3);
        // The stretch after 2292 is filled anew, so it has positive heights.
        assertTrue(t.heightAt(2380) > 0, "recycled segments get new heights");
    }

    @Test
    void aCraterSinksTheGroundBetweenItsRims() {
        TerrainSystem t = terrain();
        float rim = t.heightAt(400);
        float middle = t.heightAt(456);
        // A crater 120 wide at 400 keeps the rim height at 400 and sinks the middle at 456; the
        // returned boxes are its four crater obstacles.
        Entity[] boxes = t.spawnCrater(400, 120);
        assertEquals(rim, t.heightAt(400), 1e-3);
        assertTrue(t.heightAt(456) < middle - 50, "sunk by about its radius of 60");
        assertEquals(4, boxes.length);
        for (Entity box : boxes) {
            assertEquals(ObstacleType.CRATER, box.getComponent(ObstacleComponent.class).getObstacle());
        }
    }
}
