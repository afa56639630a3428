package com.renlano.component;

import com.badlogic.ashley.core.Component;

/**
 * Marker component without data.
 */
public class RockComponent implements Component {
}
