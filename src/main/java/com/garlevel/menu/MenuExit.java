/*
 * Shows a yes/no popup before the app quits. load fills ResourceManager slots 0 to 7, overwriting
 * what other menus stored there, builds the popup corners from slots 0 to 3 and loads
 * /exit.menuex. It then sets the warning text and wires the two buttons: cancel returns to game
 * state 3, while confirm logs an analytics event and asks the app to close. paint and the touch
 * methods forward to the layout only once it has loaded, and drags are ignored.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.adssdk.CustomAnalytics;
import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class MenuExit
{
	private ScrollableContainer menuexit;

	public void reset()
	{
		Util.reallignContainer(menuexit);

		
	}

	public void load()
	{
		

		Constant.IMG_TICK.loadImage();
		Constant.IMG_CROSS.loadImage();

		ResourceManager.getInstance().setFontResource(0,
				Constant.GFONT_MAIN);

		ResourceManager.getInstance().setImageResource(0,
				Constant.IMG_POPUP_B1.getImage());

		ResourceManager.getInstance().setImageResource(1,
				Constant.IMG_POPUP_B2.getImage());

		ResourceManager.getInstance().setImageResource(2,
				Constant.IMG_POPUP_B8.getImage());

		ResourceManager.getInstance().setImageResource(3,
				Constant.IMG_POPUP_B9.getImage());
		
		
		
		
		ResourceManager.getInstance().setImageResource(4,
				Constant.IMG_BUTTON_DISELECTED.getImage());
		ResourceManager.getInstance().setImageResource(5,
				Constant.IMG_BUTTON_SELECTED.getImage());
		
		ResourceManager.getInstance().setImageResource(6,
				Constant.IMG_CROSS.getImage());
		ResourceManager.getInstance().setImageResource(7,
				Constant.IMG_TICK.getImage());
		
		
		

		CornersPNGBox box = new CornersPNGBox(ResourceManager.getInstance()
				.getImageResource(0), ResourceManager.getInstance()
				.getImageResource(1), ResourceManager.getInstance()
				.getImageResource(2), Color.TRANSPARENT, ResourceManager
				.getInstance().getImageResource(3));
		

		ResourceManager.getInstance().setPNGBoxResource(0, box);


		try
		{

			menuexit = Util.loadContainer(GTantra.getFileByteData(
					"/exit.menuex", PrinceTheWarriorMidlet.getInstance()),
					480, 320, Constant.WIDTH, Constant.HEIGHT,
					Constant.ISTOUCH);

			// Uses palette 0 for both the normal and the selected state, so the message keeps its
			// colour when selected.
			TextControl tx = (TextControl) Util.findControl(menuexit, 2);
			tx.setPallate(0);
			tx.setSelectionPallate(0);
			tx.setText("Quitting resets your score and time. Do you want to Quit?");

			menuexit.setEventManager(new EventManager()
			{
				@Override
				public void event(Event event)
				{

					// Both buttons react only to event id 4.
					if (event.getEventId() == 4)
					{
						switch (event.getSource().getId())
						{
							// cancel
							case 4:
								PrinceTheWarriorCanvas.getInstance().setGameState((byte) 3);
								break;

							// confirm quit
							case 5:
								// Logs the exit event first, before the app is asked to close.
								CustomAnalytics.HomeScreenExit();
								PrinceTheWarriorMidlet.getInstance().notifyDestroyed();
	
							    break;
							

							default:
								break;
						}
					}
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// Realigns the layout to the screen once loading is done.
		reset();

	}

	

	

	public void paint(Canvas g, Paint paintObject)
	{
		if (menuexit != null)
		{
			menuexit.paintUI(g, paintObject);
		}
	}

	public void pointerPressed(int x, int y)
	{
		if (menuexit != null)
		{
			menuexit.pointerPressed(x, y);
		}
	}

	public void pointerReleased(int x, int y)
	{
		if (menuexit != null)
		{
			menuexit.pointerReleased(x, y);
		}
	}

	public void pointerDragged(int x, int y)
	{
		
	}

}
