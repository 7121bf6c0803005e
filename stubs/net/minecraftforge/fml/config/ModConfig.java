// Stand-in for the loader.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String modId) {
    /**
     * Forge also has CLIENT and SERVER.
     */
    public enum Type { COMMON }
}
