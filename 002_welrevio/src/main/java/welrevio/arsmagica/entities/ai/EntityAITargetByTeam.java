/*
 * func_75250_a scans players near the owner and keeps those whose scoreboard team name equals
 * hostileTeamName and who pass func_75296_a. It stores the nearest of them in target. func_75249_e
 * then hands that player to the owner, so it depends on func_75250_a having just returned true.
 */
package welrevio.arsmagica.entities.ai;

import java.util.List;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAITarget;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.scoreboard.ScorePlayerTeam;

/**
 * Targets the nearest player who is on the given scoreboard team.
 */
public class EntityAITargetByTeam extends EntityAITarget {

	private String hostileTeamName;
	private EntityLiving target;

	public EntityAITargetByTeam(EntityLiving owner, String hostileTeamName, float targetDistance) {
		super(owner, targetDistance, false);
		this.hostileTeamName = hostileTeamName;
		this.func_75248_a(1);
	}

	@Override
	public boolean func_75250_a() {
		// target is cleared first so a failed search never leaves an old player behind.
		target = null;
		double best = Double.MAX_VALUE;
		// The search box grows by field_75300_e in x and z but only by 4 in y.
		List players = field_75299_d.field_70170_p.func_72872_a(EntityPlayer.class, field_75299_d.field_70121_D.func_72314_b(field_75300_e, 4.0D, field_75300_e));
		for (Object o : players) {
			EntityPlayer player = (EntityPlayer) o;
			// The team is looked up by field_71092_bJ; a player on no team gives null and is
			// skipped.
			ScorePlayerTeam team = field_75299_d.field_70170_p.func_96441_U().func_96508_e(player.field_71092_bJ);
			if (team == null || !hostileTeamName.equals(team.func_96669_c()) || !func_75296_a(player, false))
				continue;
			double d = field_75299_d.func_70068_e(player);
			// The strict less-than means that on equal distances the earlier player in the list is
			// kept.
			if (d < best) {
				best = d;
				target = player;
			}
		}
		return target != null;
	}

	@Override
	public void func_75249_e() {
		field_75299_d.func_70624_b(target);
		super.func_75249_e();
	}
}
