package com.garlevel.util;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Display;
import android.view.WindowManager;

import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;

/**
 * This class is used to create Java-ME Game Canvas for the Andriod.
 */
public abstract class GameCanvas {

    /**
     * This fild is use as the context of the application.
     */
    protected static Context context;
    
    /**
     * This is use to shutDown.
     */
    public static boolean shutDown = false;

    /**
     * This method is use to get the width of the device.
     *
     * @return width.
     */
    public static int getWidth() {
        int maxSize = 0;
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        maxSize = Math.max(display.getWidth(), display.getHeight());
        return maxSize;

    }

    /**
     * This method is use to get the height of the device.
     *
     * @return height.
     */
    public static int getHeight() {
        int minSize = 0;
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        minSize = Math.min(display.getWidth(), display.getHeight());
        return minSize;

    }

    protected GameCanvas(Context context) {
        GameCanvas.context = context;
        Resources.getInstance();
        Resources.init(context);
    }

    protected DrawView parentView;

    /**
     * This method use to set the DrawView.
     *
     * @param parentView
     */
    public void setParent(DrawView parentView) {
        this.parentView = parentView;
    }

    /**
     * This method is use to paint.
     *
     * @param g
     */
    public abstract void paint(Canvas g);


    /**
     * This method is use to when touched on the InputEvent.
     */
    public abstract void pointerPressed(int x, int y, int offSet);

    /**
     * This method is use to when InputEvent drag's.
     */
    public abstract void pointerDragged(int x, int y, int offSet);

    /**
     * This method is use to when Released on the InputEvent.
     */
    public abstract void pointerReleased(int x, int y, int offSet);

    /**
     * This method is use to show notify.
     */
    public abstract void showNotify();
    /**
     * This method is use to hide notify.
     */
    public abstract void hideNotify();
    /**
     * This method is use to update the logic.
     */
    public abstract void update();
    /**
     * This method is use to accelorometer listener.
     */
    public void accelorometerListener(int coordinate) {
    	
    	
    }


    /**
     * This method is use to create instance of the GameCanvas.
     *
     * @param context
     * @return GameCanvas
     */
    public static GameCanvas getNewInstance(Context context) {
 
	   return PrinceTheWarriorCanvas.getInstance(context);

            
       
    }
    /**
     * This method is use to shutDown.
     */
    public void shutDown() {
        
        shutDown = true;
    }
    
}
