package welrevio.arsmagica.entities;

import welrevio.arsmagica.AMCore;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.world.World;

/**
 * Villager of the mage profession (trades come from MageVillagerTrade); lives in mage houses.
 */
public class EntityMageVillager extends EntityVillager {

	public EntityMageVillager(World par1World) {
		super(par1World, AMCore.config.getConfigurableEntityID("mage_villager_profession_id", 30));
	}
}
