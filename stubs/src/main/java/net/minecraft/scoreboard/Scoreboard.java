// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.scoreboard;

import java.util.HashMap;
import java.util.Map;

/** The world's teams by name and the team of each player. */
public class Scoreboard {
    private final Map<String, ScorePlayerTeam> field_96542_e = new HashMap<String, ScorePlayerTeam>(); // teams
    private final Map<String, ScorePlayerTeam> field_96540_f = new HashMap<String, ScorePlayerTeam>(); // teamMemberships

    public ScorePlayerTeam func_96508_e(String name) { // getTeam / getPlayersTeam
        return field_96540_f.get(name);
    }

    public ScorePlayerTeam func_96527_f(String name) { // createTeam
        if (field_96542_e.containsKey(name))
            throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        ScorePlayerTeam team = new ScorePlayerTeam(this, name);
        field_96542_e.put(name, team);
        return team;
    }

    public void func_96521_a(String player, ScorePlayerTeam team) { // addPlayerToTeam
        ScorePlayerTeam old = field_96540_f.put(player, team);
        if (old != null)
            old.func_96670_d().remove(player);
        team.func_96670_d().add(player);
    }
}
