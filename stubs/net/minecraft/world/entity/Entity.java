// Stand-in for Minecraft's Entity: something placed in a level.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    /**
     * The position is set once and never changes here, unlike a real entity's position.
     */
    private final Vec3 position;

    public Entity(Level level, Vec3 position) {
        this.level = level;
        this.position = position;
    }

    public Level level() {
        return level;
    }

    public Vec3 m_20182_() {
        return position;
    }
}
