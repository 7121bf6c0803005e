// Stand-in for the loader: fills each config from config/<modid>-<type>.toml when it exists.
package net.minecraftforge.fml;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    public final List<ModConfig> configs = new ArrayList<>();
    String activeMod;

    public static ModLoadingContext get() { return INSTANCE; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { configs.add(new ModConfig(type, spec, activeMod)); }

    /** Reads config/ under the working folder, as the loader does at start and when a file changes. */
    public void loadConfigs() throws IOException {
        for (ModConfig config : configs) {
            Path file = Path.of("config", config.modId() + "-" + config.type().name().toLowerCase(Locale.ROOT) + ".toml");
            config.spec().load(Files.exists(file) ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR) : Config.inMemory());
        }
    }
}
