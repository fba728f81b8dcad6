// Stand-in for Minecraft's BufferBuilder: takes vertices (positions through the matrix) and counts them.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_287 implements class_4588 {
    int vertices;

    public void method_1328(class_293.class_5596 drawMode, class_293 format) {
        vertices = 0;
    }

    @Override
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        // The transformed position, like colour and texture, is discarded; the game writes them
        // into the buffer.
        matrix.transformPosition(new Vector3f(x, y, z));
        return this;
    }

    @Override
    public class_4588 method_22915(float red, float green, float blue, float alpha) {
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        return this;
    }

    @Override
    public void method_1344() {
        vertices++;
    }
}
