// Stand-in for the game: grants the advancements whose criteria pass the test.
package net.minecraft.advancements.critereon;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> {
    private final Map<T, String> criteria = new LinkedHashMap<>();

    public abstract ResourceLocation m_7295_();

    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context);

    public void addCriterion(String advancement, JsonObject conditions) {
        criteria.put(m_7214_(conditions, new ContextAwarePredicate(), new DeserializationContext()), advancement);
    }

    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        criteria.forEach((instance, advancement) -> {
            // Grants to whichever player is passed, without the per-player listeners and criterion
            // progress the game keeps.
            if (test.test(instance)) player.advancements.add(advancement);
        });
    }
}
