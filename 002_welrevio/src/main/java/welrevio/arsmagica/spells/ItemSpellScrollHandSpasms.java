/*
 * Defines a ranged spell whose projectile makes a struck player drop the item it is holding, and
 * which draws symbol particles around the affected entity. applyEffectToEntityEx acts only when
 * world.field_72995_K is false and the target is an EntityPlayer. Non-players and block hits
 * report false. Mana cost is 150 whether or not the diminished cost applies. No reagents or
 * particle packet data are needed.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleOrbitEntity;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollHandSpasms extends SpellScrollBase implements IRangedSpell, IHaveProjectile, ICastAtAir, ISpawnClientParticles {

	public ItemSpellScrollHandSpasms(int id) {
		super(id);
	}

	@Override
	public float ProjectileSpeed(ItemStack spell) {
		return 1.0f;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack spell) {
		return AMCore.proxy.spellProjectileArcane;
	}

	@Override
	public int NumBounces(ItemStack spell) {
		return 0;
	}

	@Override
	public int ProjectileGravity(ItemStack spell) {
		return 0;
	}

	@Override
	public int ProjectileLife(ItemStack spell) {
		return -1;
	}

	@Override
	public void spawnProjectileTrail(ItemStack spell, World world, double x,
			double y, double z) {

	}

	@Override
	public ItemStack[] requiredReagents(ItemStack spell, int castingMode) {
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack scroll) {
		return "spasms_of_the_uncontrolled_hand";
	}

	@Override
	public String spellScrollName() {
		return "Spasms of the Uncontrolled Hand";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] { ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.purpleRune,
				ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.whiteRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack spell, EntityLiving caster,
			World world, int x, int y, int z, int impactSide, int modifier) {
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spell,
			EntityLiving caster, World world, EntityLiving affectedEntity,
			int modifier) {
		// The world check comes first, so while field_72995_K is true nothing happens, even to
		// players.
		if (world.field_72995_K || !(affectedEntity instanceof EntityPlayer))
			return false;

		EntityPlayer player = (EntityPlayer)affectedEntity;

		// With nothing held, no drop is attempted, but the method still returns true.
		if (player.func_71045_bC() != null)
		{
			// Mode 2 passes true to func_71040_bB and every other mode passes false; that flag is
			// the only difference between modes.
			if (modifier == 2)
			{
				player.func_71040_bB(true);
			}
			else
			{
				player.func_71040_bB(false);
			}
		}

		return true;
	}

	@Override
	public float spellManaCostDiminished(ItemStack spell) {
		return 150f;
	}

	@Override
	public float spellManaCost(ItemStack spell) {
		return 150f;
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public String soundFileName(ItemStack spell) {
		return "spellHandSpasms";
	}

	@Override
	public String spellDescription() {
		return "Cause your target to fumble and drop the item they are using";
	}

	@Override
	public EnumSet getAffinity(ItemStack spell) {
		return EnumSet.of(ArsMagicaSpellAffinity.NONE);
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving spellEntity, World world, int posX, int posY, int posZ, byte[] extraData) {

		// Each call spawns fifteen particles, and null spawns are skipped. Each lives 10 to 29,
		// since nextInt(20) gives 0 to 19. Each is tinted cyan and gets a ParticleOrbitEntity
		// controller around spellEntity with a target distance of 1.
		for (int i = 0; i < 15; i++) {
			ArsMagicaParticle particle = AMCore.proxy.spawnParticleEffect(world, "hr_magicsymbol", spellEntity.field_70165_t, spellEntity.field_70163_u, spellEntity.field_70161_v);
			if (particle != null) {
				particle.setMaxAge(10 + rand.nextInt(20));
				particle.setIgnoreMaxAge(false);

				particle.setRGBColorF(0.3f, 0.7f, 0.7f);
				particle.AddParticleController(new ParticleOrbitEntity(particle, spellEntity, 0.01f, 1, false).SetTargetDistance(1));
			}

		}
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack spell, EntityLiving caster, EntityLiving spellEntity, World world, int posX, int posY, int posZ) {
		// Returns no packet data, and SpawnClientParticles never reads extraData.
		return null;
	}

}
