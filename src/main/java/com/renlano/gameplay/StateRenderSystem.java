/*
 * Draws every entity that has a position, in DepthComparator order, by handing each one to the
 * EntityHandler in its StateComponent. Handlers are chosen from the components an entity carries,
 * both for entities present when the system joins the engine and, through a listener, for later
 * ones. During a frame the system calls dispose and init only when the handler priority changes,
 * so consecutive entities of equal priority share one setup, such as an open sprite batch.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.systems.SortedIteratingSystem;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.renlano.core.Families;
import com.renlano.core.Mappers;
import com.renlano.core.EntityHandler;
import com.renlano.component.StateComponent;

/**
 * Render system allowing the association of a state behaviour to each entity.
 */
public final class StateRenderSystem extends SortedIteratingSystem {
    private EntityHandler idleState, textState, spriteState;
    private EntityHandler colorRectState, gaugeState, meshState;
    /**
     * Carried between processEntity calls within one frame; update resets current to idleState
     * before iterating.
     */
    private EntityHandler current, next;
    private EntityListener entityListener;
    /**
     * Package-visible so handlers can draw with them; TextState begins and ends this batch.
     */
    SpriteBatch batch;
    final ShapeRenderer shapes;
    Camera camera;
    ShaderProgram shader;

    /**
     * Removes the state component of the given entity.
     * 
     * @param entity an entity to be cleared from its state component
     */
    public static void clearState(Entity entity) {
        // Without a StateComponent the entity is skipped by processEntity until a state is
        // assigned again.
        entity.remove(StateComponent.class);
    }

    /**
     * Builds a new StateRenderSystem from the given Camera instance.
     * 
     * @param target a Camera object
     */
    public StateRenderSystem(Camera target) {
        // Entities of positionFamily are processed in the order given by DepthComparator.
        super(Families.positionFamily, 
              new DepthComparator());
        this.idleState = new IdleState(this);
        this.textState = new TextState(this);
        this.spriteState = new SpriteLayer(this);
        this.colorRectState = new ColorRectLayer(this);
        this.gaugeState = new ProgressBarLayer(this);
        this.meshState = new TexturedMeshLayer(this);
        this.entityListener = new EntityLifecycleListener(this);

        this.camera = target;
        batch = new SpriteBatch();
        batch.setProjectionMatrix(camera.combined); 
        shapes = new ShapeRenderer();
        // The shape renderer's projection is set only here, while the batch's is refreshed every
        // update.
        shapes.setProjectionMatrix(camera.combined);
        // Positions are transformed by u_meshTrans and then u_projTrans; texture coordinates pass
        // through to the fragment shader, which samples u_texture.
        String vertexShader = "attribute vec4 a_position;\n"
            + "attribute vec2 a_texCoord0;\n"
            + "uniform mat4 u_projTrans;\n"
            + "uniform mat4 u_meshTrans;\n"
            + "varying vec2 v_texCoords;\n\n"
            + "void main()\n"
            + "{\n"
            + "   v_texCoords = a_texCoord0;\n"
            + "   gl_Position =  u_projTrans * u_meshTrans * a_position;\n"
            + "}\n";
        String fragmentShader = "#ifdef GL_ES\n" 
            + "#define LOWP lowp\n"
            + "precision mediump float;\n" 
            + "#else\n"
            + "#define LOWP \n" 
            + "#endif\n" 
            + "varying vec2 v_texCoords;\n"
            + "uniform sampler2D u_texture;\n" 
            + "void main()\n" 
            + "{\n"
            + "  gl_FragColor = texture2D(u_texture, v_texCoords);\n" 
            + "}";

        ShaderProgram shader = new ShaderProgram(vertexShader, fragmentShader);
        // A shader that fails to compile aborts construction, with the compiler log in the
        // message.
        if (!shader.isCompiled())
            throw new IllegalArgumentException("Error compiling shader: "
                            + shader.getLog());
        this.shader = shader;
    }

    /**
     * Assigns a state component to the given entity, based on the
     * components it carries.
     * 
     * @param entity an entity to be tagged
     */
    public final void assignState(Entity entity) {
        // The first matching component wins, in the order mesh, region, pending, text, gauge; an
        // entity with none of them gets no state and is not drawn.
        if (Mappers.meshMapper.get(entity) != null) {
            entity.add(new StateComponent(meshState));
        } else if (Mappers.regionMapper.get(entity) != null) {
            entity.add(new StateComponent(spriteState));
        } else if (Mappers.pendingMapper.get(entity) != null) {
            entity.add(new StateComponent(colorRectState));
        } else if (Mappers.textMapper.get(entity) != null) {
            entity.add(new StateComponent(textState));
        } else if (Mappers.gaugeMapper.get(entity) != null) {
            entity.add(new StateComponent(gaugeState));
        }
    }

    @Override
    public final void addedToEngine(Engine engine) {
        super.addedToEngine(engine);
        // The listener covers entities added later; the loop below covers those already present.
        engine.addEntityListener(Families.positionFamily, entityListener);
        // add an initial state for entities
        ImmutableArray<Entity> entities = engine.getEntitiesFor(Families.positionFamily);
        for (int i = 0; i < entities.size(); i++) {
            final Entity e = entities.get(i);
            assignState(e);
        }
    }

    @Override
    protected final void processEntity(Entity entity, float dt) {
        StateComponent state = Mappers.stateMapper.get(entity);
        if (state != null) {
            next = state.getState();
            // Example, if Phase.idle and Phase.spriteBatch differ: after idle, a text entity calls
            // idle dispose and text init, opening the batch; a second text entity changes nothing;
            // the final dispose in update closes it.
            if (current.getPriority() != next.getPriority()) {
                current.dispose();
                next.init();
            }
            next.handle(entity);
            current = next;
        }
    }

    @Override
    public final void removedFromEngine(Engine engine) {
        super.removedFromEngine(engine);
        engine.removeEntityListener(entityListener);
    }

    @Override
    public final void update(float dt) {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The batch takes the combined matrix of this frame's camera.
        camera.update();
        batch.setProjectionMatrix(this.camera.combined);
        // Starting from idleState means the first drawn entity is compared against an idle
        // handler. The dispose after super.update closes whatever the last handler opened; with no
        // entities drawn, it is the idle handler's empty dispose.
        this.current = idleState;
        super.update(dt);
        this.current.dispose();
    }
}
