// Stand-in for Minecraft's EntityAttributeModifier (class_1322).
package net.minecraft;

import java.util.UUID;

public record class_1322(UUID id, String name, double method_6186, class_1323 method_6182) {
    public enum class_1323 {
        field_6328,
        field_6330,
        field_6331
    }
}
