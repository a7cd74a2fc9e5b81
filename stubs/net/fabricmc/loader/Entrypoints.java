// Stand-in for Fabric Loader's mod discovery: reads each fabric.mod.json on the class path, names its mixin configs, and calls its entrypoints once.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Entrypoints {
    private static final List<JsonObject> MODS = read();
    private static boolean initialized;
    private Entrypoints() {
    }
    public static List<JsonObject> mods() {
        return MODS;
    }
    private static List<JsonObject> read() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(new JsonParser().parse(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return mods;
    }
    static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        // Each mixins entry is read as a plain string, but fabric.mod.json also allows an object
        // with a config and an environment, which Fabric Loader accepts.
        mods().stream().filter(mod -> mod.has("mixins"))
                .forEach(mod -> mod.getAsJsonArray("mixins").forEach(config -> configs.add(config.getAsString())));
        return configs;
    }
    private static List<Object> create(String kind) throws ReflectiveOperationException {
        List<Object> created = new ArrayList<>();
        for (JsonObject mod : mods()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has(kind)) {
                for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                    created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
                }
            }
        }
        return created;
    }
    public static synchronized void init() {
        if (initialized) { return; }
        initialized = true;
        try {
            for (Object main : create("main")) { ((ModInitializer) main).onInitialize(); }
            // Client entrypoints run right after the main ones in any environment, while Fabric
            // Loader runs them only on a physical client.
            for (Object client : create("client")) { ((ClientModInitializer) client).onInitializeClient(); }
        } catch (ReflectiveOperationException e) { throw new IllegalStateException("Could not start an entrypoint", e); }
    }
}
