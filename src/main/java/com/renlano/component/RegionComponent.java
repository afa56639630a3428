package com.renlano.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renlano.core.AssetCache;

/**
 * Component which associates a region of texture data with an entity.
 */
public class RegionComponent implements Component {
    /**
     * The region is resolved once, at construction, so the atlas must already be obtainable from
     * AssetCache when any RegionComponent is built.
     */
    private TextureRegion region;

    /**
     * Builds a new entity region component.
     * 
     * @param atlasName resource name of the atlas
     * @param regionName reference to the region to be associated
     */
    public RegionComponent(String atlasName, String regionName) {
        // findRegion returns null when no region has this name, and getRegion then returns null.
        this.region = AssetCache.getAtlas(atlasName).findRegion(regionName);
    }

    /**
     * Builds a new entity region component.
     * 
     * @param atlasName resource name of the atlas
     * @param regionName reference to the region to be associated
     * @param index index of the region to be associated in case of 
     *        multiple animation frames
     */
    public RegionComponent(String atlasName, String regionName, int index) {
        // The index picks one frame among regions sharing the name; an unknown name or index also
        // gives null.
        this.region = AssetCache.getAtlas(atlasName).findRegion(regionName, index);
    }

    /** @return a reference to the associated region of texture data */
    public final TextureRegion getRegion() {
        return region;
    }
}
