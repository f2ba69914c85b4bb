/*
 * Draggable slider built on a vanilla button: a click sets the value from the mouse and starts a
 * drag, each draw during the drag follows the mouse, and a release ends it; the label is rebuilt
 * after every change.
 */
package welrevio.arsmagica.guis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

import org.lwjgl.opengl.GL11;

/**
 * Slider button. sliderValue runs from 0 to 1 along the button; getShiftedValue maps it onto
 * [min, max]. The label shows the value unless setNoDynamicDisplay(true).
 */
public class GuiSlideControl extends GuiButton {

	public float sliderValue;
	/**
	 * Cleared on any mouse release, even one outside the button.
	 */
	public boolean dragging;
	private String label;
	private float min;
	private float max;
	private boolean noDynamicDisplay;

	public GuiSlideControl(int id, int x, int y, int width, int height, String label, float value, float min, float max) {
		super(id, x, y, width, height, label);
		this.label = label;
		this.min = min;
		this.max = max;
		// Normalises the value into 0..1, so 5 in [0, 10] starts at 0.5; an empty or reversed
		// range gives 0 instead of dividing by zero, and out-of-range values are not clamped.
		sliderValue = max > min ? (value - min) / (max - min) : 0;
		updateLabel();
	}

	public float getShiftedValue() {
		return min + sliderValue * (max - min);
	}

	public void setNoDynamicDisplay(boolean noDynamicDisplay) {
		this.noDynamicDisplay = noDynamicDisplay;
		updateLabel();
	}

	private void updateLabel() {
		// The mapped value is shown rounded to a whole number.
		field_73744_e = noDynamicDisplay ? label : String.format("%s: %.0f", label, getShiftedValue());
	}

	private void setFromMouse(int mouseX) {
		// The track starts 4 pixels in from each edge and the result is clamped to 0..1; on a
		// 108-wide button at x 0, mouse x 54 gives 50 / 100 = 0.5.
		sliderValue = Math.max(0f, Math.min(1f, (float) (mouseX - (field_73746_c + 4)) / (float) (field_73747_a - 8)));
		updateLabel();
	}

	@Override
	protected int func_73738_a(boolean mouseOver) {
		return 0;
	}

	@Override
	protected void func_73739_b(Minecraft mc, int mouseX, int mouseY) {
		if (!field_73748_h) return;
		if (dragging) setFromMouse(mouseX);
		GL11.glColor4f(1f, 1f, 1f, 1f);
		int knobX = field_73746_c + (int) (sliderValue * (field_73747_a - 8));
		func_73729_b(knobX, field_73743_d, 0, 66, 4, field_73745_b);
		func_73729_b(knobX + 4, field_73743_d, 196, 66, 4, field_73745_b);
	}

	@Override
	public boolean func_73736_c(Minecraft mc, int mouseX, int mouseY) {
		if (!super.func_73736_c(mc, mouseX, mouseY)) return false;
		setFromMouse(mouseX);
		dragging = true;
		return true;
	}

	@Override
	public void func_73740_a(int mouseX, int mouseY) {
		dragging = false;
	}
}
