/*
 * A self- or target-castable spell scroll that acts only on blocks. applyEffectEx walks a cube
 * around the hit position and calls world.func_94575_c with 0 on each position whose id equals
 * Block.field_71952_K's id. The cube's radius doubles with each stage. Casting on an entity does
 * nothing. SpawnClientParticles separately scatters "hr_leaves" particles around the position, and
 * the packet data it receives is always null.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFloatUpward;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollWizardsAutumn extends SpellScrollBase implements IRangedSpell, ICastAtAir, ISelfCast, ISpawnClientParticles, IFriendlyTarget {

	public ItemSpellScrollWizardsAutumn(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack scroll, int stage) {
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack scroll) {
		return "wizards_autumn";
	}

	@Override
	public String spellScrollName() {
		return "Wizard's Autumn";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.redRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack scroll, EntityLiving caster, World world, int x, int y, int z, int face, int stage) {
		// The radius is 2 to the power of stage + 1. Stage 0 gives 2, a 5x5x5 cube of 125
		// positions; stage 1 gives 4, or 729 positions; stage 2 gives 8, or 4913 positions.
		int radius = (int)Math.pow(2, 1 * (stage + 1));
		for (int i = -radius; i <= radius; ++i){
			for (int j = -radius; j <= radius; ++j){
				for (int k = -radius; k <= radius; ++k){
					// The cube is centred on x, y, z, with the same span on each side of the hit
					// position along every axis.
					int blockID = world.func_72798_a(x + i, y + j, z + k);
					if (blockID == Block.field_71952_K.field_71990_ca){
						world.func_94575_c(x + i, y + j, z + k, 0);
					}
				}
			}
		}
		// Returns true whether or not any position matched.
		return true;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack scroll, EntityLiving caster, World world, EntityLiving target, int stage) {
		//this spell does absolutely nothing in this context.
		return false;
	}

	@Override
	public float spellManaCost(ItemStack scroll) {
		return 40f;
	}

	@Override
	public String soundFileName(ItemStack scroll) {
		return "spellWizardsAutumn";
	}

	@Override
	public String spellDescription() {
		return "Winter is coming...";
	}

	@Override
	public EnumSet getAffinity(ItemStack scroll) {
		return EnumSet.of(ArsMagicaSpellAffinity.PLANT);
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y, int z, byte[] data){
		for (int i = 0; i < 40; ++i){
			// Forty particles are spawned, each offset from x, y, z by a value in [-2, 2) on every
			// axis, since nextDouble * 4 - 2 falls in that range.
			ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_leaves", x + (rand.nextDouble() * 4) - 2, y + (rand.nextDouble() * 4) - 2, z + (rand.nextDouble() * 4) - 2);
			if (effect!=null){
				// Each particle gets a max age of 40 to 59, because nextInt(20) adds 0 to 19, and
				// the next line keeps that limit from being ignored.
				effect.setMaxAge(40 + rand.nextInt(20));
				effect.setIgnoreMaxAge(false);
				effect.AddParticleController(new ParticleFloatUpward(effect, 0.01f, -0.01f, 1, false));
			}
		}
	}
	
	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack scroll, EntityLiving caster, EntityLiving target, World world, int x, int y, int z) {
		// No packet data is produced; SpawnClientParticles never reads its data argument.
		return null;
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

}
