package com.renlano.component;

import com.badlogic.ashley.core.Component;
import com.renlano.Bonus;

/**
 * Component that associaties a power game mechanic with an entity.
 */
public class TypeComponent implements Component {
    /**
     * Set once at construction and has no setter, so changing the bonus means replacing the
     * component.
     */
    private Bonus type;

    /**
     * Builds a new power entity type 
     * 
     * @param bonus the power game mechanic for the associated entity
     */
    public TypeComponent(Bonus bonus) {
        this.type = bonus;
    }

    /** @return the power game mechanic for the associated entity */
    public final Bonus getType() {
        return type;
    }
}
