/*
 * The constructor reads index, behaviour and the two colour flags from AMCore.config once. The
 * sliders instead take their start values from the config each time func_73866_w_ rebuilds the
 * controls. Buttons 0, 1, 4 and 5 cycle or toggle those held fields and refresh the labels. Button
 * 9 writes everything back through setBetaParticles, sends it with sendLocalBetaParticlesToServer
 * and passes null to func_71373_a. Left clicks go to each slider before the parent handles them.
 */
package welrevio.arsmagica.guis;

import welrevio.arsmagica.AMCore;
import welrevio.core.particles.ArsMagicaParticle;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/**
 * Lets a beta tester pick their particle (type, behaviour, scale, alpha and colour). Done saves
 * the choice in the config and sends it to the server.
 */
public class BetaParticleCustomizationMenu extends GuiScreen {

	/**
	 * This is the number of behaviour values button 1 cycles through, 0 to 6.
	 */
	private static final int numBehaviours = 7;
	private int index;
	private int behaviour;
	private boolean colorRandom;
	private boolean colorDefault;
	private GuiSlideControl scale;
	private GuiSlideControl alpha;
	private GuiSlideControl red;
	private GuiSlideControl green;
	private GuiSlideControl blue;
	private GuiButton indexButton;
	private GuiButton behaviourButton;
	private GuiButton randomButton;
	private GuiButton defaultButton;

	public BetaParticleCustomizationMenu() {
		index = AMCore.config.getBetaParticleIndex();
		behaviour = AMCore.config.getBetaParticleBehaviour();
		colorRandom = AMCore.config.getBetaParticleColorRandom();
		colorDefault = AMCore.config.getBetaParticleColorDefault();
	}

	@Override
	public void func_73866_w_() {
		// The list is cleared so a rebuild does not stack a second set of controls. Because the
		// sliders are recreated from the config, slider moves not yet saved are lost on a rebuild,
		// while index, behaviour and the flags survive.
		field_73887_h.clear();
		// This centres the 200-wide column, so a width of 427 gives x = 213 - 100 = 113.
		int x = field_73880_f / 2 - 100;
		int y = field_73881_g / 6;
		// Rows sit 22 pixels apart from y to y + 110, with Done 30 below the colour row.
		field_73887_h.add(indexButton = new GuiButton(0, x, y, 200, 20, ""));
		field_73887_h.add(behaviourButton = new GuiButton(1, x, y + 22, 200, 20, ""));
		field_73887_h.add(scale = new GuiSlideControl(2, x, y + 44, 200, 20, "Scale", AMCore.config.getBetaParticleScale(), 10, 200));
		field_73887_h.add(alpha = new GuiSlideControl(3, x, y + 66, 200, 20, "Alpha", AMCore.config.getBetaParticleAlpha(), 10, 100));
		// Random and Default share a row at 98 each with a 4-pixel gap: 98 + 4 + 98 = 200.
		field_73887_h.add(randomButton = new GuiButton(4, x, y + 88, 98, 20, ""));
		field_73887_h.add(defaultButton = new GuiButton(5, x + 102, y + 88, 98, 20, ""));
		// R, G and B fill the same 200 pixels as 64 + 4 + 64 + 4 + 64.
		field_73887_h.add(red = new GuiSlideControl(6, x, y + 110, 64, 20, "R", AMCore.config.getBetaParticleColorR(), 0, 255));
		field_73887_h.add(green = new GuiSlideControl(7, x + 68, y + 110, 64, 20, "G", AMCore.config.getBetaParticleColorG(), 0, 255));
		field_73887_h.add(blue = new GuiSlideControl(8, x + 136, y + 110, 64, 20, "B", AMCore.config.getBetaParticleColorB(), 0, 255));
		field_73887_h.add(new GuiButton(9, x, y + 140, 200, 20, "Done"));
		// This must follow the assignments above, because updateLabels writes into those button
		// fields.
		updateLabels();
	}

	private void updateLabels() {
		// This relies on index being a valid position in ArsMagicaParticle.particleTypes.
		indexButton.field_73744_e = "Particle: " + ArsMagicaParticle.particleTypes[index];
		behaviourButton.field_73744_e = "Behaviour: " + behaviour;
		randomButton.field_73744_e = "Random Color: " + (colorRandom ? "On" : "Off");
		defaultButton.field_73744_e = "Default Color: " + (colorDefault ? "On" : "Off");
	}

	@Override
	protected void func_73875_a(GuiButton button) {
		// Slider ids 2, 3, 6, 7 and 8 match no case and only refresh the labels.
		switch (button.field_73741_f) {
		case 0:
			// The index wraps after the last type, so with n types, n - 1 becomes 0.
			index = (index + 1) % ArsMagicaParticle.particleTypes.length;
			break;
		case 1:
			// The behaviour cycles through numBehaviours, so 6 becomes 0.
			behaviour = (behaviour + 1) % numBehaviours;
			break;
		case 4:
			colorRandom = !colorRandom;
			break;
		case 5:
			colorDefault = !colorDefault;
			break;
		case 9:
			// Slider values are read only here via getShiftedValue, so whatever the sliders show
			// at this moment is what gets saved.
			AMCore.config.setBetaParticles(index, behaviour, scale.getShiftedValue(), alpha.getShiftedValue(), colorRandom, colorDefault, red.getShiftedValue(), green.getShiftedValue(), blue.getShiftedValue());
			AMCore.proxy.utils.sendLocalBetaParticlesToServer();
			// This returns instead of breaking, so updateLabels is not run for a screen being
			// closed.
			field_73882_e.func_71373_a(null);
			return;
		}
		updateLabels();
	}

	@Override
	protected void func_73879_b(int mouseX, int mouseY, int mouseButton) {
		// Only mouseButton 0 reaches the sliders, and each one receives every such click. The
		// parent call after this still runs for every button.
		if (mouseButton == 0)
			for (Object button : field_73887_h)
				if (button instanceof GuiSlideControl) ((GuiSlideControl) button).func_73740_a(mouseX, mouseY);
		super.func_73879_b(mouseX, mouseY, mouseButton);
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		// func_73873_v_ runs before the title and the parent's drawing, so both appear on top of
		// it.
		func_73873_v_();
		func_73732_a(field_73886_k, "Beta Particles", field_73880_f / 2, 15, 0xFFFFFF);
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	@Override
	public boolean func_73868_f() {
		return false;
	}
}
