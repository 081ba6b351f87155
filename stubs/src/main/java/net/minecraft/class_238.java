// Stand-in for Minecraft 1.20.1 (Box / AABB): not the real game; only what the mod calls.
package net.minecraft;

public class class_238 {
    final double minX, minY, minZ, maxX, maxY, maxZ;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    public class_238 method_1009(double x, double y, double z) {
        return new class_238(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public class_238 method_1014(double v) { return method_1009(v, v, v); }

    // Stretch: extend the side the vector points to.
    public class_238 method_18804(class_243 v) {
        double x = v.field_1352, y = v.field_1351, z = v.field_1350;
        return new class_238(x < 0 ? minX + x : minX, y < 0 ? minY + y : minY, z < 0 ? minZ + z : minZ,
                x > 0 ? maxX + x : maxX, y > 0 ? maxY + y : maxY, z > 0 ? maxZ + z : maxZ);
    }

    boolean intersects(class_238 o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    // Segment from→to entering this box: the entry point, or null (also null when from is inside, as vanilla).
    class_243 raycast(class_243 from, class_243 to) {
        double[] o = {from.field_1352, from.field_1351, from.field_1350};
        double[] d = {to.field_1352 - o[0], to.field_1351 - o[1], to.field_1350 - o[2]};
        double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
        double enter = Double.NEGATIVE_INFINITY, exit = Double.POSITIVE_INFINITY;
        for (int a = 0; a < 3; a++) {
            if (Math.abs(d[a]) < 1.0E-7) {
                if (o[a] < lo[a] || o[a] > hi[a]) return null;
                continue;
            }
            double t1 = (lo[a] - o[a]) / d[a], t2 = (hi[a] - o[a]) / d[a];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        // Misses give null here, where the game's Box.raycast returns an empty Optional.
        if (enter < 0 || enter > 1 || enter > exit) return null;
        return new class_243(o[0] + d[0] * enter, o[1] + d[1] * enter, o[2] + d[2] * enter);
    }
}
