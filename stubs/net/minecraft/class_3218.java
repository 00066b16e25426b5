// Stand-in for Minecraft's ServerWorld (class_3218): a level id with its entities and players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 {
    public final List<class_1297> entities = new ArrayList<>();
    public final List<class_3222> players = new ArrayList<>();
    private final class_5321 key;

    public class_3218(String id) {
        key = new class_5321(id);
    }

    public class_5321 method_27983() {
        return key;
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        // Prints each spawn, which Minecraft does not; the test reads these lines.
        System.out.println("Spawned '" + entity.name.getString() + "' at " + entity.x + " " + entity.y + " " + entity.z);
        return true;
    }

    public List<class_3222> method_18456() {
        return players;
    }
}
