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

/**
 * All spawn schedules are measured in distance travelled, not in time.
 */
public final class SpawnSystem extends EntitySystem {
  Engine engine;
  private TerrainSystem terrain;
  final RegionComponent[] mineSprites = SpawnSystem.loadSprites(2, "mine");
  final RegionComponent[] coinSprites = SpawnSystem.loadSprites(4, "coin");
  private Random random = new Random();
  /**
   * The first obstacle comes at a distance of 600 to 1199, and the first powerup at 2000 to 3499.
   */
  private float nextObstacleTime = 600.0f + (float)this.random.nextInt(600);
  private float nextPowerUpTime = 2000.0f + (float)this.random.nextInt(1500);
  private float nextUfoTime = 0.0f;
  private float nextJetTime = 0.0f;
  private float difficulty = 1.0f;
  private ScriptCallback[] ufoBehaviors = new ScriptCallback[]{new WaveLeftMover(this), new DriftMover(this)};
  private ScriptCallback[] jetBehaviors = new ScriptCallback[]{new ScrollMover(this), new BombDropper(this)};

  /**
   * Angle of the ground between screen x and x + f2, positive where it falls to the right. A drop
   * of 3 over 4 gives asin(3/5), about 0.644 rad.
   */
  private float slopeAngle(float f, float f2) {
    float f3 = this.terrain.heightAt(f) - this.terrain.heightAt(f + f2);
    return (float)Math.asin(f3 / (float)Math.sqrt(f3 * f3 + f2 * f2));
  }

  private static Entity createSpriteEntity(String string, float f) {
    Entity entity = new Entity();
    RegionComponent regionComponent = new RegionComponent("gameplay.atlas", string);
    entity.add(regionComponent);
    float f2 = (float)regionComponent.getRegion().getRegionWidth() * f;
    float f3 = (float)regionComponent.getRegion().getRegionHeight() * f;
    entity.add(new SizeComponent(f2, f3));
    return entity;
  }

  private static RegionComponent[] loadSprites(int n, String string) {
    RegionComponent[] regionComponentArray = new RegionComponent[n];
    int n2 = 0;
    while (n2 < n) {
      regionComponentArray[n2] = new RegionComponent("gameplay.atlas", string, n2);
      ++n2;
    }
    return regionComponentArray;
  }

  @Override
  public final void addedToEngine(Engine engine) {
    super.addedToEngine(engine);
    this.engine = engine;
    this.terrain = engine.getSystem(TerrainSystem.class);
  }

  @Override
  public final void update(float f) {
    float f2 = this.engine.getSystem(VehicleSystem.class).getDistance();
    // At distance 0: log(e + 1) / 4 is about 0.328, the cos term is 0 and the sin term is 1,
    // giving 1 + 1.328 * 0.25, about 1.33. The cos term adds up to 0.375 between distances of
    // about 3142 and 6283. The sin term fades out at about 8639.
    this.difficulty = 1.0f + (float)(Math.log(2.718281828459045 + (double)((300.0f + f2) / 300.0f)) / 4.0 + Math.max(0.0, Math.cos(Math.PI / 2 + (double)(f2 / 1000.0f))) * 1.5 + Math.max(0.0, Math.sin(Math.PI / 2 + (double)(f2 / 5500.0f)))) * 0.25f;
    float f3 = 0.0f;
    // After a powerup spawns, the next is scheduled 6500 to 15499 further on.
    if (this.nextPowerUpTime < f2) {
      Engine engine = this.engine;
      Bonus bonus = Bonus.pickRandom(this.random);
      Entity entity = SpawnSystem.createSpriteEntity(bonus.getResourceName(), 0.24f);
      entity.add(new PositionComponent(800.0f, 280.0f, 3.0f)).add(new ValueComponent(0.0f)).add(new TimerComponent()).add(new TypeComponent(bonus)).add(new ScriptComponent(new WaveMover(this)));
      engine.addEntity(entity);
      this.nextPowerUpTime = 6500.0f + f2 + (float)this.random.nextInt(9000);
    }
    if (this.nextObstacleTime < f2) {
      // One draw in five gives a coin or a cow, half each. The rest give a group of stones, mines
      // or craters.
      if (this.random.nextFloat() > 0.8f) {
        if (this.random.nextInt(2) == 0) {
          RegionComponent regionComponent = this.coinSprites[0];
          float f5 = (float)regionComponent.getRegion().getRegionWidth() * 0.42f;
          float f6 = (float)regionComponent.getRegion().getRegionHeight() * 0.42f;
          Engine engine = this.engine;
          engine.addEntity(new Entity().add(regionComponent).add(new SizeComponent(f5, f6)).add(new ExplodingTag()).add(new TimerComponent()).add(new HiddenTag()).add(new ScriptComponent(new PingPongAnimator(this))).add(new PositionComponent(800.0f, this.terrain.heightAt(800.0f + f5 / 2.0f + 0.0f) + 1.0f, 0.0f)));
          // f3 holds the distance the spawned group covers. It delays the next obstacle and pushes
          // UFOs and jets further out.
          f3 = 0.0f + f5;
        } else {
          Entity entity = SpawnSystem.createSpriteEntity("cow", 0.4f);
          SizeComponent sizeComponent = Mappers.sizeMapper.get(entity);
          float f7 = sizeComponent.getWidth();
          Engine engine = this.engine;
          entity.add(new GroundedTag()).add(new ExplodingTag()).add(new ValueComponent(90.0f * -this.slopeAngle(830.0f, f7 - 12.0f))).add(new PositionComponent(800.0f, this.terrain.heightAt(800.0f + f7 / 2.0f + 0.0f) - 5.0f, 3.0f));
          engine.addEntity(entity);
          f3 = 0.0f + f7;
        }
      } else {
        switch (this.random.nextInt(3)) {
          case 0: {
            float f9 = 0.0f;
            int n2 = 0;
            // The bound is redrawn on every test, so one item almost always spawns and at most
            // ceil(difficulty) do.
            while ((float)n2 < this.random.nextFloat() * this.difficulty) {
              Entity entity = SpawnSystem.createSpriteEntity("stone", 0.35f);
              SizeComponent sizeComponent = Mappers.sizeMapper.get(entity);
              float f10 = sizeComponent.getWidth();
              entity.add(new RockComponent()).add(new ObstacleComponent(ObstacleType.STONE)).add(new ExplodingTag()).add(new ValueComponent(90.0f * -this.slopeAngle(800.0f + f9 + 15.0f, f10 - 10.0f))).add(new PositionComponent(800.0f + f9, this.terrain.heightAt(800.0f + f10 / 2.0f + f9) - 5.0f, 3.0f));
              this.engine.addEntity(entity);
              // Gaps shrink as difficulty rises: item width + 200 + 150 / difficulty.
              f9 += f10 + 200.0f + 150.0f / this.difficulty;
              ++n2;
            }
            f3 = f9;
            break;
          }
          case 1: {
            int n3 = 0;
            while ((float)n3 < this.random.nextFloat() * this.difficulty) {
              RegionComponent regionComponent = this.mineSprites[0];
              float f11 = 0.42f * (float)regionComponent.getRegion().getRegionWidth();
              float f12 = 0.42f * (float)regionComponent.getRegion().getRegionHeight();
              Engine engine = this.engine;
              engine.addEntity(new Entity().add(regionComponent).add(new SizeComponent(f11, f12)).add(new DeadTag()).add(new ObstacleComponent(ObstacleType.MINE)).add(new ExplodingTag()).add(new TimerComponent()).add(new ScriptComponent(new ToggleAnimator(this))).add(new ValueComponent(90.0f * -this.slopeAngle(800.0f + f3 + 15.0f, f11 - 10.0f))).add(new PositionComponent(800.0f + f3, this.terrain.heightAt(800.0f + f11 / 2.0f + f3) + 1.0f, 0.0f)));
              f3 += 200.0f + f11 + 150.0f / this.difficulty;
              ++n3;
            }
            break;
          }
          case 2: {
            float f13 = 0.0f;
            int n4 = 0;
            while ((float)n4 < this.random.nextFloat() * this.difficulty) {
              // Crater size is 120 + 32 * r * difficulty, e.g. up to about 163 at difficulty 1.33.
              float f14 = 800.0f * (15.0f + 4.0f * this.random.nextFloat() * this.difficulty) / 100.0f;
              Entity[] entityArray = this.terrain.spawnCrater(800.0f + f13 + f14, f14);
              int n5 = 0;
              while (n5 < 4) {
                Entity entity = entityArray[n5];
                this.engine.addEntity(entity);
                ++n5;
              }
              f13 += 200.0f + f14 + 150.0f / this.difficulty;
              ++n4;
            }
            f3 = f13;
            break;
          }
        }
      }
      // The next obstacle waits for the group's span, plus 200, plus 0 to 399 divided by
      // difficulty.
      this.nextObstacleTime = f2 + f3 + 200.0f + (float)this.random.nextInt(400) / this.difficulty;
    }
    // One draw picks the same behavior slot for every UFO and jet in this update. Math.abs leaves
    // Integer.MIN_VALUE negative, but it is even, so the remainder modulo 2 is still 0.
    int n6 = Math.abs(this.random.nextInt());
    // At a starting difficulty of about 1.33, UFOs can already appear; jets need more than 1.7.
    if (this.difficulty > 1.3f && this.nextUfoTime < f2) {
      int n7 = 0;
      while ((float)n7 < this.random.nextFloat() * this.difficulty * 0.7f) {
        Engine engine = this.engine;
        Entity entity = SpawnSystem.createSpriteEntity("ufo", 0.5f);
        // Behavior instances are shared by every entity given that slot, and start() runs on the
        // shared instance for each spawn.
        entity.add(new PositionComponent(800.0f + f3, 280.0f, 3.0f)).add(new ValueComponent(0.0f)).add(new ObstacleComponent(ObstacleType.UFO)).add(new TimerComponent()).add(new ScriptComponent(this.ufoBehaviors[n6 % this.ufoBehaviors.length]));
        this.ufoBehaviors[n6 % this.ufoBehaviors.length].start();
        engine.addEntity(entity);
        f3 += 500.0f / this.difficulty;
        ++n7;
      }
      this.nextUfoTime = f2 + f3 + 400.0f + 500.0f / this.difficulty;
    }
    if (this.difficulty > 1.7f && this.nextJetTime < f2) {
      int n8 = 0;
      while ((float)n8 < this.random.nextFloat() * this.difficulty * 0.7f) {
        Engine engine = this.engine;
        Entity entity = SpawnSystem.createSpriteEntity("jet", 0.5f);
        // Jets start at a height between 280 and 420.
        float f15 = (float)(420.0 - 140.0 * Math.random());
        entity.add(new PositionComponent(800.0f + f3, f15, 3.0f)).add(new ValueComponent(0.0f)).add(new ObstacleComponent(ObstacleType.JET)).add(new TimerComponent()).add(new ScriptComponent(this.jetBehaviors[n6 % this.jetBehaviors.length]));
        this.jetBehaviors[n6 % this.jetBehaviors.length].start();
        engine.addEntity(entity);
        f3 += 420.0f / this.difficulty;
        ++n8;
      }
      this.nextJetTime = f2 + f3 + 500.0f + 850.0f / this.difficulty;
    }
  }
}
