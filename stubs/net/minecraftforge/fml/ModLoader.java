// Stand-in for the loader's start: for each classes folder with META-INF/mods.toml, registers its @Mod.EventBusSubscriber
// classes and constructs its @Mod class; then fires registration, fills the configs and reads the advancements.
package net.minecraftforge.fml;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister.RegisterEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ModLoader {
    private static final Pattern ADVANCEMENT = Pattern.compile("data/([^/]+)/advancements/(.+)\\.json");
    private static boolean started;

    public static synchronized void start() throws Exception {
        if (started) return;
        started = true;
        ClassLoader loader = ModLoader.class.getClassLoader();
        Map<String, Path> advancements = new LinkedHashMap<>();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = Path.of(url.toURI()).getParent().getParent();
            for (Path file : Files.walk(root).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/");
                Matcher advancement = ADVANCEMENT.matcher(name);
                if (advancement.matches()) advancements.put(advancement.group(1) + ":" + advancement.group(2), file);
                if (!name.endsWith(".class")) continue;
                Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(c);
                if (c.isAnnotationPresent(Mod.class)) {
                    ModLoadingContext.get().activeMod = c.getAnnotation(Mod.class).value();
                    c.getConstructor().newInstance();
                }
            }
        }
        // Only these four registries get a RegisterEvent here, while Forge posts one for every
        // registry.
        for (Map<ResourceLocation, ?> registry : List.<Map<ResourceLocation, ?>>of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.BLOCK_ENTITY_TYPES, Registries.f_279569_)) {
            FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent(registry));
        }
        ModLoadingContext.get().loadConfigs();
        for (var advancement : advancements.entrySet()) {
            JsonObject criteria = JsonParser.parseString(Files.readString(advancement.getValue())).getAsJsonObject().getAsJsonObject("criteria");
            for (String key : criteria.keySet()) {
                JsonObject criterion = criteria.getAsJsonObject(key);
                var trigger = CriteriaTriggers.get(criterion.get("trigger").getAsString());
                // Unknown triggers are skipped here, while the game rejects an advancement that
                // names one.
                if (trigger != null) trigger.addCriterion(advancement.getKey(), criterion.has("conditions") ? criterion.getAsJsonObject("conditions") : new JsonObject());
            }
        }
    }
}
