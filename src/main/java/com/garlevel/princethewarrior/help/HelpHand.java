/*
 * Shows one tutorial hint. It darkens the whole screen except a rectangular hole at (x, y, widht,
 * height), can print a message in a dark band across the middle, and draws an animated hand effect
 * at an offset from the hole, rotated by theta. HelpManager creates it through init, which sets
 * the game state to 16 and loads the hand effect from the manager's shared effect group. A tap
 * inside the hole sets the state to 4 if it is still 16, marks the hint as exited and lets
 * HelpManager.update drop it from its list.
 */
package com.garlevel.princethewarrior.help;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.util.Util;

public class HelpHand extends Help {

    public static byte                         HELP_ID;
    
    private int x;
    private int y;
    private int xHandLocatedPointDependOnX;
    private int yHandLocatedPointDependOnY;
    private int theta;
    private int widht;
    private int height;
    private Effect              effectArrow;
    /**
     * Optional message; while null no band or text is drawn. Set only through setStrHelp.
     */
    private String                strHelp = null;
    /**
     * Half the height of the message band, which is 1.5 times the font height of strHelp.
     */
    private int heightStrHelp               = 0;

    public void init(int x, int y, int widht, int height, int xHandLocatedPointDependOnX, int yHandLocatedPointDependOnY, int theta) {
        // Clears any earlier message, so setStrHelp has to be called after init, as the second
        // addHelpHand overload does.
        strHelp = null;
        heightStrHelp=0;
        setExit(false);
        this.x = x;
        this.y = y;
        this.xHandLocatedPointDependOnX = xHandLocatedPointDependOnX;
        this.yHandLocatedPointDependOnY = yHandLocatedPointDependOnY;
        this.widht = widht;
        this.height = height;
        this.theta = theta;
        PrinceTheWarriorCanvas.getInstance().setGameState((byte) 16);
        load();
    }

    public void unload() {
    	
        
    }

    public void reset() {
        
    }

    public void load() {
        try {
            // If creation throws, effectArrow stays null and paint skips the hand.
            effectArrow = HelpManager.getInstance().getEffectGroupHand().createEffect(0);
            effectArrow.reset();
            
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void paint(Canvas g, Paint paintObject) {
        // Covers everything outside the hole with black at alpha 0xAA, leaving the target area
        // uncovered.
        GraphicsUtil.drawReverseRectangles(g, x, y,   widht, height, 0xAA000000, 0, 0, Constant.WIDTH, Constant.HEIGHT,paintObject);
       if(strHelp!=null){
            Constant.GFONT_MAIN.setColor(0);
            paintObject.setColor(0xAA000000);
        // The band is 2*heightStrHelp tall and centred on screen; a font height of 20 gives
        // heightStrHelp 30, so a 60-pixel band starting at HEIGHT/2 - 30.
        GraphicsUtil.fillRect(0, (Constant.HEIGHT >> 1) - heightStrHelp, Constant.WIDTH, (heightStrHelp << 1), g,paintObject);
          Constant.GFONT_MAIN.drawString(g, strHelp, (Constant.WIDTH >> 1) - (Constant.GFONT_MAIN.getStringWidth(strHelp) >> 1), (Constant.HEIGHT >> 1) - (Constant.GFONT_MAIN.getStringHeight(strHelp) >> 1), 0,paintObject);
        }
       // Restores full opacity after the translucent fills, before the effect is drawn.
       paintObject.setAlpha(255);
       paintObject.setAntiAlias(true);
       if(effectArrow!=null)
        effectArrow.paint(g, x + xHandLocatedPointDependOnX, y + yHandLocatedPointDependOnY, true, theta, 0, 0, 1,paintObject);
        
        
    }

    public void update() {
      
        
    }

    public byte pointerPressed(int pX, int pY) {

        // Returns 1 for a tap outside the hole and 0 for a tap inside it.
        if (Util.isInRect(x, y, widht, height, pX, pY)) {

            if (PrinceTheWarriorCanvas.getInstance().getGameState() == 16) {
                PrinceTheWarriorCanvas.getInstance().setGameState((byte) 4);
            }
            setExit(true);
            // The exit flag is already set, so this update pass removes the hint from the
            // manager's list.
            HelpManager.getInstance().update();
            try {
                // Blocks the calling thread for 100 ms; an interruption is ignored.
                Thread.sleep(100);
                
            } catch (Exception e) {
            }   
        }else{
            return 1;
        }
        return 0;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
    public void pointerReleased(int pX, int pY){
       
    }
    public void setStrHelp(String strHelp) {
        Constant.GFONT_MAIN.setColor(0);
        this.strHelp = strHelp;
        heightStrHelp = Constant.GFONT_MAIN.getStringHeight(strHelp);
        heightStrHelp=(int) (heightStrHelp*1.5);
    }

   
}
