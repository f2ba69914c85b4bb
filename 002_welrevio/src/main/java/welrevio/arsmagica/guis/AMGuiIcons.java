package welrevio.arsmagica.guis;

/**
 * Registered on the Forge event bus by the client proxy; holds no icons of its own yet, as no
 * screen asks it for one.
 */
public class AMGuiIcons {

	public static final AMGuiIcons instance = new AMGuiIcons();

	private AMGuiIcons() {
	}
}
