/*
 * Turns numeric type and class ids into new, empty shape objects, and applies a visibility rule to
 * shapes after loading. getNewShapeObject handles the built-in primitive kinds and passes any
 * other id on to getStaticCustomClassObject. getDynamicCustomClassObject is a separate mapping
 * that turns ids 10 to 49 into the game's enemy and hurdle objects. newShapeLoaded takes a shape
 * that is already built and hides it according to its id. Every method is static and the class
 * keeps no state.
 */
package com.garlevel.runner.customize;

import com.garlevel.princethewarrior.customhurdle.CustomBoxPush;
import com.garlevel.princethewarrior.customhurdle.CustomBrokenTile;
import com.garlevel.princethewarrior.customhurdle.CustomChainSwining;
import com.garlevel.princethewarrior.customhurdle.CustomChakuPickup;
import com.garlevel.princethewarrior.customhurdle.CustomCheckPoint;
import com.garlevel.princethewarrior.customhurdle.CustomCutterOnPlatform;
import com.garlevel.princethewarrior.customhurdle.CustomCutterOnWoodan;
import com.garlevel.princethewarrior.customhurdle.CustomDirectionIndication;
import com.garlevel.princethewarrior.customhurdle.CustomHammer;
import com.garlevel.princethewarrior.customhurdle.CustomMashal;
import com.garlevel.princethewarrior.customhurdle.CustomPlatformMovingLeftRight;
import com.garlevel.princethewarrior.customhurdle.CustomPlatformMovingUpDown;
import com.garlevel.princethewarrior.customhurdle.CustomPlatformMovingUpOnly;
import com.garlevel.princethewarrior.customhurdle.CustomRotatingHurdle;
import com.garlevel.princethewarrior.customhurdle.CustomSwiningBlade;
import com.garlevel.princethewarrior.customhurdle.CustomTileBaseOnNonTime;
import com.garlevel.princethewarrior.customhurdle.door.CustomDoorGateNonTimer;
import com.garlevel.princethewarrior.enemies.EnemieAlien;
import com.garlevel.princethewarrior.enemies.EnemieArchar;
import com.garlevel.princethewarrior.enemies.EnemieBull;
import com.garlevel.princethewarrior.enemies.EnemieHulk;
import com.garlevel.princethewarrior.enemies.EnemieMagician;
import com.garlevel.princethewarrior.enemies.EnemieQueen;
import com.garlevel.princethewarrior.enemies.EnemieSwardGreen;
import com.garlevel.princethewarrior.enemies.EnemieSwardRed;
import com.garlevel.princethewarrior.enemies.EnemieWolfArcher;
import com.garlevel.princethewarrior.enemies.EnemieWolfFlying;
import com.garlevel.princethewarrior.enemies.EnemieWolfSpear;
import com.garlevel.princethewarrior.enemies.EnemieZombieArchar;
import com.garlevel.princethewarrior.enemies.EnemieZombieAxe;
import com.garlevel.princethewarrior.enemies.EnemieZombieChaku;
import com.garlevel.princethewarrior.enemies.EnemieZombieSpear;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CircleShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.model.ImageShape;
import com.garlevel.runner.model.LineShape;
import com.garlevel.runner.model.RectangleShape;
import com.garlevel.runner.model.Shape;
import com.garlevel.runner.model.ShapeGroup;

public class Customize {

    /**
     * Switches on the Shape type constants: 0 is a line, 1 a circle, 2 an image, 5 a rectangle and
     * 4 a group. Each match returns a new instance with no data yet, which still has to be filled
     * in, for example through its deserilize method. Any other id goes to
     * getStaticCustomClassObject, which includes 3 and everything from 6 upward. Callers therefore
     * get null for those ids.
     */
    public static Shape getNewShapeObject(int id) {
        Shape newObject = null;
        switch (id) {
        case Shape.LINE_TYPE:
            newObject = new LineShape();
            break;
        case Shape.CIRCLE_TYPE:
            newObject = new CircleShape();
            break;
        case Shape.IMAGE_TYPE:
            newObject = new ImageShape();
            break;
        case Shape.RECTANGLE_TYPE:
            newObject = new RectangleShape();
            break;

        case Shape.GROUP_TYPE:
            newObject = new ShapeGroup();
            break;
        default:
            newObject = getStaticCustomClassObject(id);
            break;
        }
        return newObject;
    }

    /**
     * Returns null for every classId. As a result, getNewShapeObject yields null for any id it
     * does not list itself.
     */
    public static com.garlevel.runner.model.CustomShape getStaticCustomClassObject(int classId) {
        return null;
    }

    /**
     * Maps class ids 10 through 49 to new game objects. The local variable is typed CustomShape,
     * so every class created here is a CustomShape subtype that supplies its own paint, size and
     * reset. An id outside that range hits the empty default, and null is returned.
     */
    public static Shape getDynamicCustomClassObject(int classId) {
        CustomShape newObject = null;
        switch (classId) {
        case 10:
            newObject = new EnemieArchar();
            break;
        case 11:
            newObject = new EnemieSwardGreen();
            break;
        case 12:
            newObject = new EnemieSwardRed();
            break;
        case 13:
            newObject = new EnemieZombieArchar();
            break;
        case 14:
            newObject = new EnemieZombieAxe();
            break;

        case 15:
            newObject = new CustomBrokenTile();
            break;
        case 16:
            newObject = new CustomSwiningBlade();
            break;
        case 17:
            newObject = new CustomRotatingHurdle();
            break;
        case 18:
            newObject = new CustomPlatformMovingLeftRight();
            break;
        case 19:
            newObject = new CustomHammer();
            break;
        case 20:
            newObject = new CustomCutterOnWoodan();
            break;

        // Ids 21 to 28 all build a CustomDirectionIndication. They differ only in the number
        // passed to its constructor, which runs from 0 for id 21 up to 325 for id 28.
        case 21:
            newObject = new CustomDirectionIndication(0);
            break;
        case 22:
            newObject = new CustomDirectionIndication(35);
            break;
        case 23:
            newObject = new CustomDirectionIndication(90);
            break;
        case 24:
            newObject = new CustomDirectionIndication(145);
            break;
        case 25:
            newObject = new CustomDirectionIndication(180);
            break;
        case 26:
            newObject = new CustomDirectionIndication(215);
            break;
        case 27:
            newObject = new CustomDirectionIndication(270);
            break;
        case 28:
            newObject = new CustomDirectionIndication(325);
            break;

        case 29:
            newObject = new com.garlevel.princethewarrior.customhurdle.CustomChainSwining();
            break;

        case 30:
            newObject = new com.garlevel.princethewarrior.customhurdle.CustomPlatformMovingUpOnly();
            break;
        case 31:
            newObject = new CustomPlatformMovingUpDown();
            break;
        case 32:
            newObject = new EnemieZombieChaku();
            break;
        case 33:
            newObject = new EnemieZombieSpear();
            break;
        case 34:
            newObject = new EnemieWolfArcher();
            break;

        case 35:
            newObject = new EnemieWolfFlying();
            break;
        case 36:
            newObject = new EnemieWolfSpear();
            break;
        case 37:
            newObject = new EnemieMagician();
            break;
        case 38:
            newObject = new EnemieAlien();
            break;
        case 39:
            newObject = new EnemieQueen();
            break;
        // Ids 40 and 41 both build a CustomMashal and pass the id itself to the constructor. The
        // two objects differ only by that argument.
        case 40:
            newObject = new CustomMashal(40);
            break;
        case 41:
            newObject = new CustomMashal(41);
            break;
        case 42:
            newObject = new CustomCheckPoint();
            break;
        case 43:
            newObject = new CustomChakuPickup();
            break;
        case 44:
            newObject = new CustomBoxPush();
            break;
        case 45:
            newObject = new EnemieBull();
            break;
        case 46:
            newObject = new EnemieHulk();
            break;
        case 47:
            newObject = new CustomCutterOnPlatform();
            break;
        case 48:
            newObject = new CustomDoorGateNonTimer();
            break;
        case 49:
            newObject = new CustomTileBaseOnNonTime();
            break;

        // Any id not listed, such as 9 or 50, leaves newObject null.
        default:
            break;
        }
        return newObject;
    }

    // Shapes with id 3 are hidden, also inside groups.
    public static void newShapeLoaded(Shape newObject) {
        // For a group, only its children are checked, and the group's own visibility is left as it
        // was. Each hidden child is hidden through the Shape object it refers to. Any other
        // placement referring to that same Shape object therefore sees it hidden too.
        if (newObject instanceof ShapeGroup) {
            ShapeGroup group = (ShapeGroup) newObject;
            for (int i = 0; i < group.getShapeGroup().size(); i++) {
                // The cast throws ClassCastException if the group holds an entry that is not an
                // AddedShape. The check reads the id of the referenced Shape, not the AddedShape's
                // own id field.
                AddedShape shape = (AddedShape) group.getShapeGroup().elementAt(i);
                if (shape.getShape().getId() == 3) {
                    shape.getShape().setIsVisible(false);
                }

            }
        } else {
            // A null argument fails the instanceof test and reaches this call, which then throws
            // NullPointerException.
            if (newObject.getId() == 3) {
                newObject.setIsVisible(false);
            }
        }
    }
}
