// Stand-in for Minecraft 1.20.1 (Entity): not the real game; only what the mod calls.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.Random;
import java.util.UUID;

public abstract class class_1297 implements class_5568, class_1275 {
    private static final class_8109 DAMAGE_SOURCES = new class_8109();

    public int field_6008; // timeUntilRegen: hurt-invulnerability ticks
    protected UUID uuid = UUID.randomUUID();
    protected final class_1937 world;
    protected final class_5819 random = newRandom();
    protected double x, y, z;
    protected float yaw, pitch;
    protected final float width, height;
    protected float eyeHeight;
    protected boolean removed;
    private class_2561 customName;
    private boolean customNameVisible;
    String typeName; // set by the entity type that made it

    protected class_1297(class_1937 world, float width, float height) {
        this.world = world;
        this.width = width;
        this.height = height;
        this.eyeHeight = height * 0.85f;
    }

    @Override
    public UUID method_5667() { return uuid; }

    @Override
    public class_238 method_5829() {
        double r = width / 2.0;
        return new class_238(x - r, y, z - r, x + r, y + height, z + r);
    }

    public class_243 method_19538() { return new class_243(x, y, z); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }

    public void method_29495(class_243 pos) {
        x = pos.field_1352;
        y = pos.field_1351;
        z = pos.field_1350;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public class_243 method_33571() { return new class_243(x, y + eyeHeight, z); }

    // Unit look vector from pitch/yaw (yaw 0 pitch 0 looks along +Z).
    public class_243 method_5720() {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /**
     * Ignores tickDelta here; the game blends previous and current rotation by it.
     */
    public class_243 method_5828(float tickDelta) { return method_5720(); }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_1937 method_37908() { return world; }
    public class_8109 method_48923() { return DAMAGE_SOURCES; }
    public MinecraftServer method_5682() { return world.method_8503(); }

    // Plain entities take no damage; living entities override.
    public boolean method_5643(class_1282 source, float amount) { return false; }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    public boolean method_5805() { return !removed; }
    public boolean method_5863() { return false; }
    public boolean method_7325() { return false; }

    // Host-only: the vanilla path of its entity type ("zombie", "villager", ...).
    public String typeName() { return typeName; }

    public void method_5665(class_2561 name) { customName = name; }
    public void method_5880(boolean visible) { customNameVisible = visible; }

    // Host-only: one game tick.
    public void tick() {
        if (field_6008 > 0) field_6008--;
    }

    private static class_5819 newRandom() {
        return new class_5819() {
            private final Random r = new Random();
            @Override public int method_43048(int bound) { return r.nextInt(bound); }
            @Override public boolean method_43056() { return r.nextBoolean(); }
            @Override public float method_43057() { return r.nextFloat(); }
            @Override public double method_43058() { return r.nextDouble(); }
            @Override public void setSeed(long seed) { r.setSeed(seed); }
        };
    }
}
