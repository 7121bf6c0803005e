// Stand-in for the game.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class StateDefinition<O, S> {
    private final S any;

    public StateDefinition(S any) { this.any = any; }

    public S m_61090_() { return any; }

    public static class Builder<O, S> {
        public final List<BooleanProperty> properties = new ArrayList<>();

        /**
         * Duplicates are kept here, while the game's builder rejects them.
         */
        public Builder<O, S> m_61104_(BooleanProperty... props) {
            properties.addAll(List.of(props));
            return this;
        }
    }
}
