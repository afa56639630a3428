/*
 * Defines Ashley Family filters as public static fields that systems use to select entities by
 * component. Family.all matches entities that hold every listed class, and Family.one matches
 * those that hold at least one; with a single class the two behave the same. Fields and the static
 * block initialize in textual order the first time the class is used.
 */
package com.renlano.core;

import com.badlogic.ashley.core.Family;
import com.renlano.component.ActiveTag;
import com.renlano.component.CollectibleTag;
import com.renlano.component.DormantTag;
import com.renlano.component.ExplodingTag;
import com.renlano.component.FloatComponent;
import com.renlano.component.GroundedTag;
import com.renlano.component.HiddenTag;
import com.renlano.component.IdleTag;
import com.renlano.component.ObstacleComponent;
import com.renlano.component.OnceTriggerComponent;
import com.renlano.component.PositionComponent;
import com.renlano.component.RockComponent;
import com.renlano.component.ScriptComponent;
import com.renlano.component.TextComponent;
import com.renlano.component.TimerComponent;
import com.renlano.component.TriggerComponent;
import com.renlano.component.TypeComponent;

public final class Families {
    public static Family timerFamily = Family.one(TimerComponent.class).get();
    /**
     * Matches entities with an ObstacleComponent, a RockComponent, or both.
     */
    public static Family hostileFamily = Family.one(ObstacleComponent.class, RockComponent.class).get();
    /**
     * Takes every entity that has a GroundedTag, whatever other components it holds.
     */
    public static Family cowFamily = Family.all(GroundedTag.class).get();
    public static Family projectileFamily = Family.all(IdleTag.class).get();
    public static Family fallerFamily = Family.all(DormantTag.class).get();
    public static Family bonusFamily = Family.all(TypeComponent.class).get();
    public static Family vehicleFamily = Family.all(CollectibleTag.class).get();
    public static Family animatedFamily = Family.all(ActiveTag.class).get();

    static {
        // Builds a family for entities that have both a position and a text component, but keeps
        // it in no field.
        Family.all(PositionComponent.class, TextComponent.class).get();
    }

    public static Family obstacleFamily = Family.one(ExplodingTag.class).get();
    /**
     * An entity must have both PositionComponent and FloatComponent; an entity with only a
     * position is left out.
     */
    public static Family progressFamily = Family.all(PositionComponent.class, FloatComponent.class).get();
    public static Family onceTriggerFamily = Family.one(OnceTriggerComponent.class).get();
    public static Family triggerFamily = Family.one(TriggerComponent.class).get();
    /**
     * An entity needs both a position and a script to match.
     */
    public static Family scriptFamily = Family.all(PositionComponent.class, ScriptComponent.class).get();
    /**
     * Matches every entity with a position, so it overlaps progressFamily and scriptFamily.
     */
    public static Family positionFamily = Family.one(PositionComponent.class).get();
    public static Family coinFamily = Family.one(HiddenTag.class).get();

}
