// Stand-in for the game.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public abstract class AbstractCriterionTriggerInstance {
    /**
     * Both arguments are discarded; the game's class keeps them.
     */
    public AbstractCriterionTriggerInstance(ResourceLocation criterion, ContextAwarePredicate player) {}

    public JsonObject m_7683_(SerializationContext context) { return new JsonObject(); }
}
