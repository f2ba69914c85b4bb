/*
 * Extends the creeper so that on the server, for each tick its fuse state is positive, it takes 20
 * mana from every other living entity within 4 blocks of its box, never going below zero, and
 * syncs the change.
 */
package welrevio.arsmagica.entities;

import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMExtendedProperties;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.world.World;

/**
 * A creeper that, while its fuse burns, drains the mana of everything close to it.
 */
public class EntityManaCreeper extends EntityCreeper {

	private static final float MANA_DRAINED_PER_TICK = 20;
	private static final double DRAIN_RADIUS = 4;

	public EntityManaCreeper(World par1World) {
		super(par1World);
		this.field_70750_az = AMCore.proxy.GetMobTexturePath("mana_creeper.png");
	}

	@Override
	public void func_70071_h_() {
		// The creeper's fuse state is positive only while it swells, so the drain runs only during
		// the fuse.
		if (!this.field_70170_p.field_72995_K && this.func_70832_p() > 0) {
			List list = this.field_70170_p.func_72872_a(EntityLiving.class, this.field_70121_D.func_72314_b(DRAIN_RADIUS, DRAIN_RADIUS, DRAIN_RADIUS));
			for (Object o : list) {
				if (o == this)
					continue;
				AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor((EntityLiving) o);
				if (props.getCurrentMana() > 0) {
					props.setCurrentMana(Math.max(0, props.getCurrentMana() - MANA_DRAINED_PER_TICK));
					// Syncs only when mana actually changed; entities already at 0 are skipped.
					props.forceSync();
				}
			}
		}
		// The drain runs before the normal creeper tick, so the explosion check comes after it.
		super.func_70071_h_();
	}
}
