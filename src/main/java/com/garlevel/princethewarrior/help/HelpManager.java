/*
 * Keeps the list of active tutorial hints in a lazily created singleton and passes paint, update
 * and touch events on to each entry. Hints enter the list as HelpHand objects through addHelpHand.
 * They leave it once their exit flag is set during update, or all at once through removeHelpHand.
 * The manager also owns the hand effect group that each HelpHand loads from, building it on first
 * request from the hand image and the /hand.effect data.
 */
package com.garlevel.princethewarrior.help;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.princethewarrior.Constant;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

import java.util.Vector;

public class HelpManager {

    /**
     * Created on the first getInstance call; the static field is never cleared here.
     */
    private static HelpManager helpManager;
    private EffectGroup         effectGroupHand;
    /**
     * Hints in insertion order. paint walks the list backwards, so the first hint added is drawn
     * last, on top of the others.
     */
    Vector<Help>        helpsList = new Vector<Help>();

    private HelpManager() {

    }

    public static HelpManager getInstance() {

        if (helpManager == null) {
            helpManager = new HelpManager();
        }

        return helpManager;
    }

    /**
     * load, unload and reset each only empty the list; the hand effect group is kept.
     */
    public void load() {
    	helpsList.removeAllElements();
      
    }

    public void unload() {
    	helpsList.removeAllElements();
        
    }

    public void reset() {
    	helpsList.removeAllElements();
       
    }

    public void paint(Canvas g,Paint paintObject) {
        
                 for (int i = helpsList.size() - 1; i >= 0; i--) {
                 helpsList.elementAt(i).paint(g,paintObject);
                 }      
        
    }

    public void update() {
        
        for (int i = 0; i < helpsList.size(); i++) {
            helpsList.elementAt(i).update();
            // Removal shifts later entries down, so i is decremented to visit the entry that moved
            // into slot i.
            if (helpsList.elementAt(i).isExit()) {
                helpsList.removeElementAt(i);
                i--;
            }
        }

        
      
    }

    public byte pointerPressed(int pX, int pY) {
        // Every hint receives the tap, but only the last entry's result is returned; 0 when the
        // list is empty.
        byte pointerPresed=0;
             for (int i = 0; i < helpsList.size(); i++) {
            pointerPresed=helpsList.elementAt(i).pointerPressed(pX, pY);
        }
        
       return pointerPresed;
    }
    public void pointerReleased(int pX,int pY){
        for (int i = 0; i < helpsList.size(); i++) {
           helpsList.elementAt(i).pointerReleased(pX, pY);
       }
    }

    public void addHelpHand(int x, int y, int widht, int height, int xHandLocatedPointDependOnX, int yHandLocatedPointDependOnY, int theta) {
        HelpHand helpHand = new HelpHand();
        helpHand.init(x, y, widht, height, xHandLocatedPointDependOnX, yHandLocatedPointDependOnY, theta);
        helpsList.addElement(helpHand);
    }
    public void addHelpHand(int x, int y, int widht, int height, int xHandLocatedPointDependOnX, int yHandLocatedPointDependOnY, int theta,String strHelp) {
        HelpHand helpHand = new HelpHand();
        helpHand.init(x, y, widht, height, xHandLocatedPointDependOnX, yHandLocatedPointDependOnY, theta);
        helpHand.setStrHelp(strHelp);
        helpsList.addElement(helpHand);
    }
    
    public void removeHelpHand() {
        for (int j = 0; j < helpsList.size(); j++) {
            if (helpsList.elementAt(j) instanceof HelpHand) {
                // Flagged as exited as well as removed; entries that are not HelpHand stay in the
                // list.
                helpsList.elementAt(j).setExit(true);
                helpsList.removeElementAt(j);
                j--;
            }
        }
    }

    public Vector<Help> getHelpsList() {
        return helpsList;
    }

    public EffectGroup getEffectGroupHand() {
        try {
            if (effectGroupHand == null) {
                // The hand image is registered as image resource 0 before the effect data is
                // parsed. If loading throws, the field stays null and the next call tries again.
                ResourceManager.getInstance().setImageResource(0, Constant.IMG_HAND.getImage());
                effectGroupHand = com.garlevel.effectengine.Util.loadEffect(GTantra.getFileByteData("/hand.effect", PrinceTheWarriorMidlet.getInstance()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return effectGroupHand;
    }
}
