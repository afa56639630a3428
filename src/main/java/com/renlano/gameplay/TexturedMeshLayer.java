package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Matrix4;
import com.renlano.core.EntityHandler;
import com.renlano.core.Mappers;
import com.renlano.core.Phase;
import com.renlano.component.MeshComponent;
import com.renlano.component.PositionComponent;

/**
 * A handler that renders meshes that are expecting a texture.
 * @see StateRenderSystem
 */
final class TexturedMeshLayer implements EntityHandler {

	/**
	 * Enclosing state.
	 */
	private StateRenderSystem renderer;

	/**
	 * Affine transform for a single mesh.
	 */
	private Matrix4 transform;

	/**
	 * Create a handler for mesh-based rendering.
	 * @param renderer parent
	 */
	TexturedMeshLayer(final StateRenderSystem renderer) {
		this.renderer = renderer;
		this.transform = new Matrix4();
	}

	@Override
	public final void init() {
		// The shader stays begun from init until dispose, because the uniforms set in handle need
		// it active.
		renderer.shader.begin();
	}

	@Override
	public final void handle(final Entity e) {
		MeshComponent mesh = Mappers.meshMapper.get(e);
		if (mesh != null) {
			Gdx.gl.glEnable(GL20.GL_TEXTURE_2D);
			// The texture goes to unit 0, which matches the u_texture uniform set below.
			Mappers.textureMapper.get(e).getTexture().bind(0);
			// Repeat wrapping lets texture coordinates outside 0..1 tile the bound texture across
			// the mesh.
			Gdx.gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, GL20.GL_REPEAT);
			Gdx.gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T, GL20.GL_REPEAT);
			PositionComponent rect = Mappers.positionMapper.get(e);
			// Meshes are only translated by the position; no scale or rotation is applied.
			transform.setToTranslation(rect.getX(), rect.getY(), 0);
			// The projection is set for every mesh, so camera changes made between frames take
			// effect.
			renderer.shader.setUniformMatrix("u_projTrans", renderer.camera.combined);
			renderer.shader.setUniformMatrix("u_meshTrans", transform);
			renderer.shader.setUniformi("u_texture", 0);
			mesh.render(renderer.shader, GL20.GL_TRIANGLES);
		}
	}

	@Override
	public final void dispose() {
		renderer.shader.end();
	}

	@Override
	public final int getPriority() {
		return Phase.mesh;
	}

}
