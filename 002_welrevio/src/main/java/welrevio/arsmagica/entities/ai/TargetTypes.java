package welrevio.arsmagica.entities.ai;

/**
 * What a target is looked for: to be hurt or to be healed.
 */
public enum TargetTypes {
	DAMAGE,
	HEALING
}
