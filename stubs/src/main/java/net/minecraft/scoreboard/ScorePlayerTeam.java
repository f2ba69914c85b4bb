// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class ScorePlayerTeam {
    private final Scoreboard field_96677_a; // theScoreboard
    private final String field_96675_b; // registeredName
    private final Set<String> field_96676_c = new HashSet<String>(); // membershipSet

    public ScorePlayerTeam(Scoreboard scoreboard, String name) {
        field_96677_a = scoreboard;
        field_96675_b = name;
    }

    public String func_96669_c() { // getRegisteredName
        return field_96675_b;
    }

    public Set<String> func_96670_d() { // getMembershipCollection
        return field_96676_c;
    }
}
