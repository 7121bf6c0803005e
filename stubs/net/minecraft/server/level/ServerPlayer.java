// Stand-in for the game.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /**
     * Plain strings here, unlike the game's advancement tracker.
     */
    public final Set<String> advancements = new HashSet<>();

    public ServerPlayer(ServerLevel level) { super(level); }
}
