// Stand-in for the game.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player {
    public final Map<Object, MobEffectInstance> effects = new HashMap<>();
    public final List<Component> messages = new ArrayList<>();
    private final CompoundTag persistentData = new CompoundTag();
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private final Level level;
    private double x, y, z;
    private InteractionHand usedHand;
    private ItemStack useItem;
    private int useTicks;

    public Player(Level level) {
        this.level = level;
        level.players.add(this);
    }

    /**
     * actionBar is ignored and every message is appended to messages, whereas the game shows it
     * either on the action bar or in chat.
     */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
    public void m_6021_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Level m_9236_() { return level; }
    public CompoundTag getPersistentData() { return persistentData; }
    public void m_7292_(MobEffectInstance effect) { effects.put(effect.effect(), effect); }

    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }

    /**
     * Starts even with an empty hand or while another item is in use, both of which the game
     * ignores.
     */
    public void m_6672_(InteractionHand hand) { usedHand = hand; useItem = m_21120_(hand); useTicks = 0; }
    public boolean m_6117_() { return useItem != null; }
    public ItemStack m_21211_() { return useItem != null ? useItem : ItemStack.EMPTY; }
    public int m_21252_() { return useTicks; }

    /** A right-click in the air. */
    public void useItem(InteractionHand hand) { m_21120_(hand).m_41720_().m_7203_(level, this, hand); }

    /** A right-click on a block. */
    public void useItemOn(BlockPos pos) { m_21205_().m_41720_().m_6225_(new UseOnContext(level, this, m_21205_(), pos)); }

    /** The item use goes on until the stack is gone or its duration is reached. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(this));
        if (useItem != null && (useItem != m_21120_(usedHand) || useItem.m_41720_() == null
                || ++useTicks >= useItem.m_41720_().m_8105_(useItem))) {
            useItem = null;
        }
    }
}
