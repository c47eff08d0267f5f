// Stand-in for the server: a YAML configuration of nested sections, read by dotted paths, with
// defaults that stand in for missing keys and are merged in on save under copyDefaults(true).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Sections are plain nested maps, so a section path reads back as a Map, not a
 * ConfigurationSection as in Bukkit.
 */
public class FileConfiguration {

    private Map<String, Object> root = new LinkedHashMap<>();
    private FileConfiguration defaults;
    private boolean copyDefaults;
    private String header;

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                section.put(keys[i], child = new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) child;
        }
        // A null value is stored as null here, whereas Bukkit's set with null removes the key.
        section.put(keys[keys.length - 1], value);
    }

    public void addDefault(String path, Object value) {
        if (defaults == null) {
            defaults = new FileConfiguration();
        }
        defaults.set(path, value);
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    /**
     * Returns the configuration itself, where Bukkit returns a separate options object.
     */
    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
        return this;
    }

    public FileConfiguration header(String header) {
        this.header = header;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void load(InputStream in) {
        Object loaded = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
        // YAML whose top level is not a map gives an empty configuration, where Bukkit throws
        // InvalidConfigurationException.
        root = loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<>();
    }

    public void save(File file) throws IOException {
        if (copyDefaults && defaults != null) {
            merge(defaults.root, root);
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            if (header != null) {
                for (String line : header.split("\n")) {
                    out.write("# " + line + "\n");
                }
            }
            out.write(new Yaml(options).dump(root));
        }
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> from, Map<String, Object> to) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object value = to.get(entry.getKey());
            if (!(entry.getValue() instanceof Map)) {
                to.putIfAbsent(entry.getKey(), entry.getValue());
            } else if (value == null || value instanceof Map) {
                if (value == null) {
                    to.put(entry.getKey(), value = new LinkedHashMap<String, Object>());
                }
                merge((Map<String, Object>) entry.getValue(), (Map<String, Object>) value);
            }
        }
    }
}
