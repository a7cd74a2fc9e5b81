// Stand-in for Minecraft's Util (class_156): the clock and a shuffled copy.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

public final class class_156 {
    public static long method_658() { return System.nanoTime() / 1_000_000L; }
    public static <T> List<T> method_43252(Stream<T> stream, class_5819 random) {
        List<T> list = new ArrayList<>(stream.toList());
        for (int i = list.size() - 1; i > 0; i--) { Collections.swap(list, i, random.method_43048(i + 1)); }
        return list;
    }
}
