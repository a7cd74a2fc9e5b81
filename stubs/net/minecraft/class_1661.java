// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots, 4 armour slots, the offhand and the selected hotbar slot.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    public final List<class_1799> main = new ArrayList<>(Collections.nCopies(36, class_1799.EMPTY));
    public final List<class_1799> armor = new ArrayList<>(Collections.nCopies(4, class_1799.EMPTY));
    public class_1799 offHand = class_1799.EMPTY;
    public int field_7545;
    public class_1799 method_5441(int slot) {
        class_1799 stack = main.get(slot);
        main.set(slot, class_1799.EMPTY);
        return stack;
    }
    public boolean insertStack(class_1799 stack) {
        // Fills slots in index order, so an earlier empty slot wins over a later matching stack;
        // Minecraft tops up a matching stack first.
        for (int i = 0; i < main.size() && !stack.method_7960(); i++) {
            class_1799 slot = main.get(i);
            if (slot.method_7960()) {
                main.set(i, new class_1799(stack.getItem(), stack.getCount()));
                stack.setCount(0);
            } else if (slot.getItem() == stack.getItem() && slot.getItem().maxDamage() == 0) {
                int moved = Math.min(stack.getCount(), slot.getItem().maxCount() - slot.getCount());
                slot.setCount(slot.getCount() + moved);
                stack.setCount(stack.getCount() - moved);
            }
        }
        return stack.method_7960();
    }
}
