/*
 * Each frame, tests the first vehicle-family entity against coins, power-ups, hazards, falling
 * objects and cows, and tests every projectile against hazards, all through the centre test in
 * overlaps. Six sets, handed to EntitySetListener instances in addedToEngine, hold the candidates
 * for each family. A hit becomes one or more of these: a record in game.config, a coin count in
 * settings, HUD text and a sound, an explosion via ExplosionSystem, power-up state in
 * PowerupSystem, or VehicleSystem.crash. HudSystem and PowerupSystem are looked up in the
 * constructor and TerrainSystem when this system is added, so those systems must be in the engine
 * first.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.utils.ImmutableArray;
import com.renlano.Bonus;
import com.renlano.ObstacleType;
import com.renlano.core.Families;
import com.renlano.core.Lifecycle;
import com.renlano.core.Mappers;
import com.renlano.component.CounterComponent;
import com.renlano.component.DormantTag;
import com.renlano.component.GaugeComponent;
import com.renlano.component.ObstacleComponent;
import com.renlano.component.PositionComponent;
import com.renlano.component.ScriptComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.TimerComponent;
import com.renlano.moopatrol.MooPatrolGame;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Processes collisions between actors, hazards, collectables, powerups, etc.
 */
public final class CollisionSystem extends EntitySystem {
	  private final Engine engine;
	  private final MooPatrolGame game;
	  private HudSystem hud;
	  private TerrainSystem terrain;
	  private PowerupSystem powerups;
	  /**
	   * Copy-on-write sets give iterators a snapshot, so removing entities inside the update loops
	   * does not throw ConcurrentModificationException, and an entity removed mid-loop is still
	   * visited in that pass.
	   */
	  private Set<Entity> hazards = new CopyOnWriteArraySet<Entity>();
	  private Set<Entity> cows = new CopyOnWriteArraySet<Entity>();
	  private Set<Entity> projectiles = new CopyOnWriteArraySet<Entity>();
	  private Set<Entity> fallers = new CopyOnWriteArraySet<Entity>();
	  private Set<Entity> powerUps = new CopyOnWriteArraySet<Entity>();
	  private Set<Entity> coins = new CopyOnWriteArraySet<Entity>();

	  public CollisionSystem(MooPatrolGame mooPatrolGame, Engine engine) {
	    this.engine = engine;
	    this.game = mooPatrolGame;
	    // Fetched once here; Ashley returns null for a system not yet in the engine, and update
	    // would then fail on the first hit.
	    this.hud = engine.getSystem(HudSystem.class);
	    this.powerups = engine.getSystem(PowerupSystem.class);
	  }

	  /**
	   * Records the entity's obstacle type in game.config and passes the entity to
	   * ExplosionSystem; the entity must carry an ObstacleComponent, and both callers remove it
	   * from the engine first.
	   */
	  private void collectEntity(Entity entity) {
		ObstacleType obstacle = entity.getComponent(ObstacleComponent.class).getObstacle();
	    this.game.config.registerObstacle(obstacle);
		ExplosionSystem explosionSystem = this.engine.getSystem(ExplosionSystem.class);
		explosionSystem.explode(entity);
	  }

	  // Compares the boxes' centres against 70% of their combined size.
	  private static boolean overlaps(Entity entity, Entity other) {
	    if (entity == null) {
	      return false;
	    }
	    PositionComponent positionComponent = entity.getComponent(PositionComponent.class);
	    PositionComponent otherPosition = other.getComponent(PositionComponent.class);
	    SizeComponent sizeComponent = entity.getComponent(SizeComponent.class);
	    SizeComponent otherSize = other.getComponent(SizeComponent.class);
	    // A missing position or size on either entity counts as no overlap.
	    if (positionComponent == null || otherPosition == null || sizeComponent == null || otherSize == null) {
	      return false;
	    }
	    float width = sizeComponent.getWidth();
	    float height = sizeComponent.getHeight();
	    float centreX = positionComponent.getX() + width / 2.0f;
	    float centreY = positionComponent.getY() + height / 2.0f;
	    float otherWidth = otherSize.getWidth();
	    float otherHeight = otherSize.getHeight();
	    float otherCentreX = otherPosition.getX() + otherWidth / 2.0f;
	    float otherCentreY = otherPosition.getY() + otherHeight / 2.0f;
	    // Example: widths 10 and 20 give a limit of (10 + 20) * 0.7 = 21, so the centres must be
	    // under 10.5 apart in x; the y test works the same way with heights.
	    return Math.abs(centreX - otherCentreX) * 2.0f < (width + otherWidth) * 0.7f && Math.abs(centreY - otherCentreY) * 2.0f < (height + otherHeight) * 0.7f;
	  }

	  @Override
	  public final void addedToEngine(Engine engine) {
	    // Registers one EntitySetListener per family, each given the set that update iterates for
	    // that family.
	    engine.addEntityListener(Families.hostileFamily, new EntitySetListener(this.hazards));
	    engine.addEntityListener(Families.cowFamily, new EntitySetListener(this.cows));
	    engine.addEntityListener(Families.projectileFamily, new EntitySetListener(this.projectiles));
	    engine.addEntityListener(Families.fallerFamily, new EntitySetListener(this.fallers));
	    engine.addEntityListener(Families.bonusFamily, new EntitySetListener(this.powerUps));
	    engine.addEntityListener(Families.coinFamily, new EntitySetListener(this.coins));
	    // TerrainSystem is looked up only here, so it must be added to the engine before this
	    // system; the faller ground check depends on it.
	    this.terrain = engine.getSystem(TerrainSystem.class);
	  }

	  @Override
	  public final void update(float delta) {
	    // With no vehicle this stays null, and overlaps() then rejects every pair.
	    // Projectile hits and the faller ground check still run.
	    Entity vehicle = null;
	    // Only the first vehicle-family entity is tested.
	    ImmutableArray<Entity> vehicles = this.engine.getEntitiesFor(Families.vehicleFamily);
	    if (vehicles.size() > 0) {
	      vehicle = vehicles.get(0);
	    }
	    // A collected coin adds one to the settings coin total and refreshes the HUD before its
	    // floating points text appears.
	    for (Entity coin : this.coins) {
	      if (!CollisionSystem.overlaps(vehicle, coin)) continue;
	      this.engine.removeEntity(coin);
	      this.game.settings.setCoins(this.game.settings.getCoins() + 1);
	      this.engine.getSystem(AudioSystem.class).playSound("coin.wav");
	      this.hud.refresh();
	      this.hud.spawnFloatingText(coin, ObstacleType.COIN.getPoints());
	      this.game.config.registerObstacle(ObstacleType.COIN);
	    }
	    for (Entity powerUp : this.powerUps) {
	      if (!CollisionSystem.overlaps(vehicle, powerUp)) continue;
	      this.engine.removeEntity(powerUp);
	      Bonus bonus = Mappers.typeMapper.get(powerUp).getType();
	      AudioSystem audioSystem = this.engine.getSystem(AudioSystem.class);
	      audioSystem.playSound("coin.wav");
	      this.hud.spawnFloatingText(powerUp, bonus.getDuration());
	      Lifecycle lifecycle = this.powerups.behaviors.get(bonus);
	      int level = this.powerups.game.settings.getUpgradeLevel(bonus);
	      // Strength is the bonus priority times the upgrade level plus one, e.g. priority 2 at
	      // level 1 gives 4; it starts the counter of a non-stackable bonus and is passed to the
	      // timed callback of a stackable one.
	      float strength = bonus.getPriority() * (float)(level + 1);
	      // show() runs on every pickup, even when the bonus is already active.
	      lifecycle.show();
	      // First pickup of an inactive bonus: marks it active, builds a gauge from the holder's
	      // position (shifted with lowerY(-6)) and width, 5 high and full, attaches a timer with
	      // TimedRemovalCallback for stackable bonuses or a counter with DurabilityBehavior
	      // otherwise, and adds gauge and holder to the engine.
	      if (!this.powerups.active.contains(bonus)) {
	        this.powerups.active.add(bonus);
	        Entity holder = this.powerups.entities.get(bonus);
	        Entity gaugeEntity = new Entity().add(new PositionComponent(Mappers.positionMapper.get(holder)).lowerY(-6.0f))
	            .add(new GaugeComponent().setFill(1.0f))
	            .add(new SizeComponent().setSize(Mappers.sizeMapper.get(holder).getWidth(), 5.0f));
	        if (bonus.isStackable()) {
	          holder.add(new TimerComponent()).add(new ScriptComponent(new TimedRemovalCallback(this.powerups, gaugeEntity, strength, lifecycle, bonus)));
	        } else {
	          holder.add(new CounterComponent().setCount((int)strength))
	              .add(new ScriptComponent(new DurabilityBehavior(this.powerups, gaugeEntity, strength, lifecycle, bonus)));
	        }
	        this.powerups.getEngine().addEntity(gaugeEntity);
	        this.powerups.getEngine().addEntity(holder);
	      } else if (bonus.isStackable()) {
	        Mappers.timerMapper.get(this.powerups.entities.get(bonus)).reset(0.0f);
	      } else {
	        CounterComponent counterComponent = Mappers.counterMapper.get(this.powerups.entities.get(bonus));
	        counterComponent.setCount((int)strength);
	      }
	      this.game.config.registerBonus(bonus);
	    }
	    // Craters are removed on contact without exploding, yet still lead to a crash like other
	    // hazards unless SHIELD is active.
	    for (Entity overlapEntity : this.hazards) {
	      if (CollisionSystem.overlaps(vehicle, overlapEntity)) {
	        this.engine.removeEntity(overlapEntity);
	        if (Mappers.obstacleMapper.get(overlapEntity).getObstacle() != ObstacleType.CRATER) {
	          this.collectEntity(overlapEntity);
	        }
	        // With SHIELD active no hazard crashes the vehicle; without it, a mine is absorbed
	        // when MINESHIELD is active with a counter above zero, which also changes that
	        // counter, and any other hazard or an unabsorbed mine calls crash.
	        if (!this.powerups.isActive(Bonus.SHIELD)) {
	          if (Mappers.obstacleMapper.get(overlapEntity).getObstacle() == ObstacleType.MINE) {
	            Bonus mineshield = Bonus.MINESHIELD;
	            boolean activated = false;
	            if (this.powerups.active.contains(mineshield)) {
	              CounterComponent counterComponent = this.powerups.entities.get(mineshield).getComponent(CounterComponent.class);
	              if (counterComponent != null && counterComponent.getCount() > 0) {
	                this.powerups.entities.get(mineshield).getComponent(CounterComponent.class).decrement(-1);
	                activated = true;
	              }
	            }
	            if (!activated) {
	              this.engine.getSystem(VehicleSystem.class).crash();
	            }
	          } else {
	            this.engine.getSystem(VehicleSystem.class).crash();
	          }
	        }
	      }
	      // This pass runs for every hazard, including one the vehicle test just removed; craters
	      // are skipped, and on the first hitting projectile both entities are removed, the hazard
	      // explodes with its points shown, and break stops other projectiles from scoring it
	      // again.
	      for (Entity projectile : this.projectiles) {
	        if (Mappers.obstacleMapper.get(overlapEntity).getObstacle() == ObstacleType.CRATER || !CollisionSystem.overlaps(projectile, overlapEntity)) continue;
	        this.engine.removeEntity(overlapEntity);
	        this.collectEntity(overlapEntity);
	        this.engine.removeEntity(projectile);
	        this.hud.spawnFloatingText(overlapEntity, Mappers.obstacleMapper.get(overlapEntity).getObstacle().getPoints());
	        break;
	      }
	    }
	    // A faller at x > 0 that drops below the heightAtPosition height minus half its own height
	    // loses DormantTag, becomes a square twice its height (10 high becomes 20 by 20) and goes
	    // to ExplosionSystem, skipping the vehicle test that frame.
	    for (Entity falling : this.fallers) {
	      PositionComponent fallPosition = Mappers.positionMapper.get(falling);
	      SizeComponent fallSize = Mappers.sizeMapper.get(falling);
	      if (fallPosition.getX() > 0.0f && fallPosition.getY() < this.terrain.heightAtPosition(fallPosition.getX()) - fallSize.getHeight() / 2.0f) {
	        falling.remove(DormantTag.class);
	        fallSize.setHeight(fallSize.getHeight() * 2.0f);
	        fallSize.setWidth(fallSize.getHeight());
	        ExplosionSystem explosion = this.engine.getSystem(ExplosionSystem.class);
	        explosion.explode(falling);
	        continue;
	      }
	      // A faller that touches the vehicle is removed either way and crashes it unless SHIELD
	      // is active.
	      if (!CollisionSystem.overlaps(vehicle, falling)) continue;
	      this.engine.removeEntity(falling);
	      if (this.powerups.isActive(Bonus.SHIELD)) continue;
	      this.engine.getSystem(VehicleSystem.class).crash();
	    }
	    // Cows score through the HUD and game.config like coins, but leave the coin total
	    // unchanged and never crash the vehicle.
	    for (Entity cow : this.cows) {
	      if (!CollisionSystem.overlaps(vehicle, cow)) continue;
	      this.engine.removeEntity(cow);
	      this.engine.getSystem(AudioSystem.class).playSound("coin.wav");
	      this.hud.spawnFloatingText(cow, ObstacleType.COW.getPoints());
	      this.game.config.registerObstacle(ObstacleType.COW);
	    }
	  }
}
