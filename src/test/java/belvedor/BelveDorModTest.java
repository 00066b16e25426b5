/*
 * Drives the mod through the stub server: it writes the config, NPC and hologram files, starts the
 * server, feeds it lines (one tick each) and compares what the console prints. Ann stays out of
 * range, Bo's entry fires the NPC's two actions on consecutive ticks, and stopping rewrites the
 * files.
 */
package belvedor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BelveDorModTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final MinecraftServer server = new MinecraftServer();

    @Test
    public void npcsAndHologramsThroughTheStart() throws Exception {
        Path dir = Files.createDirectories(Path.of("target/config/belvedor"));
        Files.writeString(dir.resolve("config.json"), "{range:2}");
        Files.writeString(dir.resolve("npcs.json"), "[{name:Guide,level:'minecraft:overworld',x:9,"
            + "actions:['hi {player}','npc reload']},{name:Lost,level:end}]");
        Files.writeString(dir.resolve("holograms.json"), "[{name:Hi,level:'minecraft:overworld'}]");
        System.setOut(new PrintStream(out));
        server.start();
        // Guide's stand is visible and the hologram's is invisible; Lost gets none, as the stub
        // server has no level named end.
        assertEquals("[false, true]", server.method_3738().get(0).entities.stream().map(e -> e.invisible).toList() + "");

        String hologram = "Spawned 'Hi' at 0.0 0.0 0.0\n";
        String hi = "[Server] error: Unknown or incomplete command: hi Bo\n";
        assertEquals(hologram + "[Server] Reloaded holograms\n", run("hologram reload"));
        assertEquals("", run("join Ann 12 0 0"));
        // Bo at x 8 is 1 block from Guide, inside range 2; 'hi Bo' is not a command, so it errors.
        assertEquals(hi, run("join Bo 8 0 0"));
        assertEquals("Spawned 'Guide' at 9.0 0.0 0.0\n" + hologram + "[Server] Reloaded NPCs and holograms\n", run(""));
        assertEquals("", run(""));
        run("leave Bo");
        // Leaving cleared Bo's entry; at distance √2 he is near again and fires again.
        assertEquals(hi, run("join Bo 9 0 1"));

        server.stop();
        assertTrue(Files.readString(dir.resolve("npcs.json")).contains("\"x\":9.0"));
        assertTrue(Files.readString(dir.resolve("holograms.json")).contains("\"y\":0.0"));
    }

    private String run(String line) {
        out.reset();
        server.run(line);
        return out.toString();
    }
}
