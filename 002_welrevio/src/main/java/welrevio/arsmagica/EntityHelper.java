/*
 * Lets other code turn an existing EntityLiving into a spell caster, and spawn this mod's
 * creatures by a mapped name. MakeSpellCaster first checks through reflection that the entity's AI
 * is enabled. It then reads the entity's task list reflectively and adds an EntityAISpellCaster at
 * the given priority. spawnEntityAt turns the name into a new entity by comparing it against names
 * held on AMCore.proxy, positions it and adds it to the world. Failures are reported by returning
 * false and logging an FMLLog warning.
 */
package welrevio.arsmagica;

import cpw.mods.fml.common.FMLLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.google.common.base.Optional;

import welrevio.arsmagica.entities.EntityDarkMage;
import welrevio.arsmagica.entities.EntityDryad;
import welrevio.arsmagica.entities.EntityHecate;
import welrevio.arsmagica.entities.EntityLightMage;
import welrevio.arsmagica.entities.EntityMageVillager;
import welrevio.arsmagica.entities.EntityManaCreeper;
import welrevio.arsmagica.entities.EntityManaElemental;
import welrevio.arsmagica.entities.EntityManaVortex;
import welrevio.arsmagica.entities.EntityTowerGuardian;
import welrevio.arsmagica.entities.EntityWaterElemental;
import welrevio.arsmagica.entities.EntityWisp;
import welrevio.arsmagica.entities.ai.EntityAISpellCaster;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.world.World;

public class EntityHelper
	{
		// Mapped mob names for other mods (ArsMagicaApi.EntityHelper()); absent until the mod's init.
		public Optional DarkMageMobID = Optional.absent();
		public Optional DryadMobID = Optional.absent();
		public Optional HecateMobID = Optional.absent();
		public Optional LightMageMobID = Optional.absent();
		public Optional MageVillagerMobID = Optional.absent();
		public Optional ManaCreeperMobID = Optional.absent();
		public Optional ManaElemMobID = Optional.absent();
		public Optional TowerGuardianMobID = Optional.absent();
		public Optional WaterElementalMobID = Optional.absent();
		public Optional WispMobID = Optional.absent();
		public Optional DarklingMobID = Optional.absent();

		/**
		 * Gets the EntityAITasks list from the given EntityLiving, or null if it can't be read.
		 */
		private static EntityAITasks getTasksList(EntityLiving el)
			{
				// A missing field, refused access or failed cast is caught and logged, and null is
				// returned instead.
				try
					{
						// The lookup goes through EntityLiving.class rather than el's class,
						// because getDeclaredField only sees fields declared by that exact class,
						// not inherited ones.
						Field f = EntityLiving.class.getDeclaredField("field_70714_bg");
						f.setAccessible(true);
						return (EntityAITasks) f.get(el);
					}
				catch (Throwable e)
					{
						FMLLog.warning("Ars Magica API >> Error occurred when attempting to get the AI task list of %s.", el.getClass());
					}
				return null;
			}
		
		/**
		 * Is the given entity AI Enabled?
		 */
		private static boolean isAIEnabled(EntityLiving el)
			{
				// Any reflection failure is treated as AI disabled, which makes MakeSpellCaster
				// give up.
				try
					{
						Method m = EntityLiving.class.getDeclaredMethod("func_70650_aV");
						m.setAccessible(true);
						// invoke returns the boolean boxed as an Object; the cast to Boolean lets
						// it unbox into the return value.
						return (Boolean)m.invoke(el);
					}
				catch (Throwable e)
					{
						FMLLog.warning("Ars Magica API >> Error occurred when making a spell caster out of %s.", el.getClass());
					}
				return false;
			}
		
		/**
		 * Attempts to make the given entity a spell caster.
		 * The entity must have AI control enabled though (check the IsAIEnabled method), otherwise this will fail.
		 * @param TaskPriority - execution priority.
		 * @param MoveSpeed
		 * @param IsHostilePlayer - should it target players?
		 * @param el
		 */
		public boolean MakeSpellCaster(int TaskPriority, float MoveSpeed, boolean IsHostilePlayer, EntityLiving el)
			{
				// The AI check comes first, so the task list is only read for entities that pass
				// it. A false here also covers a reflection failure inside isAIEnabled.
				boolean isAIEnabled = isAIEnabled(el);
				
				if(!isAIEnabled)
					{
						FMLLog.warning("Ars Magica API >> Unable to make a spell caster out of %s - advanced AI control is not enabled for this entity.", el.getClass());
						return false;
					}
				
				// A null list means the reflective read failed, and getTasksList has already
				// logged it.
				EntityAITasks tasks = getTasksList(el);
				if(tasks == null)
					return false;
				
				tasks.func_75776_a(TaskPriority, new EntityAISpellCaster(el, MoveSpeed, IsHostilePlayer));
				
				return true;
			}

		public boolean spawnEntityAt(World world, int x, int y, int z, String mappedEntityName)
			{
				// entZombie holds whichever mob resolveEntityClass built; null means the name
				// matched none of the proxy names tested there.
				Entity entZombie =  resolveEntityClass(world, mappedEntityName);
				
				if(entZombie == null)
					{
						FMLLog.warning("Ars Magica API >> Unable to locate the entity that is mapped to %s.", mappedEntityName);
						return false;
					}
				
				// The position is set before the entity is handed to the world, so it enters at x,
				// y, z.
				entZombie.func_70107_b(x, y, z);
				world.func_72838_d(entZombie);
				return true;
			}
		
		private Entity resolveEntityClass(World world, String mappedEntityName) 
			{
				// A null name returns early because equals is called on it in every test below.
				if(mappedEntityName == null)
					return null;
				
				// Names are tested in a fixed order with case-sensitive equals, and the first
				// match wins. For example, a name equal to AMCore.proxy.DryadMobID fails the
				// DarkMage test and returns a new EntityDryad.
				if(mappedEntityName.equals(AMCore.proxy.DarkMageMobID))
					return new EntityDarkMage(world);
				
				if(mappedEntityName.equals(AMCore.proxy.DryadMobID))
					return new EntityDryad(world);
				
				if(mappedEntityName.equals(AMCore.proxy.HecateMobID))
					return new EntityHecate(world);
				
				if(mappedEntityName.equals(AMCore.proxy.LightMageMobID))
					return new EntityLightMage(world);
				
				if(mappedEntityName.equals(AMCore.proxy.MageVillagerMobID))
					return new EntityMageVillager(world);
				
				if(mappedEntityName.equals(AMCore.proxy.ManaCreeperMobID))
					return new EntityManaCreeper(world);
				
				if(mappedEntityName.equals(AMCore.proxy.ManaElemMobID))
					return new EntityManaElemental(world);
				
				if(mappedEntityName.equals(AMCore.proxy.ManaVortexID))
					return new EntityManaVortex(world);
				
				if(mappedEntityName.equals(AMCore.proxy.TowerGuardianMobID))
					return new EntityTowerGuardian(world);
				
				if(mappedEntityName.equals(AMCore.proxy.WaterElementalMobID))
					return new EntityWaterElemental(world);
				
				if(mappedEntityName.equals(AMCore.proxy.WispMobID))
					return new EntityWisp(world);
				
				// Any name that matches none of the tests above falls through to null.
				return null;
			}
		
	}
