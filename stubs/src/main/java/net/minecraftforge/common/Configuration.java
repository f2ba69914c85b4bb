// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraftforge.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

/**
 * Reads and writes a plain file of categories with typed key=value lines. Block and item ids whose
 * key is absent take the default if it is free, else a free id, as Forge does.
 */
public class Configuration {
    public static final String CATEGORY_GENERAL = "general";
    public static final String CATEGORY_BLOCK = "block";
    public static final String CATEGORY_ITEM = "item";
    private static final boolean[] configMarkers = new boolean[Item.field_77698_e.length];

    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<String, Map<String, Property>>();
    private final Map<String, String> comments = new LinkedHashMap<String, String>();

    public Configuration(File file) {
        this.file = file;
        load();
    }

    private Map<String, Property> category(String name) {
        Map<String, Property> cat = categories.get(name.toLowerCase());
        if (cat == null) {
            cat = new LinkedHashMap<String, Property>();
            categories.put(name.toLowerCase(), cat);
        }
        return cat;
    }

    public void load() {
        // A missing file is only skipped here. Forge's load first creates the file and its parent
        // folders.
        if (file == null || !file.exists())
            return;
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            try {
                Map<String, Property> current = null;
                String line;
                while ((line = in.readLine()) != null) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#"))
                        continue;
                    if (line.endsWith("{")) {
                        current = category(line.substring(0, line.length() - 1).trim());
                    } else if (line.equals("}")) {
                        current = null;
                    } else if (current != null && line.indexOf('=') > 2 && line.charAt(1) == ':') {
                        Property.Type type = typeOf(line.charAt(0));
                        String key = line.substring(2, line.indexOf('='));
                        current.put(key, new Property(key, line.substring(line.indexOf('=') + 1), type));
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read config " + file, e);
        }
    }

    private static Property.Type typeOf(char c) {
        switch (c) {
            case 'I': return Property.Type.INTEGER;
            case 'B': return Property.Type.BOOLEAN;
            case 'D': return Property.Type.DOUBLE;
            default: return Property.Type.STRING;
        }
    }

    public void save() {
        if (file == null)
            return;
        try {
            if (file.getParentFile() != null)
                file.getParentFile().mkdirs();
            PrintWriter out = new PrintWriter(new FileWriter(file));
            try {
                // The categories are written with nothing before them, whereas Forge's save starts
                // the file with a header comment.
                for (Map.Entry<String, Map<String, Property>> cat : categories.entrySet()) {
                    if (comments.containsKey(cat.getKey()))
                        out.println("# " + comments.get(cat.getKey()));
                    out.println(cat.getKey() + " {");
                    for (Property p : cat.getValue().values()) {
                        if (p.comment != null)
                            out.println("    # " + p.comment);
                        out.println("    " + p.getType().name().charAt(0) + ":" + p.getName() + "=" + p.getString());
                    }
                    out.println("}");
                    out.println();
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot write config " + file, e);
        }
    }

    public void addCustomCategoryComment(String category, String comment) {
        category(category);
        comments.put(category.toLowerCase(), comment);
    }

    public boolean hasKey(String category, String key) {
        Map<String, Property> cat = categories.get(category.toLowerCase());
        return cat != null && cat.containsKey(key);
    }

    private Property get(String category, String key, String def, Property.Type type) {
        Map<String, Property> cat = category(category);
        Property p = cat.get(key);
        if (p == null) {
            p = new Property(key, def, type);
            cat.put(key, p);
        }
        return p;
    }

    public Property get(String category, String key, int def) {
        return get(category, key, String.valueOf(def), Property.Type.INTEGER);
    }

    public Property get(String category, String key, boolean def) {
        return get(category, key, String.valueOf(def), Property.Type.BOOLEAN);
    }

    public Property get(String category, String key, double def) {
        return get(category, key, String.valueOf(def), Property.Type.DOUBLE);
    }

    public Property get(String category, String key, String def) {
        return get(category, key, def, Property.Type.STRING);
    }

    public Property getBlock(String key, int def) {
        return getBlock(CATEGORY_BLOCK, key, def);
    }

    public Property getBlock(String category, String key, int def) {
        if (hasKey(category, key)) {
            Property p = get(category, key, def);
            configMarkers[p.getInt()] = true;
            return p;
        }
        int id = def;
        if (Block.field_71973_m[id] != null || configMarkers[id]) {
            for (id = Block.field_71973_m.length - 1; id > 0; id--)
                if (Block.field_71973_m[id] == null && !configMarkers[id])
                    break;
            if (id == 0)
                throw new RuntimeException("No more block ids available for " + key);
        }
        configMarkers[id] = true;
        return get(category, key, id);
    }

    public Property getItem(String key, int def) {
        return getItem(CATEGORY_ITEM, key, def);
    }

    public Property getItem(String category, String key, int def) {
        if (hasKey(category, key)) {
            Property p = get(category, key, def);
            configMarkers[p.getInt() + 256] = true;
            return p;
        }
        int id = def;
        if (Item.field_77698_e[id + 256] != null || configMarkers[id + 256]) {
            // When no item id is free, this loop stops at its lower bound and that id is taken.
            // Forge throws instead, as getBlock does here.
            for (id = Item.field_77698_e.length - 1 - 256; id > Block.field_71973_m.length - 256; id--)
                if (Item.field_77698_e[id + 256] == null && !configMarkers[id + 256])
                    break;
        }
        configMarkers[id + 256] = true;
        return get(category, key, id);
    }
}
