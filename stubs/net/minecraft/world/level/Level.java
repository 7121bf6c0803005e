// Stand-in for the game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class Level {
    public final boolean f_46443_;
    public final List<Player> players = new ArrayList<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected long time;

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public long m_46467_() { return time; }

    /** Runs the old block's removal hook, makes or drops the block entity, and tells the six neighbours. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The game reads flags and returns false when the block does not change, while here flags
        // is ignored and true is always returned.
        BlockState old = m_8055_(pos);
        blocks.put(pos, state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        if (!old.m_60713_(state.m_60734_())) {
            blockEntities.remove(pos);
            if (state.m_60734_() instanceof EntityBlock block) {
                BlockEntity be = block.m_142194_(pos, state);
                be.setLevel(this);
                blockEntities.put(pos, be);
            }
        }
        for (Direction side : Direction.values()) {
            BlockPos next = pos.m_121945_(side);
            BlockState near = m_8055_(next);
            near.m_60734_().m_6861_(near, this, next, state.m_60734_(), pos, false);
        }
        return true;
    }

    /** side points from the asking block to pos; f_50330_ powers no block it stands on. */
    public boolean m_276987_(BlockPos pos, Direction side) {
        BlockState state = m_8055_(pos);
        return state.m_60713_(Blocks.f_50174_)
                || state.m_61138_(BlockStateProperties.POWERED) && state.m_61143_(BlockStateProperties.POWERED)
                && !(side == Direction.UP && state.m_60713_(Blocks.f_50330_));
    }

    /**
     * Here creative is ignored, and a negative maxDistance limits the search like a positive one;
     * the game skips spectators, also skips creative players when creative is true, and reads a
     * negative distance as no limit.
     */
    public Player m_45924_(double x, double y, double z, double maxDistance, boolean creative) {
        Player nearest = null;
        double best = maxDistance * maxDistance;
        for (Player p : players) {
            double d = Math.pow(p.m_20185_() - x, 2) + Math.pow(p.m_20186_() - y, 2) + Math.pow(p.m_20189_() - z, 2);
            if (d < best) {
                best = d;
                nearest = p;
            }
        }
        return nearest;
    }

    // Only clients show these.
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) {}
    public void m_5594_(Player player, BlockPos pos, Object sound, SoundSource source, float volume, float pitch) {}
}
