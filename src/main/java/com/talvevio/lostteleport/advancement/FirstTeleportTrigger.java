/*
 * Defines an advancement criterion with no conditions beyond the player predicate. Each instance
 * read from JSON keeps only that predicate, and trigger passes a test that accepts every instance.
 * As a result, any call for a player satisfies every lostteleport:first_teleport criterion that
 * player tracks.
 */
package com.talvevio.lostteleport.advancement;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class FirstTeleportTrigger extends SimpleCriterionTrigger<FirstTeleportTrigger.Instance> {

    /**
     * The trigger and each Instance share this id, so both report lostteleport:first_teleport.
     */
    private static final ResourceLocation ID =
            new ResourceLocation("lostteleport", "first_teleport");

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected Instance m_7214_(JsonObject json,
                               ContextAwarePredicate predicate,
                               DeserializationContext context) {
        return new Instance(predicate);
    }

    public void trigger(ServerPlayer player) {
        this.m_66234_(player, instance -> true);
    }

    public static class Instance extends AbstractCriterionTriggerInstance {

        public Instance(ContextAwarePredicate predicate) {
            super(ID, predicate);
        }

        @Override
        public JsonObject m_7683_(SerializationContext context) {
            // Adds no fields beyond the base serialization, which matches the deserializer above
            // that reads none.
            return super.m_7683_(context);
        }
    }
}
