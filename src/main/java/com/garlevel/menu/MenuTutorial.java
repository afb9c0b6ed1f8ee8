/*
 * Shows one of four joystick tutorial popups for game states 24 to 27, each with its own hint text
 * and animated joystick effect. The constructor loads the effect group and creates a custom
 * control that paints the selected effect. load() registers that control and the popup frame as
 * resources, builds the container, then calls reset(), which picks the effect by state and
 * restarts the input delay. update() has to run every frame to advance that delay and blink the
 * prompt. Dismissing the popup returns the game to state 4.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class MenuTutorial {

	/**
	 * Returns the joystick control created in the constructor.
	 */
	public JoystickCustomControl getCustom() {
		return custom;
	}

	private EffectGroup joystick_group;

	public MenuTutorial() {

		// The image placed in slot 0 here lasts only until load(), which puts a popup image in the
		// same slot.
		Constant.IMG_BUTTON_MOVEMENT.loadImage();

		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BUTTON_MOVEMENT.getImage());

		try {
			// The group is read by reset() with effect indexes 0 to 3, one per tutorial state; if
			// loading fails, the exception is only printed.
			joystick_group = Util.loadEffect(GTantra.getFileByteData("/joystick.effect",
					PrinceTheWarriorMidlet.getInstance()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		custom = new JoystickCustomControl();

	}

	public JoystickCustomControl custom;

	/**
	 * States 24, 25, 26 and 27 select effects 0, 1, 2 and 3, and any other state keeps the effect
	 * chosen before. Resetting the effect restarts its animation, and zeroing wait_time restarts
	 * the input delay.
	 */
	public void reset() {
		if (PrinceTheWarriorCanvas.getInstance().getGameState() == 24) {
			effect_joystick = joystick_group.getEffect(0);
		} else if (PrinceTheWarriorCanvas.getInstance().getGameState() == 25) {
			effect_joystick = joystick_group.getEffect(1);
		} else if (PrinceTheWarriorCanvas.getInstance().getGameState() == 26) {
			effect_joystick = joystick_group.getEffect(2);
		} else if (PrinceTheWarriorCanvas.getInstance().getGameState() == 27) {
			effect_joystick = joystick_group.getEffect(3);
		}
		effect_joystick.reset();
		wait_time = 0;
		com.garlevel.miniframework.Util.reallignContainer(menuTutorial);
	}

	int maxblinkCount = 10, blinkCount = 0;
	/**
	 * max_wait_time is the number of update() ticks during which input is ignored and the prompt
	 * stays hidden.
	 */
	int wait_time = 0, max_wait_time = 5;
	TextControl tx;

	/**
	 * Of every 10 ticks, blink counts 0 to 5 show the prompt and 6 to 9 hide it. For the first 5
	 * ticks after reset the prompt stays hidden regardless, because the last check overrides the
	 * blink.
	 */
	public void update() {

		wait_time++;

		blinkCount++;
		if (blinkCount >= maxblinkCount) {
			blinkCount = 0;
		}

		if (blinkCount < maxblinkCount / 2 + 1) {
			tx.setVisible(true);
		} else {
			tx.setVisible(false);
		}

		if (wait_time < max_wait_time) {
			tx.setVisible(false);
		}

	}

	private ScrollableContainer menuTutorial;

	public void load() {

		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_POPUP_B1.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_POPUP_B2.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_POPUP_B8.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_POPUP_B9.getImage());

		CornersPNGBox box = new CornersPNGBox(ResourceManager.getInstance().getImageResource(0),
				ResourceManager.getInstance().getImageResource(1), ResourceManager.getInstance().getImageResource(2), 0,
				ResourceManager.getInstance().getImageResource(3));
		ResourceManager.getInstance().setPNGBoxResource(0, box);
		// The joystick control is registered as custom-control resource 0 before the container is
		// loaded, next to the frame and font the layout uses.
		ResourceManager.getInstance().setCustomControlResource(0, custom);

		try {
			menuTutorial = com.garlevel.miniframework.Util.loadContainer(
					GTantra.getFileByteData("/tutorial_popup.menuex", PrinceTheWarriorMidlet.getInstance()), 480, 320,
					Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);

			mtx = (MultilineTextControl) com.garlevel.miniframework.Util.findControl(menuTutorial, 2);
			mtx.setPallate(0);
			mtx.setSelectionPallate(0);

			// The hint text follows the same state-to-index mapping as the effect in reset(); any
			// other state leaves the layout's own text.
			if (PrinceTheWarriorCanvas.getInstance().getGameState() == 24) {
				mtx.setText(tutorial_1);
			} else if (PrinceTheWarriorCanvas.getInstance().getGameState() == 25) {
				mtx.setText(tutorial_2);
			} else if (PrinceTheWarriorCanvas.getInstance().getGameState() == 26) {
				mtx.setText(tutorial_3);
			} else if (PrinceTheWarriorCanvas.getInstance().getGameState() == 27) {
				mtx.setText(tutorial_4);
			}

			tx = (TextControl) com.garlevel.miniframework.Util.findControl(menuTutorial, 3);
			tx.setPallate(2);
			tx.setSelectionPallate(2);

			menuTutorial.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					// Event 4 from any control closes the tutorial by returning to state 4.
					if (event.getEventId() == 4) {

						PrinceTheWarriorCanvas.getInstance().setGameState((byte) 4);

					}

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Called last so that the state-based effect and the input delay are set after the
		// container exists, because reset() also re-lays out that container.
		reset();

	}

	private String tutorial_1 = "Drag the joystick to the right to move Prince.";
	private String tutorial_2 = "When near a ledge, drag the joystick upwards to make Prince jump and climb up.";
	private String tutorial_3 = "When near an edge, drag the joystick downwards to make Prince climb down.";
	private String tutorial_4 = "Drag the joystick to the left to move Prince.";

	MultilineTextControl mtx;

	public void paint(Canvas g, Paint paintObject) {

		if (menuTutorial != null) {

			menuTutorial.paintUI(g, paintObject);

		}
	}

	public void pointerPressed(int x, int y) {

		// Presses and releases reach the container only from the fifth update() after reset, when
		// wait_time reaches 5.
		if (wait_time >= max_wait_time && menuTutorial != null) {

			menuTutorial.pointerPressed(x, y);

		}

	}

	public void pointerReleased(int x, int y) {

		if (wait_time >= max_wait_time && menuTutorial != null) {

			menuTutorial.pointerReleased(x, y);

		}
	}

	/**
	 * Drags are not forwarded to the container.
	 */
	public void pointerDragged(int x, int y) {
		if (wait_time < max_wait_time) {
			return;
		}

	}

	/**
	 * Chosen by reset() and read by the inner control on every paint, so reset() has to run before
	 * the control is painted.
	 */
	private Effect effect_joystick;

	/**
	 * A non-static inner class, so it reads the enclosing tutorial's current effect.
	 */
	public class JoystickCustomControl extends CustomControl {

		public JoystickCustomControl() {
			super(100);

		}

		@Override
		public void init() {

		}

		@Override
		public int getClassCode() {

			return 0;
		}

		@Override
		public void setZoomOnSelection(boolean isZoomOnSelection) {

		}

		@Override
		public void paint(Canvas g, Paint paintObject) {

			// Draws the current effect at the centre of the control's preferred box, which is half
			// the scaled size on each axis.
			effect_joystick.paintOnPause(g, getPreferredWidth() >> 1, getPreferredHeight() >> 1, true, paintObject);

		}

		@Override
		public int getPreferredWidth() {

			// Width and height both scale 240 by Constant.yScale, so the control is square.
			return com.garlevel.util.Util.getScaleValue(240, Constant.yScale);
		}

		@Override
		public int getPreferredHeight() {

			return com.garlevel.util.Util.getScaleValue(240, Constant.yScale);
		}
	}

}
