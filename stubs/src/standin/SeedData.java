/*
 * Part of the stand-in for the app's member/CMS, ticket and menu REST services, which can't be
 * had here.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The seed files of stubs/data, read once when the server starts. A JSON object holding exactly
 * the two keys "en" and "tc" is a text in two languages: get() puts the requested one in its
 * place. The text "{base}" stays as it is here; the server fills it in when it answers.
 */
public final class SeedData {

    private final File dir;
    private final Map<String, JsonElement> files = new HashMap<>();

    SeedData(File dir) throws IOException {
        this.dir = dir;
        File[] list = dir.listFiles();
        if (list == null) {
            throw new IOException("no seed data folder at " + dir.getAbsolutePath());
        }
        for (File f : list) {
            if (f.isFile() && f.getName().endsWith(".json")) {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                files.put(f.getName(), JsonParser.parseString(text));
            }
        }
    }

    /**
     * The folder given by the system property "kabu.stubs" + "/data", or else "stubs/data" under
     * the working directory.
     */
    static File defaultDir() {
        String root = System.getProperty("kabu.stubs");
        return root != null ? new File(root, "data") : new File("stubs/data");
    }

    public File dir() {
        return dir;
    }

    /** A copy of the seed file name (e.g. "shops.json") with its texts in lang ("en" or "tc"). */
    public JsonElement get(String name, String lang) {
        JsonElement seed = files.get(name);
        if (seed == null) {
            throw new IllegalArgumentException("no seed file " + name + " in " + dir);
        }
        return localize(seed, lang);
    }

    /** Like get, for a seed file holding one JSON object. */
    public JsonObject object(String name, String lang) {
        return get(name, lang).getAsJsonObject();
    }

    /** Like get, for a seed file holding one JSON array. */
    public JsonArray array(String name, String lang) {
        return get(name, lang).getAsJsonArray();
    }

    private static JsonElement localize(JsonElement e, String lang) {
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(localize(item, lang));
            }
            return copy;
        }
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.size() == 2 && o.has("en") && o.has("tc")) {
                return o.get(lang).deepCopy();
            }
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
                copy.add(entry.getKey(), localize(entry.getValue(), lang));
            }
            return copy;
        }
        return e.deepCopy();
    }
}
