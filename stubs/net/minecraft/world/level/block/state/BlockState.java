// Stand-in for the game.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public record BlockState(Block m_60734_, Map<BooleanProperty, Boolean> values) {
    public BlockState m_61124_(BooleanProperty property, boolean value) {
        Map<BooleanProperty, Boolean> next = new HashMap<>(values);
        next.put(property, value);
        return new BlockState(m_60734_, next);
    }

    /**
     * A missing property throws NullPointerException from unboxing here, where the game throws
     * IllegalArgumentException.
     */
    public boolean m_61143_(BooleanProperty property) { return values.get(property); }
    public boolean m_61138_(BooleanProperty property) { return values.containsKey(property); }
    public boolean m_60713_(Block block) { return m_60734_ == block; }
}
