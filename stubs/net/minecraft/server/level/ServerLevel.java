// Stand-in for the game.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final ChunkSource chunkSource = new ChunkSource();

    public ServerLevel() { super(false); }

    public ChunkSource m_7726_() { return chunkSource; }

    /** Records the tickets that keep chunks loaded. */
    public static class ChunkSource {
        public final Map<ChunkPos, TicketType<?>> tickets = new HashMap<>();

        public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int distance, T value) { tickets.put(pos, type); }
    }

    /**
     * Empty body: nothing is sent or recorded, whereas the game sends particles to nearby players.
     */
    public void m_8767_(Object particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}

    /** Time goes on, then each player and each block entity (through its block's ticker) ticks. */
    @SuppressWarnings("unchecked")
    public void tick() {
        time++;
        for (Player player : List.copyOf(players)) player.tick();
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            BlockState state = be.m_58900_();
            if (state.m_60734_() instanceof EntityBlock block) {
                BlockEntityTicker<BlockEntity> ticker = block.m_142354_(this, state, (BlockEntityType<BlockEntity>) be.getType());
                if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
            }
        }
    }
}
