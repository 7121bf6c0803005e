/*
 * Serves as the mod's entry point. Static DeferredRegister queues declare the node block, its
 * item, the focus crystal, the link item, the node's block-entity type and a creative tab. The
 * constructor attaches those queues to the mod event bus so their suppliers run during
 * registration, then registers the common config and the advancement triggers. Suppliers reach one
 * another only through RegistryObject.get(), so each resolves only once the entry it names already
 * exists.
 */
package com.talvevio.lostteleport;

import com.talvevio.lostteleport.advancement.LostTeleportTriggers;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(LostTeleportMod.MODID)
public class LostTeleportMod {
    public static final String MODID = "lostteleport";

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, MODID);

    /**
     * Each supplier is called by its queue during registration; the block gets a fresh property
     * chain ending in a predicate that returns true for every state, level and position.
     */
    public static final RegistryObject<Block> LOST_TELEPORT_NODE = BLOCKS.register("lost_teleport_node",
            () -> new LostTeleportNodeBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283947_)
                    .m_60978_(3.5f)
                    .m_60999_()
                    .m_278166_(PushReaction.NORMAL)
                    .m_60955_()
                    .m_60924_((state, level, pos) -> true)));

    /**
     * LOST_TELEPORT_NODE.get() sits inside the supplier, so it is read only after the block queue
     * has filled that entry rather than at class load.
     */
    public static final RegistryObject<Item> LOST_TELEPORT_NODE_ITEM = ITEMS.register("lost_teleport_node",
            () -> new LostTeleportNodeItem(LOST_TELEPORT_NODE.get(), new Item.Properties()));

    public static final RegistryObject<Item> TELEPORT_FOCUS_CRYSTAL = ITEMS.register("teleport_focus_crystal",
            () -> new TeleportFocusCrystalItem(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> TELEPORT_LINK_ITEM = ITEMS.register("teleport_link",
            () -> new TeleportLinkItem(new Item.Properties().m_41487_(1)));

    /**
     * The type is bound to the single node block and creates instances through the
     * LostTeleportNodeBlockEntity(pos, state) constructor.
     */
    public static final RegistryObject<BlockEntityType<LostTeleportNodeBlockEntity>> LOST_TELEPORT_NODE_BE =
            BLOCK_ENTITIES.register("lost_teleport_node",
                    () -> BlockEntityType.Builder.m_155273_(LostTeleportNodeBlockEntity::new, LOST_TELEPORT_NODE.get()).m_58966_(null));

    /**
     * The tab's icon is the crystal's default stack, and its contents are the three items in the
     * order the output receives them.
     */
    public static final RegistryObject<CreativeModeTab> LOST_TELEPORT_TAB = TABS.register("lostteleport_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.lostteleport"))
                    .m_257737_(() -> TELEPORT_FOCUS_CRYSTAL.get().m_7968_())
                    .m_257501_((params, output) -> {
                        output.m_246326_(LOST_TELEPORT_NODE_ITEM.get());
                        output.m_246326_(TELEPORT_FOCUS_CRYSTAL.get());
                        output.m_246326_(TELEPORT_LINK_ITEM.get());
                    })
                    .m_257652_());

    /**
     * Each queue must be attached to the mod bus here, before registration events fire; a queue
     * left unattached never fills its entries.
     */
    public LostTeleportMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        TABS.register(modBus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, LostTeleportConfig.CONFIG);

        LostTeleportTriggers.register();

        MinecraftForge.EVENT_BUS.register(this);
    }
}
