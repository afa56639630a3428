package com.renlano.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Component that holds mesh data.
 */
public class MeshComponent implements Component {
    private Mesh mesh;

    /**
     * Builds a new entity mesh component. The mesh is always static.
     * 
     * @param isStatic ignored
     * @param maxVertices the maximum number of vertices
     * @param maxIndices the maximum number of indices
     * @param attributes the vertex attributes
     */
    public MeshComponent(boolean isStatic, int maxVertices, int maxIndices,
                    VertexAttribute ... attributes) {
        // The mesh is always static whatever isStatic says, so it suits data that is set rarely
        // rather than every frame.
        this.mesh = new Mesh(true, maxVertices, maxIndices, attributes);
    }

    /**
     * Renders mesh data as triangles using the given shader program.
     * 
     * @param program the shader program to render mesh data with
     * @param index ignored
     */
    public final void render(ShaderProgram program, int index) {
        // The whole mesh is drawn as a triangle list, so each three indices make one triangle.
        mesh.render(program, GL20.GL_TRIANGLES);
    }

    /**
     * Sets vertex and index mesh data.
     * 
     * @param vertex vertex position data
     * @param index vertext index data
     */
    public final void setData(float[] vertex, short[] index) {
        // The float count is the vertex count times the floats per vertex; for example, 4 vertices
        // of x, y, u, v take 16 floats.
        mesh.setVertices(vertex);
        // The indices refer to the vertices set just above, so both arrays must describe the same
        // mesh.
        mesh.setIndices(index);
    }
}
