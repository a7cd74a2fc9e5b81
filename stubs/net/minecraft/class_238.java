// Stand-in for Minecraft's Box (class_238): an axis-aligned box.
package net.minecraft;

public record class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public class_238 method_1014(double value) {
        return new class_238(minX - value, minY - value, minZ - value, maxX + value, maxY + value, maxZ + value);
    }
    public class_238 method_997(class_243 offset) {
        return new class_238(minX + offset.field_1352, minY + offset.field_1351, minZ + offset.field_1350,
                maxX + offset.field_1352, maxY + offset.field_1351, maxZ + offset.field_1350);
    }
    public boolean intersects(class_238 other) {
        return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY && minZ < other.maxZ && maxZ > other.minZ;
    }
}
