/*
 * Drives the mod once from a plain main method: after the loader starts, two nodes are placed each
 * on a block below, linked with the link item, and the player channels three focus crystals while
 * standing on the first. The level is then ticked until the player moves, and the outcome is
 * printed.
 */
package com.talvevio.lostteleport.example;

import static com.talvevio.lostteleport.LostTeleportMod.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;

/** The host's part: start the mod, place two powered nodes, link them, and channel the crystal on one. */
public class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.start();
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        BlockPos from = new BlockPos(0, 64, 0), to = new BlockPos(100, 70, 40);
        for (BlockPos node : new BlockPos[] {from, to}) {
            // Set before the node is placed, so the node starts out on this block; in the tests
            // this same block lights a node.
            level.m_7731_(node.m_121945_(Direction.DOWN), Blocks.f_50174_.m_49966_(), 3);
            // A new stack on each pass, because placing a node uses up the held one.
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(LOST_TELEPORT_NODE_ITEM.get()));
            player.useItemOn(node);
        }
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(TELEPORT_LINK_ITEM.get()));
        // The first click stores from as the origin; the second, on to, links and locks both
        // nodes.
        player.useItemOn(from);
        player.useItemOn(to);

        ItemStack crystals = new ItemStack(TELEPORT_FOCUS_CRYSTAL.get(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, crystals);
        // Centre of the block above from; x stays 0.5 until the teleport moves it to 100.5.
        player.m_6021_(0.5, 65, 0.5);
        player.useItem(InteractionHand.MAIN_HAND);
        int ticks = 0;
        // Ends at the first tick that changes x, or after 600 ticks if the player never moves.
        while (player.m_20185_() == 0.5 && ticks < 600) {
            level.tick();
            ticks++;
        }
        // The crystal is used up one tick after the teleport, so without this tick the count would
        // still read 3.
        level.tick();

        System.out.printf("from 0.5 65.0 0.5, after %d ticks of channeling: player at %.1f %.1f %.1f with %d of 3 crystals%n",
                ticks, player.m_20185_(), player.m_20186_(), player.m_20189_(), crystals.count);
        System.out.println("messages: " + player.messages.stream().map(Component::text).distinct().toList());
        System.out.println("advancements: " + player.advancements);
    }
}
