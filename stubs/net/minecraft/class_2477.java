// Stand-in for Minecraft's Language (class_2477): English strings from each mod's assets/<id>/lang/en_us.json.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.Entrypoints;

public final class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> strings = new HashMap<>();
    private class_2477() {
        for (var mod : Entrypoints.mods()) {
            String path = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
            try (InputStream in = ClassLoader.getSystemResourceAsStream(path)) {
                if (in != null) {
                    new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                            .entrySet().forEach(entry -> strings.put(entry.getKey(), entry.getValue().getAsString()));
                }
            } catch (IOException e) { throw new UncheckedIOException(e); }
        }
    }
    public static synchronized class_2477 method_10517() {
        if (instance == null) { instance = new class_2477(); }
        return instance;
    }
    public String get(String key) { return strings.getOrDefault(key, key); }
    /**
     * Keeps only the plain string and drops styles, unlike Minecraft's ordered text.
     */
    public class_5481 method_30934(class_2561 text) { return new class_5481(text.getString()); }
}
