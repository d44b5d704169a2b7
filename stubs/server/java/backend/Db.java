package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's records: named tables of JSON rows, seeded from stubs/server/data/*.json, kept in memory.
 * Seed dates may be relative ("@day-N", "@month-N": N days / months ago).
 */
public final class Db {
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final String dataDir;

    Db(String dataDir) throws IOException {
        this.dataDir = dataDir;
        reset();
    }

    /** Drops every record and upload and loads the seed data again. */
    public synchronized void reset() throws IOException {
        tables.clear();
        files.clear();
        File[] seeds = new File(dataDir).listFiles((dir, name) -> name.endsWith(".json"));
        if (seeds == null)
            throw new IOException("no seed data in " + new File(dataDir).getAbsolutePath());
        Arrays.sort(seeds);
        for (File seed : seeds) {
            JSONObject content = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
            for (String table : content.keySet()) {
                for (Object row : content.getJSONArray(table))
                    rows(table).add(dated((JSONObject) row));
            }
        }
    }

    /** A seed row whose relative dates ("@day-N", "@month-N": N days / months ago) are given as yyyy-MM-dd / yyyy-MM. */
    private static JSONObject dated(JSONObject row) {
        for (Map.Entry<String, Object> e : row.entrySet()) {
            String v = String.valueOf(e.getValue());
            if (v.startsWith("@day-"))
                e.setValue(LocalDate.now().minusDays(Integer.parseInt(v.substring(5))).toString());
            else if (v.startsWith("@month-"))
                e.setValue(YearMonth.now().minusMonths(Integer.parseInt(v.substring(7))).toString());
        }
        return row;
    }

    public List<JSONObject> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    /** The rows whose value for each key equals the request's, for the keys the request carries. */
    public List<JSONObject> find(String table, JSONObject req, String... keys) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows(table)) {
            boolean match = true;
            for (String key : keys) {
                if (req.get(key) != null && !String.valueOf(req.get(key)).equals(String.valueOf(row.get(key))))
                    match = false;
            }
            if (match)
                found.add(row);
        }
        return found;
    }

    public JSONObject first(String table, String key, Object value) {
        for (JSONObject row : rows(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(key))))
                return row;
        }
        return null;
    }

    /** Adds a row, giving it the next id and a creation time when it has none. */
    public JSONObject insert(String table, JSONObject row) {
        JSONObject copy = Routes.copy(row);
        if (copy.get("id") == null) {
            int max = 0;
            for (JSONObject r : rows(table))
                max = Math.max(max, r.getIntValue("id"));
            copy.put("id", max + 1);
        }
        copy.putIfAbsent("createTimeStr", Routes.now("yyyy-MM-dd HH:mm:ss"));
        rows(table).add(copy);
        return copy;
    }

    /** Applies the request's fields to the rows whose key equals the request's key; returns how many changed. */
    public int update(String table, String key, JSONObject changes) {
        int n = 0;
        for (JSONObject row : rows(table)) {
            if (changes.get(key) != null && String.valueOf(changes.get(key)).equals(String.valueOf(row.get(key)))) {
                row.putAll(changes);
                n++;
            }
        }
        return n;
    }

    /** The rows from rowStart, at most pageSize of them, when the request pages. */
    public static List<JSONObject> page(List<JSONObject> rows, JSONObject req) {
        if (req.get("rowStart") == null || req.get("pageSize") == null)
            return rows;
        int from = Math.min(rows.size(), req.getIntValue("rowStart"));
        return rows.subList(from, Math.min(rows.size(), from + req.getIntValue("pageSize")));
    }

    public String saveFile(String name, byte[] content) {
        String stored = files.size() + 1 + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(stored, content);
        return stored;
    }

    byte[] file(String stored) {
        return files.get(stored);
    }
}
