package welrevio.arsmagica.items;

/**
 * The four robe tiers. Infusion is the mana a piece draws per call and the durability it regains
 * for it; the protection proc of each slot (0 boots, 1 leggings, 2 chest, 3 hood) has a cooldown
 * in ticks and the amplifier of the buff it gives. Apprentice robes have no procs.
 */
public enum ArsMagicaArmorMaterial
{
	APPRENTICE(0, 0.05f, 0.02f, 0, 0),
	PRACTITIONER(1, 0.1f, 0.04f, 2400, 0),
	MASTER(2, 0.15f, 0.06f, 1800, 1),
	ARCHMAGE(3, 0.2f, 0.1f, 1200, 2);

	final int materialID;
	final float infusionCost;
	final float infusionRepair;
	final int protectionCooldown;
	final int protectionMagnitude;

	private ArsMagicaArmorMaterial(int materialID, float infusionCost, float infusionRepair, int protectionCooldown, int protectionMagnitude)
	{
		this.materialID = materialID;
		this.infusionCost = infusionCost;
		this.infusionRepair = infusionRepair;
		this.protectionCooldown = protectionCooldown;
		this.protectionMagnitude = protectionMagnitude;
	}
}
