/*
 * Gives a server level's dimension id as text, such as minecraft:overworld.
 */
package belvedor;

import net.minecraft.class_3218;

public class Compat {
    static String levelId(class_3218 level) {
        return level.method_27983().method_29177().toString();
    }
}
