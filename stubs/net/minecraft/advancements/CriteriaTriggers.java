// Stand-in for the game.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.critereon.SimpleCriterionTrigger;

public class CriteriaTriggers {
    private static final Map<String, SimpleCriterionTrigger<?>> TRIGGERS = new HashMap<>();

    public static <T extends SimpleCriterionTrigger<?>> T m_10595_(T trigger) {
        // A repeated id silently replaces the earlier trigger here; the game throws on a
        // duplicate.
        TRIGGERS.put(trigger.m_7295_().toString(), trigger);
        return trigger;
    }

    public static SimpleCriterionTrigger<?> get(String id) { return TRIGGERS.get(id); }
}
