/*
 * Plays the mod through the level and player classes alone: the loader starts once for the class,
 * and each test builds its own level and player and drives them only by clicks (useItemOn,
 * useItem) and level ticks. Results are read back from block states, node block entities, the
 * player's messages, effects and advancements, and the chunk source's tickets. The helpers place
 * nodes on an optional power block, link A to B, stand the player on a node with crystals in hand,
 * and advance time. message() strips the translation prefix, so tests compare short keys.
 */
package com.talvevio.lostteleport;

import static com.talvevio.lostteleport.LostTeleportMod.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.talvevio.lostteleport.advancement.LostTeleportTriggers;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The jobs as the stand-in game plays them: the mod started by the loader's start, then clicks and ticks. */
class LostTeleportTest {
    /**
     * A and B are the two node spots; NOWHERE never gets a node, so clicking it or linking to it
     * finds none.
     */
    static final BlockPos A = new BlockPos(0, 64, 0), B = new BlockPos(40, 70, -30), NOWHERE = new BlockPos(3, 3, 3);
    /**
     * Instance fields, so with JUnit's default per-method lifecycle each test gets a fresh level
     * and player.
     */
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level);

    /**
     * Static and run once before every test in the class, so the RegistryObjects the tests call
     * get() on are already registered.
     */
    @BeforeAll
    static void start() throws Exception { ModLoader.start(); }

    /**
     * Replaces the main hand with a new stack and returns that same object, so a test can watch
     * its count and tag change.
     */
    ItemStack hold(RegistryObject<Item> item, int count) {
        ItemStack stack = new ItemStack(item.get(), count);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /**
     * With a non-null power, that block's default state goes below pos first, so the node is
     * placed onto it. The result is whatever block entity is then at pos, cast to a node's; it is
     * null if none was made.
     */
    LostTeleportNodeBlockEntity place(BlockPos pos, Block power) {
        if (power != null) level.m_7731_(pos.m_121945_(Direction.DOWN), power.m_49966_(), 3);
        hold(LOST_TELEPORT_NODE_ITEM, 1);
        player.useItemOn(pos);
        return (LostTeleportNodeBlockEntity) level.m_7702_(pos);
    }

    /**
     * Both nodes sit on f_50174_; the first click makes A the origin and the second links A and B.
     * Returns A's block entity.
     */
    LostTeleportNodeBlockEntity linkedPowered() {
        LostTeleportNodeBlockEntity a = place(A, Blocks.f_50174_);
        place(B, Blocks.f_50174_);
        hold(TELEPORT_LINK_ITEM, 1);
        click(A);
        click(B);
        return a;
    }

    /**
     * Returns the newest message overall, so a click that sends nothing yields an older message;
     * with no messages at all, message() throws IndexOutOfBoundsException.
     */
    String click(BlockPos pos) {
        player.useItemOn(pos);
        return message();
    }

    /**
     * For example "message.lostteleport.link_success" comes back as "link_success".
     */
    String message() { return player.messages.get(player.messages.size() - 1).text().replace("message.lostteleport.", ""); }

    boolean lit(BlockPos pos) { return level.m_8055_(pos).m_61143_(LostTeleportNodeBlock.LIT); }

    /**
     * Puts the player at the centre of the block above pos; for A (0, 64, 0) that is 0.5, 65, 0.5.
     * It then starts using a fresh crystal stack and returns it, so callers can check how many
     * crystals were consumed.
     */
    ItemStack channelOn(BlockPos pos, int crystals) {
        player.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
        ItemStack stack = hold(TELEPORT_FOCUS_CRYSTAL, crystals);
        player.useItem(InteractionHand.MAIN_HAND);
        return stack;
    }

    void tick(int ticks) { for (int i = 0; i < ticks; i++) level.tick(); }

    /**
     * Only x is compared, which is enough because A and B differ in x: 0.5 against 40.5.
     */
    void assertOn(BlockPos pos) { assertEquals(pos.m_123341_() + 0.5, player.m_20185_()); }

    @Test
    void loadRegistersTheModsParts() {
        ResourceLocation node = new ResourceLocation(MODID, "lost_teleport_node");
        assertInstanceOf(LostTeleportNodeBlock.class, ForgeRegistries.BLOCKS.get(node));
        // Comparing as lists also checks the order in which the registry yields the item keys:
        // node, crystal, link.
        assertEquals(List.of(node, new ResourceLocation(MODID, "teleport_focus_crystal"), new ResourceLocation(MODID, "teleport_link")), List.copyOf(ForgeRegistries.ITEMS.keySet()));
        // The block entity type is registered under the same id as the block.
        assertSame(LOST_TELEPORT_NODE_BE.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.get(node));
        assertSame(LOST_TELEPORT_TAB.get(), Registries.f_279569_.get(new ResourceLocation(MODID, "lostteleport_tab")));
        assertTrue(ModLoadingContext.get().configs.contains(new ModConfig(ModConfig.Type.COMMON, LostTeleportConfig.CONFIG, MODID)));
        // Looked up by the "namespace:path" string, so the trigger must be registered under
        // lostteleport:first_teleport.
        assertSame(LostTeleportTriggers.FIRST_TELEPORT, CriteriaTriggers.get("lostteleport:first_teleport"));
    }

    @Test
    void creativeTabShowsTheItems() {
        // The title is kept as its translation key, not as translated text.
        assertEquals("itemGroup.lostteleport", LOST_TELEPORT_TAB.get().title().text());
        assertSame(TELEPORT_FOCUS_CRYSTAL.get(), LOST_TELEPORT_TAB.get().icon().get().m_41720_());
        // The display generator must offer the three items in this order.
        assertEquals(List.of(LOST_TELEPORT_NODE_ITEM.get(), TELEPORT_FOCUS_CRYSTAL.get(), TELEPORT_LINK_ITEM.get()), LOST_TELEPORT_TAB.get().items());
    }

    @Test
    void placedNodeIsLitOnlyWhenPowered() {
        assertNotNull(place(A, Blocks.f_50174_));
        assertTrue(lit(A));
        // A node on f_50088_ is placed but stays dark.
        assertNotNull(place(B, Blocks.f_50088_));
        assertFalse(lit(B));
    }

    @Test
    void switchingASourceLightsAndDarkensTheNode() {
        place(A, Blocks.f_50330_);
        // The powered and unpowered states are set under a node that already exists, so the node
        // must follow changes to the block below, not only at placement.
        level.m_7731_(A.m_121945_(Direction.DOWN), Blocks.f_50330_.m_49966_().m_61124_(BlockStateProperties.POWERED, true), 3);
        assertTrue(lit(A));
        level.m_7731_(A.m_121945_(Direction.DOWN), Blocks.f_50330_.m_49966_(), 3);
        assertFalse(lit(A));
    }

    @Test
    void linkLocksTwoNodesToEachOther() {
        LostTeleportNodeBlockEntity a = place(A, null), b = place(B, null);
        ItemStack link = hold(TELEPORT_LINK_ITEM, 1);
        assertEquals("link_origin_set", click(A));
        // m_5812_ on the link stack is true while it holds an origin and false once the link is
        // made.
        assertTrue(link.m_41720_().m_5812_(link));
        assertEquals("link_success", click(B));
        assertFalse(link.m_41720_().m_5812_(link));
        assertEquals(B, a.getLinkedPos());
        assertEquals(A, b.getLinkedPos());
        assertTrue(a.isLocked() && b.isLocked());
    }

    @Test
    void linkErrorPaths() {
        LostTeleportNodeBlockEntity a = place(A, null);
        place(B, null);
        hold(TELEPORT_LINK_ITEM, 1);
        // A spot with no node is refused the same way as a locked node.
        assertEquals("node_invalid_or_locked", click(NOWHERE));
        click(A);
        assertEquals("cannot_link_to_self", click(A));
        assertEquals("link_success", click(B));
        // A is now locked, so another click on it is refused.
        assertEquals("node_invalid_or_locked", click(A));

        // Pointing A at a spot with no node makes its link stale: the next click clears A's link
        // and lock and makes A the new origin.
        a.setLinkedPos(NOWHERE);
        assertEquals("link_origin_set", click(A));
        assertFalse(a.isLinked() || a.isLocked());
        // Removing A also unlinks B (see breakingANodeUnlinksItsPartner). The first click on B
        // only drops the missing origin, and the second makes B the origin.
        level.m_7731_(A, Blocks.AIR.m_49966_(), 3);
        assertEquals("origin_missing_reset", click(B));
        assertEquals("link_origin_set", click(B));
    }

    @Test
    void channelingBlindsAndSlowsEachTick() {
        // No node is placed here, so the effects come from the channel alone, not from any node.
        channelOn(A, 1);
        level.tick();
        assertEquals(10, player.effects.get(MobEffects.f_19610_).duration());
        assertEquals(4, player.effects.get(MobEffects.f_19597_).amplifier());
    }

    @Test
    void teleportAfterAFullChannel() {
        LostTeleportNodeBlockEntity a = linkedPowered();
        ItemStack crystals = channelOn(A, 2);
        // The channel began at time 0, so after 99 ticks the player is still on A; the 100th tick
        // teleports.
        tick(99);
        assertOn(A);
        level.tick();
        // B is at y 70, so the player lands at 70 + 1.5 = 71.5.
        assertEquals(B.m_123342_() + 1.5, player.m_20186_());
        assertOn(B);
        // The level's time is 100 after 100 ticks, and both ends of the link record it as their
        // last use.
        assertEquals(100, a.getLastUsed());
        assertEquals(100, ((LostTeleportNodeBlockEntity) level.m_7702_(B)).getLastUsed());
        level.tick();
        // The crystal is taken on the tick after the teleport, not on the teleport tick itself.
        assertEquals(1, crystals.count);
        assertEquals(60, player.effects.get(MobEffects.f_19610_).duration());
        assertEquals(60, player.effects.get(MobEffects.f_19597_).duration());
        // B (40, -30) lies in chunk (2, -2), because 40 >> 4 = 2 and -30 >> 4 = -2.
        assertTrue(level.m_7726_().tickets.containsKey(new ChunkPos(B)));
        assertTrue(player.advancements.contains("lostteleport:first_teleport"));
    }

    @Test
    void destinationUnpoweredOrGone() {
        LostTeleportNodeBlockEntity a = linkedPowered();
        level.m_7731_(B.m_121945_(Direction.DOWN), Blocks.AIR.m_49966_(), 3);
        channelOn(A, 1);
        // The block under B is gone, so a full channel on A is refused.
        tick(100);
        assertEquals("destination_unavailable", message());
        a.setLinkedPos(NOWHERE);
        player.messages.clear();
        // The crystal's use lasts far longer than the channel, so it is still held and the next
        // tick retries; clearing the messages first proves this tick sent its own refusal.
        level.tick();
        assertEquals("destination_unavailable", message());
        assertOn(A);
    }

    /**
     * Trace: the teleport at time 100 marks both nodes. The player stays channeling on B, which
     * refuses at 101 and on every tick up to 299. At 300, which is 200 ticks later (the default
     * cooldown, per the config test), B sends the player back to A.
     */
    @Test
    void cooldownHoldsThePlayerUntilItEnds() {
        linkedPowered();
        channelOn(A, 2);
        tick(101);
        assertEquals("cooldown_active", message());
        tick(198);
        assertOn(B);
        level.tick();
        assertOn(A);
    }

    @Test
    void unpoweredNodeTellsThePlayer() {
        // No power block is placed, and standing on the node for one tick is enough for it to
        // report, even with nothing in hand.
        place(A, null);
        player.m_6021_(0.5, 65, 0.5);
        level.tick();
        assertEquals("no_redstone", message());
    }

    @Test
    void breakingANodeUnlinksItsPartner() {
        LostTeleportNodeBlockEntity a = linkedPowered();
        // Replacing B with air must clear A's link and lock.
        level.m_7731_(B, Blocks.AIR.m_49966_(), 3);
        assertFalse(a.isLinked() || a.isLocked());
    }

    @Test
    void linkLockAndLastUseSurviveSaveAndReachTheClient() {
        // Both copies get a null block state; only their tag handling is exercised.
        LostTeleportNodeBlockEntity a = linkedPowered(), loaded = new LostTeleportNodeBlockEntity(A, null);
        LostTeleportNodeBlockEntity client = new LostTeleportNodeBlockEntity(A, null);
        // A nonzero value, so a load that silently fell back to 0 would fail.
        a.setLastUsed(42);
        loaded.m_142466_(a.save());
        // Stands in for the client: it reads the tag carried by the node's update packet.
        client.handleUpdateTag(((ClientboundBlockEntityDataPacket) a.m_58483_()).tag());
        for (LostTeleportNodeBlockEntity be : List.of(loaded, client)) {
            assertEquals(B, be.getLinkedPos());
            assertTrue(be.isLocked());
            assertEquals(42, be.getLastUsed());
        }
    }

    @Test
    void tooltips() {
        List<Component> node = new ArrayList<>(), link = new ArrayList<>(), origin = new ArrayList<>();
        // The node item's tooltip needs no stack; a null stack still gives five lines.
        LOST_TELEPORT_NODE_ITEM.get().m_7373_(null, level, node, null);
        TELEPORT_LINK_ITEM.get().m_7373_(new ItemStack(TELEPORT_LINK_ITEM.get()), level, link, null);
        place(A, null);
        ItemStack stack = hold(TELEPORT_LINK_ITEM, 1);
        click(A);
        TELEPORT_LINK_ITEM.get().m_7373_(stack, level, origin, null);
        // A link item with no origin has three lines; once A is its origin, the fourth line (index
        // 3) shows A's coordinates.
        assertEquals(List.of(5, 3, "0, 64, 0"), List.of(node.size(), link.size(), origin.get(3).text()));
    }

    @Test
    void configFileSetsTheChannelLengthAndKeepsDefaultsForValuesOutOfRange() throws Exception {
        Path file = Path.of("config", "lostteleport-common.toml");
        Files.createDirectories(file.getParent());
        // The channel length of 40 is in range and is used. The cooldown of 20000 is out of range,
        // so its default of 200 is kept.
        Files.writeString(file, "[teleport]\ncrystalUseDurationTicks = 40\nnodeCooldownTicks = 20000\n");
        try {
            ModLoadingContext.get().loadConfigs();
            assertEquals(200, LostTeleportConfig.NODE_COOLDOWN_TICKS.get());
            linkedPowered();
            channelOn(A, 1);
            // With the shorter channel, exactly 40 ticks take the player to B.
            tick(40);
            assertOn(B);
        } finally {
            Files.delete(file);
            ModLoadingContext.get().loadConfigs();
        }
    }

    @Test
    void pistonsCannotMoveANode() {
        // The default state must report BLOCK, so pistons neither push nor break the node.
        assertEquals(PushReaction.BLOCK, LOST_TELEPORT_NODE.get().getPistonPushReaction(LOST_TELEPORT_NODE.get().m_49966_()));
    }
}
