package welrevio.arsmagica.api;

import welrevio.arsmagica.EntityHelper;

/**
 * Entry point for other mods. The mod fills the projectile, mob name and item entries and hands
 * over its spell scroll helper during init; until then every entry is absent and the helper null.
 */
public class ArsMagicaApi
	{
		public static ArsMagicaApi instance = new ArsMagicaApi();

		public ProjectileInformationList projectiles = new ProjectileInformationList();
		private EntityHelper entityHelper = new EntityHelper();
		private ResourceList resources = new ResourceList();
		private ISpellScrollHelper spellScrollHelper;

		public EntityHelper EntityHelper()
			{
				return entityHelper;
			}

		public ResourceList Resources()
			{
				return resources;
			}

		public void setSpellScrollHelper(ISpellScrollHelper helper)
			{
				spellScrollHelper = helper;
			}

		/**
		 * The casting logic every spell scroll forwards to; null before the mod's init.
		 */
		public ISpellScrollHelper SpellScrollHelper()
			{
				return spellScrollHelper;
			}
	}
