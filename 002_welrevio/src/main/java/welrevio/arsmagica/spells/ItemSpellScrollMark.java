/*
 * Defines a spell scroll that toggles a saved location for a player caster. applyEffectEx clears
 * an existing mark or records the player's coordinates and field_71093_bK, and it tells the player
 * which of the two happened. SpawnClientParticles draws four magic symbols around the caster that
 * move toward its center. Casting at an entity has no effect, and every mana cost variant is the
 * same flat 2.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.ICustomSpellDisabled;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleConverge;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollMark extends SpellScrollBase implements IRangedSpell, ICastAtAir, ICasterBlockDisabled, ISpawnClientParticles, ICustomSpellDisabled
{	    

	 public ItemSpellScrollMark(int par1) 
	 {
         super(par1);
 }

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingLevel) 
	{
    	return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) 
	{
		return "mark";
	}

	@Override
	public String spellScrollName() 
	{
		return "Mark";
	}

	@Override
	public Item[] requiredRunes() 
	{
		return new Item[] { ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.purpleRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int centerX,
			int centerY, int centerZ, int side, int castingLevel) 
	{
		// Only players can hold a mark, so any other caster fails the cast.
		if (!(caster instanceof EntityPlayer)) return false;
		EntityPlayer player = (EntityPlayer)caster;
		// The mark changes only when field_72995_K is false. The method still returns true
		// otherwise, so the cast counts as successful on both sides.
		if (!world.field_72995_K)
		{
			// if we already have a set mark, then warn them that it has been cleared and also clear it
			if (AMCore.proxy.ExtendedPropertiesFor(player).isMarkSet()) 
			{
				// A second cast while a mark exists clears it instead of moving it; the player
				// needs a third cast to set a new spot.
				AMCore.proxy.ExtendedPropertiesFor(player).ClearMarkLocation();
				player.func_71035_c("Mark cleared.");
			}
			else
			{
				// The stored location includes field_71093_bK along with the three coordinates.
				AMCore.proxy.ExtendedPropertiesFor(player).SetMarkLocation(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_71093_bK);
				player.func_71035_c("Mark set.");
			}
		}
		return true;
	}

	/**
	 * Spawns one shrunken symbol with a max age of 40 and the given horizontal motion plus a fixed
	 * -0.1 vertical motion, handled by ParticleConverge. A null effect is skipped.
	 */
	private void SetupParticle(World world, double x, double y, double z, double motionx, double motionz)
	{
		ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_magicsymbol", x, y, z);
		if (effect != null)
		{
			effect.setParticleScale(0.40F);
			effect.AddParticleController(
					new ParticleConverge(effect, motionx, -0.1, motionz, 1, true));
			effect.setMaxAge(40);
			effect.setIgnoreMaxAge(false);
		}				
	}
	
	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster,
			World world, EntityLiving target, int castingLevel) {
		// Targeting an entity does nothing; only applyEffectEx sets or clears the mark.
		return false;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		// The base, diminished and augmented costs are all 2, so casting changes do not alter the
		// price.
		return 2;
	}
	
	@Override
	public float spellManaCostDiminished(ItemStack stack) {
		return 2;
	}
	@Override
	public float spellManaCostAugmented(ItemStack stack) {
		return 2;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellMark";
	}

	@Override
	public String spellDescription()
	{
		return "Mark this place to be later recalled to.";
	}
	
	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target,
			World world, int x, int y, int z, byte[] particleData)
	{
		int offset = 1;
		// The symbols sit 1 above field_70163_u, raised further by field_70131_O when the caster
		// is not an EntityPlayerMP.
		if (!(caster instanceof EntityPlayerMP)) offset += caster.field_70131_O;
		// Each symbol starts 0.5 off the caster on x or z, and its motion points back toward the
		// caster: the one at x - 0.5 gets +0.2 on x, and the one at x + 0.5 gets -0.2.
		SetupParticle(world, caster.field_70165_t - 0.5f, caster.field_70163_u + offset, caster.field_70161_v, 0.2, 0);
		SetupParticle(world, caster.field_70165_t + 0.5f, caster.field_70163_u + offset, caster.field_70161_v, -0.2, 0);
		SetupParticle(world, caster.field_70165_t, caster.field_70163_u + offset, caster.field_70161_v - 0.5f, 0, 0.2);
		SetupParticle(world, caster.field_70165_t, caster.field_70163_u + offset, caster.field_70161_v + 0.5f, 0, -0.2);		
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack,
			EntityLiving caster, EntityLiving target, World world, int x, int y,
			int z)
	{
		// No packet data is needed, because the symbols are placed from the caster alone.
		return null;
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.ARCANE);
	}

	@Override
	public boolean NPCCastable()
	{
		return true;
	}
}
