/*
 * Spawns power-ups, ground obstacles, coins, cows, UFOs and jets from x 800 onward, scheduling
 * each kind by the vehicle's travelled distance from VehicleSystem rather than by time. Each
 * update recomputes a difficulty factor from that distance, which sets how many items a group gets
 * and how tightly they are spaced, and gates UFOs (above 1.3) and jets (above 1.7). The local span
 * carries the length of this frame's obstacle group forward, so UFOs and jets start beyond it.
 * Ground items take their height and tilt from TerrainSystem, which also carves craters and
 * returns their collision boxes.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.renlano.Bonus;
import com.renlano.ObstacleType;
import com.renlano.core.Mappers;
import com.renlano.component.DeadTag;
import com.renlano.component.ExplodingTag;
import com.renlano.component.GroundedTag;
import com.renlano.component.HiddenTag;
import com.renlano.component.ObstacleComponent;
import com.renlano.component.PositionComponent;
import com.renlano.component.RegionComponent;
import com.renlano.component.RockComponent;
import com.renlano.component.ScriptCallback;
import com.renlano.component.ScriptComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.TimerComponent;
import com.renlano.component.TypeComponent;
import com.renlano.component.ValueComponent;

import java.util.Random;

public final class SpawnSystem extends EntitySystem {
  Engine engine;
  private TerrainSystem terrain;
  /**
   * Package-visible indexed atlas regions; this class itself reads only index 0 of each.
   */
  final RegionComponent[] mineSprites = SpawnSystem.loadSprites(2, "mine");
  final RegionComponent[] coinSprites = SpawnSystem.loadSprites(4, "coin");
  private Random random = new Random();
  /**
   * Schedules are distances: the first obstacle falls between 600 and 1199, the first power-up
   * between 2000 and 3499.
   */
  private float nextObstacleTime = 600.0f + this.random.nextInt(600);
  private float nextPowerUpTime = 2000.0f + this.random.nextInt(1500);
  private float nextUfoTime = 0.0f;
  private float nextJetTime = 0.0f;
  private float difficulty = 1.0f;
  /**
   * One callback instance per behaviour is shared by every UFO or jet that picks it.
   */
  private ScriptCallback[] ufoBehaviors = new ScriptCallback[]{new WaveLeftMover(this), new DriftMover(this)};
  private ScriptCallback[] jetBehaviors = new ScriptCallback[]{new ScrollMover(this), new BombDropper(this)};

  /**
   * Angle of the ground between screen x and x + width, positive where it falls to the right. A
   * drop of 3 over 4 gives asin(3/5), about 0.644 rad.
   */
  private float slopeAngle(float x, float width) {
    float drop = this.terrain.heightAt(x) - this.terrain.heightAt(x + width);
    return (float)Math.asin(drop / (float)Math.sqrt(drop * drop + width * width));
  }

  private static Entity createSpriteEntity(String regionName, float scale) {
    Entity entity = new Entity();
    RegionComponent regionComponent = new RegionComponent("gameplay.atlas", regionName);
    entity.add(regionComponent);
    // Size is the region's pixel size times scale.
    float width = regionComponent.getRegion().getRegionWidth() * scale;
    float height = regionComponent.getRegion().getRegionHeight() * scale;
    entity.add(new SizeComponent(width, height));
    return entity;
  }

  private static RegionComponent[] loadSprites(int count, String regionName) {
    RegionComponent[] sprites = new RegionComponent[count];
    int index = 0;
    while (index < count) {
      sprites[index] = new RegionComponent("gameplay.atlas", regionName, index);
      ++index;
    }
    return sprites;
  }

  @Override
  public final void addedToEngine(Engine engine) {
    super.addedToEngine(engine);
    this.engine = engine;
    // TerrainSystem must already be in the engine when this system is added, since update relies
    // on it.
    this.terrain = engine.getSystem(TerrainSystem.class);
  }

  @Override
  public final void update(float delta) {
    float distance = this.engine.getSystem(VehicleSystem.class).getDistance();
    // Difficulty is 1 + 0.25 × (log(e + (300 + d)/300)/4 + 1.5 × max(0, −sin(d/1000)) + max(0,
    // cos(d/5500))); at d = 0 that is 1 + 0.25 × (0.328 + 0 + 1) ≈ 1.33, and the middle term adds
    // only where sin(d/1000) is negative, such as d between about 3142 and 6283.
    this.difficulty = 1.0f + (float)(Math.log(Math.E + (300.0f + distance) / 300.0f) / 4.0 + Math.max(0.0, Math.cos(Math.PI / 2 + distance / 1000.0f)) * 1.5 + Math.max(0.0, Math.sin(Math.PI / 2 + distance / 5500.0f))) * 0.25f;
    float span = 0.0f;
    // A random Bonus appears at (800, 280) under WaveMover, and the next is due 6500 to 15499
    // units further on.
    if (this.nextPowerUpTime < distance) {
      Bonus bonus = Bonus.pickRandom(this.random);
      Entity entity = SpawnSystem.createSpriteEntity(bonus.getResourceName(), 0.24f);
      entity.add(new PositionComponent(800.0f, 280.0f, 3.0f)).add(new ValueComponent(0.0f)).add(new TimerComponent()).add(new TypeComponent(bonus)).add(new ScriptComponent(new WaveMover(this)));
      this.engine.addEntity(entity);
      this.nextPowerUpTime = 6500.0f + distance + this.random.nextInt(9000);
    }
    if (this.nextObstacleTime < distance) {
      // About one obstacle slot in five becomes a coin or a cow at even odds; the rest pick
      // stones, mines or craters with equal odds.
      if (this.random.nextFloat() > 0.8f) {
        if (this.random.nextInt(2) == 0) {
          // The coin sits 1 above the terrain at its centre x and is driven by PingPongAnimator.
          RegionComponent regionComponent = this.coinSprites[0];
          float coinWidth = regionComponent.getRegion().getRegionWidth() * 0.42f;
          float coinHeight = regionComponent.getRegion().getRegionHeight() * 0.42f;
          this.engine.addEntity(new Entity().add(regionComponent).add(new SizeComponent(coinWidth, coinHeight)).add(new ExplodingTag()).add(new TimerComponent()).add(new HiddenTag()).add(new ScriptComponent(new PingPongAnimator(this))).add(new PositionComponent(800.0f, this.terrain.heightAt(800.0f + coinWidth / 2.0f + 0.0f) + 1.0f, 0.0f)));
          // span holds the distance the spawned group covers. It delays the next obstacle and
          // pushes UFOs and jets further out.
          span = 0.0f + coinWidth;
        } else {
          Entity entity = SpawnSystem.createSpriteEntity("cow", 0.4f);
          SizeComponent sizeComponent = Mappers.sizeMapper.get(entity);
          float cowWidth = sizeComponent.getWidth();
          // The cow is tilted by the slope from x 830 over its width minus 12 and sits 5 below the
          // terrain at its centre.
          entity.add(new GroundedTag()).add(new ExplodingTag()).add(new ValueComponent(90.0f * -this.slopeAngle(830.0f, cowWidth - 12.0f))).add(new PositionComponent(800.0f, this.terrain.heightAt(800.0f + cowWidth / 2.0f + 0.0f) - 5.0f, 3.0f));
          this.engine.addEntity(entity);
          span = 0.0f + cowWidth;
        }
      } else {
        switch (this.random.nextInt(3)) {
          case 0: {
            float offset = 0.0f;
            int count = 0;
            // The bound is re-rolled on each pass, so the first stone is placed unless the roll is
            // exactly 0, while stone n + 1 needs a roll above n / difficulty; at difficulty 1.33 a
            // second stone needs a roll above 0.75.
            while (count < this.random.nextFloat() * this.difficulty) {
              Entity entity = SpawnSystem.createSpriteEntity("stone", 0.35f);
              SizeComponent sizeComponent = Mappers.sizeMapper.get(entity);
              float stoneWidth = sizeComponent.getWidth();
              entity.add(new RockComponent()).add(new ObstacleComponent(ObstacleType.STONE)).add(new ExplodingTag()).add(new ValueComponent(90.0f * -this.slopeAngle(800.0f + offset + 15.0f, stoneWidth - 10.0f))).add(new PositionComponent(800.0f + offset, this.terrain.heightAt(800.0f + stoneWidth / 2.0f + offset) - 5.0f, 3.0f));
              this.engine.addEntity(entity);
              // Spacing is the stone width plus 200 plus 150 / difficulty, e.g. width 40 at
              // difficulty 1.5 advances 340.
              offset += stoneWidth + 200.0f + 150.0f / this.difficulty;
              ++count;
            }
            span = offset;
            break;
          }
          case 1: {
            int count = 0;
            while (count < this.random.nextFloat() * this.difficulty) {
              // Mines are laid out with span itself, which is still 0 when this case begins; each
              // sits 1 above the terrain with z 0.
              RegionComponent regionComponent = this.mineSprites[0];
              float mineWidth = 0.42f * regionComponent.getRegion().getRegionWidth();
              float mineHeight = 0.42f * regionComponent.getRegion().getRegionHeight();
              this.engine.addEntity(new Entity().add(regionComponent).add(new SizeComponent(mineWidth, mineHeight)).add(new DeadTag()).add(new ObstacleComponent(ObstacleType.MINE)).add(new ExplodingTag()).add(new TimerComponent()).add(new ScriptComponent(new ToggleAnimator(this))).add(new ValueComponent(90.0f * -this.slopeAngle(800.0f + span + 15.0f, mineWidth - 10.0f))).add(new PositionComponent(800.0f + span, this.terrain.heightAt(800.0f + mineWidth / 2.0f + span) + 1.0f, 0.0f)));
              span += 200.0f + mineWidth + 150.0f / this.difficulty;
              ++count;
            }
            break;
          }
          case 2: {
            float offset = 0.0f;
            int count = 0;
            while (count < this.random.nextFloat() * this.difficulty) {
              // Crater size is 8 × (15 + 4 × roll × difficulty), from 120 up to 120 + 32 ×
              // difficulty; roll 0.5 at difficulty 1.5 gives 144.
              float craterSize = 800.0f * (15.0f + 4.0f * this.random.nextFloat() * this.difficulty) / 100.0f;
              // spawnCrater takes the left edge, so this crater starts one crater width beyond the
              // group's current offset; its four collision boxes are added below.
              Entity[] craterBoxes = this.terrain.spawnCrater(800.0f + offset + craterSize, craterSize);
              int index = 0;
              while (index < 4) {
                Entity entity = craterBoxes[index];
                this.engine.addEntity(entity);
                ++index;
              }
              offset += 200.0f + craterSize + 150.0f / this.difficulty;
              ++count;
            }
            span = offset;
            break;
          }
        }
      }
      // The next obstacle waits past the group span plus 200 plus up to 399 / difficulty; distance
      // 5000, span 340, roll 300 and difficulty 1.5 give 5740.
      this.nextObstacleTime = distance + span + 200.0f + this.random.nextInt(400) / this.difficulty;
    }
    // One roll picks the behaviour for every UFO and jet spawned this frame.
    int slot = Math.abs(this.random.nextInt());
    if (this.difficulty > 1.3f && this.nextUfoTime < distance) {
      int count = 0;
      // UFOs follow the obstacle group, 500 / difficulty apart, and start() runs on the shared
      // callback for each one.
      while (count < this.random.nextFloat() * this.difficulty * 0.7f) {
        Entity entity = SpawnSystem.createSpriteEntity("ufo", 0.5f);
        entity.add(new PositionComponent(800.0f + span, 280.0f, 3.0f)).add(new ValueComponent(0.0f)).add(new ObstacleComponent(ObstacleType.UFO)).add(new TimerComponent()).add(new ScriptComponent(this.ufoBehaviors[slot % this.ufoBehaviors.length]));
        this.ufoBehaviors[slot % this.ufoBehaviors.length].start();
        this.engine.addEntity(entity);
        span += 500.0f / this.difficulty;
        ++count;
      }
      this.nextUfoTime = distance + span + 400.0f + 500.0f / this.difficulty;
    }
    if (this.difficulty > 1.7f && this.nextJetTime < distance) {
      int count = 0;
      while (count < this.random.nextFloat() * this.difficulty * 0.7f) {
        Entity entity = SpawnSystem.createSpriteEntity("jet", 0.5f);
        // Jet height is drawn between 280 and 420 with Math.random, not the system's Random.
        float height = (float)(420.0 - 140.0 * Math.random());
        entity.add(new PositionComponent(800.0f + span, height, 3.0f)).add(new ValueComponent(0.0f)).add(new ObstacleComponent(ObstacleType.JET)).add(new TimerComponent()).add(new ScriptComponent(this.jetBehaviors[slot % this.jetBehaviors.length]));
        this.jetBehaviors[slot % this.jetBehaviors.length].start();
        this.engine.addEntity(entity);
        // Jets continue from span, so they line up after this frame's UFOs as well as its
        // obstacles.
        span += 420.0f / this.difficulty;
        ++count;
      }
      this.nextJetTime = distance + span + 500.0f + 850.0f / this.difficulty;
    }
  }
}
