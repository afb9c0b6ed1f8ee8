package com.garlevel.adssdk;

/**
 * One XML attribute: its name and value, kept by the named attribute class the game already has.
 */
public class Attribute extends com.garlevel.gtantra.leaderBoard.Attribute {

    public Attribute(String name, String value) {
        super(name, value);
    }

    public String getName() {
        return get_AttributeName();
    }

    public String getValue() {
        return get_AttributeData();
    }
}
