/*
 * Holds the mod's settings and moves any value to and from a JSON file through the mod's shared
 * Gson, logging failures instead of throwing. load falls back to defaults whenever read returns
 * null, so a missing or broken file still gives a range of 3.
 */
package belvedor;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jetbrains.annotations.Nullable;

public class Config {
    /** Blocks from an NPC within which a player sets off its actions. */
    public double range = 3;

    static Config load(Path file) {
        Config config = read(file, Config.class);
        return config == null ? new Config() : config;
    }

    /** Null when the file is missing or unreadable (logged). */
    public static <T> @Nullable T read(Path file, Class<T> type) {
        if (!Files.exists(file)) {
            return null;
        }
        try {
            return BelveDorMod.GSON.fromJson(Files.readString(file), type);
        } catch (IOException | JsonParseException e) {
            // Malformed JSON lands here too, so a broken file is treated like a missing one.
            BelveDorMod.LOGGER.error("Could not read {}", file, e);
            return null;
        }
    }

    public static void write(Path file, Object value) {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, BelveDorMod.GSON.toJson(value));
        } catch (IOException e) {
            BelveDorMod.LOGGER.error("Could not write {}", file, e);
        }
    }
}
