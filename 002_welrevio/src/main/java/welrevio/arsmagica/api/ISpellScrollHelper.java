package welrevio.arsmagica.api;

import welrevio.arsmagica.api.spells.SpellScrollBase;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/**
 * Shared casting logic behind every spell scroll: targeting, mana and reagent checks and
 * consumption, and applying effects. castingMode is 0 (diminished), 1 (normal) or 2 (augmented).
 */
public interface ISpellScrollHelper
	{
		public ItemStack HandleScrollRightClick(ItemStack stack, World world, EntityPlayer player);

		/**
		 * count is the remaining use time; returns true when a spell was cast.
		 */
		public boolean OnStoppedUsing(ItemStack stack, World world, EntityPlayer player, int count);

		public void HandleScrollCooldownTick(ItemStack stack, Entity entity);

		public Item[] GetRequiredRunes(EntityPlayer player, SpellScrollBase scroll, int spellRandomKey);

		/**
		 * Casts without the event, mana and reagent checks and without consuming anything.
		 */
		public boolean CastSpellNoChecks(SpellScrollBase scroll, ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode);

		public boolean CastSpell(SpellScrollBase scroll, ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode);

		public boolean CheckForReagents(SpellScrollBase scroll, ItemStack stack, EntityLiving caster, World world, int castingMode);

		public void ConsumeManaAndReagents(SpellScrollBase scroll, ItemStack stack, EntityLiving caster);

		public void ConsumeReagents(SpellScrollBase scroll, ItemStack stack, EntityLiving caster, int castingMode);

		public void ConsumeMana(SpellScrollBase scroll, ItemStack stack, EntityLiving caster);

		public boolean EntityHasEnoughManaForSpell(SpellScrollBase scroll, ItemStack stack, EntityLiving caster);

		public boolean PlayerHasReagentInInventory(SpellScrollBase scroll, ItemStack stack, EntityPlayer player, int castingMode, int reagentID, int quantity);

		public void ConsumeReagent(SpellScrollBase scroll, ItemStack stack, EntityPlayer player, int castingMode, int reagentID, int quantity);

		public boolean ApplyEffect(SpellScrollBase scroll, ItemStack stack, EntityLiving caster, World world, double x, double y, double z, float side, int castingMode);

		public boolean ApplyEffect(SpellScrollBase scroll, ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode);

		public boolean ApplyEffectToEntity(SpellScrollBase scroll, ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode);

		/**
		 * The cost for the caster's casting mode scaled by fatigue, or -1 for an unknown mode.
		 */
		public double GetModifiedSpellManaCost(SpellScrollBase scroll, ItemStack stack, EntityLiving caster);

		public double ApplyAffinityManaModifier(SpellScrollBase scroll, ItemStack stack, EntityLiving caster, float manaCost);

		/**
		 * Called every tick a channeled or beam scroll is held in use.
		 */
		public void TickOnUsingSpellScroll(SpellScrollBase scroll, ItemStack stack, EntityPlayer player, int count);

		public void AttackTargetSpecial(EntityLiving target, DamageSource source, int damage);
	}
