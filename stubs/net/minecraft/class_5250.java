// Stand-in for Minecraft's MutableText (class_5250): content, siblings and a style.
package net.minecraft;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.EMPTY;
    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }
    public class_5250 method_27692(class_124 formatting) {
        style = style.withFormatting(formatting);
        return this;
    }
    public class_5250 method_27694(UnaryOperator<class_2583> styler) {
        style = styler.apply(style);
        return this;
    }
    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }
    public class_5250 method_27693(String literal) { return method_10852(class_2561.method_43470(literal)); }
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }
    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(literal != null ? literal : translate());
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }
    private String translate() {
        String template = class_2477.method_10517().get(key);
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) { resolved[i] = args[i] instanceof class_2561 text ? text.getString() : String.valueOf(args[i]); }
        try {
            // Java's formatter fills the arguments here, whereas Minecraft's translatable text
            // parses only %s and %n$s placeholders itself.
            return String.format(template, resolved);
        } catch (IllegalFormatException e) { return template; }
    }
    @Override
    public String toString() { return getString(); }
}
