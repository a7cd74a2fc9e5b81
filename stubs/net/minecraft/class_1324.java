// Stand-in for Minecraft's EntityAttributeInstance (class_1324): a base value and modifiers, added, then multiplied by base, then by total.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1324 {
    private final class_1320 attribute;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();
    private double baseValue;
    public class_1324(class_1320 attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.defaultValue();
    }
    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
    public class_1322 method_6199(UUID id) { return modifiers.get(id); }
    public void method_6200(UUID id) { modifiers.remove(id); }
    public void method_26835(class_1322 modifier) { modifiers.put(modifier.id(), modifier); }
    public double getValue() {
        double added = baseValue + sum(class_1322.class_1323.field_6328);
        double value = added + added * sum(class_1322.class_1323.field_6330);
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.method_6182() == class_1322.class_1323.field_6331) { value *= 1.0 + modifier.method_6186(); }
        }
        return Math.max(attribute.min(), Math.min(attribute.max(), value));
    }
    private double sum(class_1322.class_1323 operation) {
        return modifiers.values().stream().filter(m -> m.method_6182() == operation).mapToDouble(class_1322::method_6186).sum();
    }
}
