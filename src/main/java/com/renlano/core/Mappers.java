/*
 * Holds one shared Ashley ComponentMapper for each component class the game uses, giving quick
 * lookup of that component on any entity. All the work happens in static initialization, which
 * runs field initializers and static blocks in textual order when the class is first used. Three
 * of the calls, for HiddenTag, OnceTriggerComponent and TriggerComponent, create mappers without
 * keeping them.
 */
package com.renlano.core;

import com.badlogic.ashley.core.ComponentMapper;
import com.renlano.component.ColorsComponent;
import com.renlano.component.CounterComponent;
import com.renlano.component.GaugeComponent;
import com.renlano.component.HiddenTag;
import com.renlano.component.MeshComponent;
import com.renlano.component.ObstacleComponent;
import com.renlano.component.OnceTriggerComponent;
import com.renlano.component.PendingTag;
import com.renlano.component.PositionComponent;
import com.renlano.component.RegionComponent;
import com.renlano.component.ScriptComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.StateComponent;
import com.renlano.component.TextComponent;
import com.renlano.component.TextureComponent;
import com.renlano.component.TimerComponent;
import com.renlano.component.TriggerComponent;
import com.renlano.component.TypeComponent;
import com.renlano.component.ValueComponent;
import com.renlano.component.VisibleTag;

public final class Mappers {

    static {
        // The mapper is discarded, but getFor still runs for HiddenTag before any field below is
        // set.
        ComponentMapper.getFor(HiddenTag.class);
    }

    /**
     * get(entity) returns the entity's CounterComponent, or null if it has none; every mapper here
     * works the same way for its own class.
     */
    public static final ComponentMapper<CounterComponent> counterMapper = ComponentMapper.getFor(CounterComponent.class);
    public static final ComponentMapper<ObstacleComponent> obstacleMapper = ComponentMapper.getFor(ObstacleComponent.class);
    public static final ComponentMapper<TypeComponent> typeMapper = ComponentMapper.getFor(TypeComponent.class);
    public static final ComponentMapper<TimerComponent> timerMapper = ComponentMapper.getFor(TimerComponent.class);
    public static final ComponentMapper<PositionComponent> positionMapper = ComponentMapper.getFor(PositionComponent.class);
    public static final ComponentMapper<GaugeComponent> gaugeMapper = ComponentMapper.getFor(GaugeComponent.class);
    public static final ComponentMapper<SizeComponent> sizeMapper = ComponentMapper.getFor(SizeComponent.class);
    public static final ComponentMapper<TextComponent> textMapper = ComponentMapper.getFor(TextComponent.class);
    public static final ComponentMapper<RegionComponent> regionMapper = ComponentMapper.getFor(RegionComponent.class);
    public static final ComponentMapper<TextureComponent> textureMapper = ComponentMapper.getFor(TextureComponent.class);
    public static final ComponentMapper<ValueComponent> valueMapper = ComponentMapper.getFor(ValueComponent.class);
    /**
     * For tag classes such as VisibleTag and PendingTag, has(entity) answers whether the entity
     * carries the tag without fetching it.
     */
    public static final ComponentMapper<VisibleTag> visibleMapper = ComponentMapper.getFor(VisibleTag.class);
    public static final ComponentMapper<ScriptComponent> scriptMapper = ComponentMapper.getFor(ScriptComponent.class);
    public static final ComponentMapper<StateComponent> stateMapper = ComponentMapper.getFor(StateComponent.class);

    static {
        // These run after stateMapper and before colorsMapper because of textual order, and
        // neither result is stored.
        ComponentMapper.getFor(OnceTriggerComponent.class);
        ComponentMapper.getFor(TriggerComponent.class);
    }

    public static final ComponentMapper<ColorsComponent> colorsMapper = ComponentMapper.getFor(ColorsComponent.class);
    public static final ComponentMapper<MeshComponent> meshMapper = ComponentMapper.getFor(MeshComponent.class);
    public static final ComponentMapper<PendingTag> pendingMapper = ComponentMapper.getFor(PendingTag.class);

}
