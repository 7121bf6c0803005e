// Stand-in for the game; of the settings only the piston reaction matters here.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public class BlockBehaviour {
    private final PushReaction pushReaction;

    public BlockBehaviour(Properties props) { pushReaction = props.pushReaction; }

    public PushReaction getPistonPushReaction(BlockState state) { return pushReaction; }

    public interface StatePredicate { boolean test(BlockState state, Level level, BlockPos pos); }

    public static class Properties {
        private PushReaction pushReaction = PushReaction.NORMAL;

        public static Properties m_284310_() { return new Properties(); }
        /**
         * Every setter but the push-reaction one returns this and drops its argument, whereas the
         * game records each setting.
         */
        public Properties m_284180_(MapColor color) { return this; }
        public Properties m_60978_(float strength) { return this; }
        public Properties m_60999_() { return this; }
        public Properties m_278166_(PushReaction reaction) { pushReaction = reaction; return this; }
        public Properties m_60955_() { return this; }
        public Properties m_60924_(StatePredicate redstoneConductor) { return this; }
    }
}
